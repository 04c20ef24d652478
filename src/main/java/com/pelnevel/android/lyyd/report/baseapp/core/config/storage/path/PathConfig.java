/*
 * Computes the app's directory paths under one root, creates those directories and writes a small
 * default photo. The static block fills the fields as soon as the class loads. init() recomputes
 * them, creates the folders and makes sure the default photo exists. Recomputing matters because
 * the root depends on the application object, and if that object does not exist yet a folder under
 * the Java temp directory is used.
 */
package com.pelnevel.android.lyyd.report.baseapp.core.config.storage.path;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 应用文件目录：都在应用的外部文件目录下（不可用时用内部文件目录）。目录路径以"/"结尾。
 */
public final class PathConfig {

    /** 根目录 */
    public static String rootPath;
    /** 日志 */
    public static String logPath;
    /** 图片（拍照、选图保存） */
    public static String imagePath;
    /** 压缩后的图片 */
    public static String compressDir;
    /** 同compressDir */
    public static String compressedDir;
    /** 默认照片文件（巡检记录新建时的第一张照片） */
    public static String photoPath;
    /** 同photoPath */
    public static String defaultPhotoPath;
    /** 录音 */
    public static String AUDIO_DIR;
    /** 裁剪后的图片文件 */
    public static String CROP_PATH;
    /** 下载文件 */
    public static String downloadPath;
    /** 缓存 */
    public static String cachePath;

    static {
        // Gives every field a value on first use, even before init() runs.
        computePaths();
    }

    private PathConfig() {
    }

    /**
     * 计算并创建各目录，并生成默认照片文件
     */
    public static void init() {
        // Recomputed here so the paths follow the real application storage once the application
        // object is available.
        computePaths();
        // mkdirs returns false instead of throwing when a folder exists or cannot be made, so
        // failures here are silent.
        for (String dir : new String[]{rootPath, logPath, imagePath, compressDir, AUDIO_DIR, downloadPath, cachePath}) {
            new File(dir).mkdirs();
        }
        ensureDefaultPhoto();
    }

    /**
     * 缓存目录（设置页计算和清除缓存用）
     */
    public static String getCachePath() {
        return cachePath;
    }

    private static void computePaths() {
        String root = resolveRoot();
        rootPath = root;
        logPath = root + "log/";
        imagePath = root + "image/";
        compressDir = root + "compress/";
        // The alias fields hold the same strings, so a path change made here must go to both
        // names.
        compressedDir = compressDir;
        photoPath = imagePath + "default_photo.jpg";
        defaultPhotoPath = photoPath;
        AUDIO_DIR = root + "audio/";
        CROP_PATH = imagePath + "crop.jpg";
        downloadPath = root + "download/";
        cachePath = root + "cache/";
    }

    private static String resolveRoot() {
        Context context = BaselibarayApplication.getApplication();
        File dir = null;
        if (context != null) {
            try {
                // If the external files directory is null or throws, the internal files directory
                // is used instead.
                dir = context.getExternalFilesDir(null);
            } catch (RuntimeException e) {
                dir = null;
            }
            if (dir == null) {
                dir = context.getFilesDir();
            }
        }
        if (dir == null) {
            dir = new File(System.getProperty("java.io.tmpdir"), "mobile_campus");
        }
        String path = dir.getAbsolutePath();
        // Ensures a trailing slash so names such as "log/" can be appended directly.
        return path.endsWith("/") ? path : path + "/";
    }

    private static void ensureDefaultPhoto() {
        File file = new File(photoPath);
        // An existing file is never overwritten, so the default photo is written only when it is
        // absent.
        if (file.exists()) {
            return;
        }
        Bitmap bitmap = null;
        FileOutputStream out = null;
        try {
            // The default photo is a 64x64 light-grey JPEG written at quality 80.
            bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.LTGRAY);
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException | RuntimeException e) {
            // The partly written file is deleted, so the exists check lets the next init() try
            // again.
            file.delete();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            if (bitmap != null) {
                // Frees the bitmap's pixel memory at once, since it is needed only for this one
                // write.
                bitmap.recycle();
            }
        }
    }
}
