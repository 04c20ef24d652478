/*
 * Lists the directories the file manager scans: the app's own download directory from PathConfig
 * and the shared download directory from FileConfig. The array is built when the class loads, so
 * it keeps PathConfig.downloadPath as it was at that moment.
 */
package com.pelnevel.android.lyyd.report.baseapp.core.config.path;

import com.pelnevel.android.lyyd.report.baseapp.core.config.storage.path.PathConfig;
import com.pelnevel.android.lyyd.report.baseapp.core.constant.path.FileConfig;

/**
 * 文件管理扫描的目录
 */
public final class FilePathConfig {

    /**
     * 下载的文件所在目录（只放下载的文件：应用自己的图片、录音不在其中）
     */
    public static final String[] FILE_DIRS = {
            PathConfig.downloadPath,
            FileConfig.DOWNLOAD_DIR
    };

    private FilePathConfig() {
    }
}
