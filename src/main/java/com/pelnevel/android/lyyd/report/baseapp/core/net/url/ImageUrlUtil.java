package com.pelnevel.android.lyyd.report.baseapp.core.net.url;

import com.pelnevel.android.lyyd.base.UrlUtil;

/**
 * 图片地址：相对路径补全为学校服务器上的完整地址，本地路径与完整地址原样返回
 */
public final class ImageUrlUtil {

    private ImageUrlUtil() {
    }

    public static String getFullUrl(String path) {
        if (path != null && path.startsWith("/") && new java.io.File(path).exists()) {
            // A file already on the device stays a local path.
            return "file://" + path;
        }
        return UrlUtil.getFullUrl(path);
    }
}
