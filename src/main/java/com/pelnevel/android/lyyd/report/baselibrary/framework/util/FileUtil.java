package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.os.Handler;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers: Base64 of a file, folders (make, measure, empty).
 */
public final class FileUtil {

    private FileUtil() {
    }

    /** Base64 (no line breaks) of the file's bytes; "" when it cannot be read. */
    public static String encodeBase64(String path) {
        if (path == null) {
            return "";
        }
        File file = new File(path);
        if (!file.isFile()) {
            return "";
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.max(32, file.length()));
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** The folder at path, created with its parents when missing. */
    public static File ensureDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Total size of the files under path, in KB (0 when missing). */
    public static double getFolderSize(String path) {
        if (path == null) {
            return 0;
        }
        return sizeOf(new File(path)) / 1024.0;
    }

    private static long sizeOf(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }

    /**
     * Deletes everything inside the folder (the folder itself stays) on a worker thread, then
     * sends what == 0 to handler (when given).
     */
    public static void deleteFolder(final String path, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (path != null) {
                    File dir = new File(path);
                    File[] children = dir.listFiles();
                    if (children != null) {
                        for (File child : children) {
                            delete(child);
                        }
                    }
                }
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }
            }
        }, "delete-folder").start();
    }

    /** Deletes a file or a whole folder tree. */
    public static boolean delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }
}
