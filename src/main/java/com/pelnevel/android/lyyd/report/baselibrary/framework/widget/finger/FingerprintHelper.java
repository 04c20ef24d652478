package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.finger;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

/**
 * Fingerprint availability. Reads the device's fingerprint hardware through the system service
 * and reports the state to the listener: available only with hardware present and a finger
 * enrolled.
 */
public class FingerprintHelper {

    public static final int STATUS_AVAILABLE = 0;
    public static final int STATUS_NO_HARDWARE = 1;
    public static final int STATUS_NOT_ENROLLED = 2;
    public static final int STATUS_UNSUPPORTED_OS = 3;

    public interface OnStatusChangeListener {
        void onStatusChange(int status);
    }

    private final Context context;
    private final OnStatusChangeListener listener;

    public FingerprintHelper(Context context, OnStatusChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Current state, one of the STATUS_ values. */
    @SuppressWarnings("deprecation")
    public int getStatus() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return STATUS_UNSUPPORTED_OS;
        }
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            return STATUS_NO_HARDWARE;
        }
        FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        try {
            if (manager == null || !manager.isHardwareDetected()) {
                return STATUS_NO_HARDWARE;
            }
            if (!manager.hasEnrolledFingerprints()) {
                return STATUS_NOT_ENROLLED;
            }
        } catch (SecurityException e) {
            return STATUS_NO_HARDWARE;
        }
        return STATUS_AVAILABLE;
    }

    /** True when a fingerprint can be used; the listener hears the state. */
    public boolean isAvailable() {
        int status = getStatus();
        if (listener != null) {
            listener.onStatusChange(status);
        }
        return status == STATUS_AVAILABLE;
    }
}
