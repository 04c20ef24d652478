package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.text.TextUtils;
import android.webkit.URLUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Names for downloaded files: the name a download carries, and the name it is saved under.
 */
public final class FileNameUtil {

    private static final Pattern FILENAME_STAR = Pattern.compile("filename\\*\\s*=\\s*[^']*'[^']*'([^;]+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile("filename\\s*=\\s*\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE);

    private FileNameUtil() {
    }

    /**
     * File name of a download: from Content-Disposition (filename* or filename, URL-decoded),
     * else the last path segment of the url, else the platform's guess.
     */
    public static String getFileName(String url, String contentDisposition) {
        String name = null;
        if (!TextUtils.isEmpty(contentDisposition)) {
            Matcher star = FILENAME_STAR.matcher(contentDisposition);
            Matcher plain = FILENAME.matcher(contentDisposition);
            if (star.find()) {
                name = star.group(1).trim();
            } else if (plain.find()) {
                name = plain.group(1).trim();
            }
        }
        if (TextUtils.isEmpty(name) && url != null) {
            String path = url;
            int cut = path.indexOf('?');
            if (cut >= 0) {
                path = path.substring(0, cut);
            }
            cut = path.indexOf('#');
            if (cut >= 0) {
                path = path.substring(0, cut);
            }
            int slash = path.lastIndexOf('/');
            String last = slash >= 0 ? path.substring(slash + 1) : path;
            if (last.contains(".")) {
                name = last;
            }
        }
        if (!TextUtils.isEmpty(name)) {
            try {
                name = URLDecoder.decode(name, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException ignored) {
            }
            name = name.replace('/', '_').replace('\\', '_');
            return name;
        }
        return URLUtil.guessFileName(url, contentDisposition, null);
    }

    /**
     * The name a download is saved under in dir: fileName itself, so that a file already saved
     * under it is found by the caller (opened or replaced); a time stamp when there is no name.
     */
    public static String resolveFileName(String dir, String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            fileName = String.valueOf(System.currentTimeMillis());
        }
        return fileName;
    }
}
