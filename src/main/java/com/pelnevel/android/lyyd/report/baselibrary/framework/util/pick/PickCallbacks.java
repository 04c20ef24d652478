package com.pelnevel.android.lyyd.report.baselibrary.framework.util.pick;

/**
 * Progress of turning a picked Uri into a local file path (PickHelper).
 */
public interface PickCallbacks {

    /** Copying of a provider file into the cache started. */
    void PickiTonStartListener();

    /** Copy progress, 0-100. */
    void PickiTonProgressUpdate(int progress);

    /**
     * @param path               local path ("" when it failed)
     * @param wasDriveFile       the file came from a cloud provider and was copied
     * @param wasUnknownProvider the provider was not a known local one and the file was copied
     * @param wasSuccessful      a readable path was produced
     * @param reason             why it failed ("" on success)
     */
    void PickiTonCompleteListener(String path, boolean wasDriveFile, boolean wasUnknownProvider, boolean wasSuccessful, String reason);

    /** The Uri could be used as it is (no copy needed). */
    void PickiTonUriReturned();
}
