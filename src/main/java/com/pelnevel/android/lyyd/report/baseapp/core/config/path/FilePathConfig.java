package com.pelnevel.android.lyyd.report.baseapp.core.config.path;

import com.pelnevel.android.lyyd.report.baseapp.core.config.storage.path.PathConfig;

/**
 * 文件管理扫描的目录
 */
public final class FilePathConfig {

    /**
     * 下载的文件、拍摄和选择的图片、录音所在目录
     */
    public static final String[] FILE_DIRS = {
            PathConfig.downloadPath,
            PathConfig.imagePath,
            PathConfig.AUDIO_DIR
    };

    private FilePathConfig() {
    }
}
