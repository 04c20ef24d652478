/*
 * Holds the folder where captured photos are saved, set by setSaveDir.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.PhotoPicker.utils;

/**
 * 拍照图片的保存目录（应用启动时设置）
 */
public final class ImageCaptureManager {

    /**
     * volatile, so a value written on one thread is seen by the others.
     */
    private static volatile String saveDir;

    private ImageCaptureManager() {
    }

    /**
     * 设置拍照图片的保存目录
     */
    public static void setSaveDir(String dir) {
        saveDir = dir;
    }
}
