/*
 * Turns paths sent by the server into usable addresses: absolute and inline ones pass through, and
 * relative ones are resolved against the school server.
 */
package com.pelnevel.android.lyyd.base;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerConstant;

/**
 * 把服务器返回的相对路径（图标、头像等）补全为学校服务器上的完整地址
 */
public final class UrlUtil {

    /**
     * Private so the class is used only through its static method.
     */
    private UrlUtil() {
    }

    /**
     * 空串原样返回；http(s)、file、content 等带协议的地址原样返回；其余拼到学校地址后面
     */
    public static String getFullUrl(String path) {
        // Null becomes an empty string, so callers never receive null.
        if (path == null) {
            return "";
        }
        // Trimming first means " /a.png " and "/a.png" give the same result.
        String p = path.trim();
        if (p.isEmpty() || p.contains("://") || p.startsWith("data:")) {
            return p;
        }
        if (p.startsWith("//")) {
            return "http:" + p;
        }
        // Every other path is passed to the school server's URL helper.
        return ServerConstant.url(p);
    }
}
