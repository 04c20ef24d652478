/*
 * Lets a page hand blob data back to the app as a file. getBase64StringFromBlobUrl registers the
 * target path and returns a script that fetches the blob, reads it as a data URL and passes it to
 * saveBase64File on the JS_NAME object. saveBase64File accepts each registered path once, decodes
 * the payload, writes the file, then reports through onFileSaved, or through onFileSaveFailed on a
 * decode or write error.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview;

import android.util.Base64;
import android.webkit.JavascriptInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 网页通用接口：把页面里的 blob 数据转成 base64 交回本地保存成文件。
 * 子类以 {@link #JS_NAME} 注册到网页，并在 {@link #onFileSaved} 里处理保存好的文件。
 */
public class X5CommonJsInteraction {
    /** 保存 blob 文件的 JS 接口注册名。 */
    public static final String JS_NAME = "downloadFile";

    /** 由 getBase64StringFromBlobUrl 生成过、尚未保存的路径；saveBase64File 只写这些路径。 */
    private static final Set<String> PENDING_PATHS = Collections.synchronizedSet(new HashSet<String>());

    /**
     * 生成一段脚本：在页面里读出 blob 地址的数据，以 base64 交给 saveBase64File 写到 filePath。
     */
    public static String getBase64StringFromBlobUrl(String blobUrl, String filePath) {
        // A null path is not registered, so the save the script later requests for it is refused.
        if (filePath != null) {
            PENDING_PATHS.add(filePath);
        }
        // Both values are escaped so quotes or backslashes in them cannot end the single-quoted JS
        // literals early; the save only runs when the fetch returns status 200.
        return "javascript:(function(){var xhr=new XMLHttpRequest();"
                + "xhr.open('GET','" + X5JSUtil.escape(blobUrl) + "',true);"
                + "xhr.responseType='blob';"
                + "xhr.onload=function(){if(this.status==200){var reader=new FileReader();"
                + "reader.onloadend=function(){window." + JS_NAME + ".saveBase64File(reader.result,'" + X5JSUtil.escape(filePath) + "');};"
                + "reader.readAsDataURL(this.response);}};"
                + "xhr.send();})()";
    }

    /**
     * @param base64   data URL（data:...;base64,xxx）或纯 base64
     * @param filePath 保存路径
     */
    @JavascriptInterface
    public void saveBase64File(String base64, String filePath) {
        if (base64 == null || filePath == null) {
            return;
        }
        // Removing the path both checks and consumes it, so a second save to the same path, or to
        // one never generated, does nothing.
        if (!PENDING_PATHS.remove(filePath)) {
            return;
        }
        int comma = base64.indexOf(',');
        // For data:image/png;base64,<data> only the text after the first comma is decoded; a
        // string not starting with data: is decoded whole.
        String payload = base64.startsWith("data:") && comma >= 0 ? base64.substring(comma + 1) : base64;
        File file = new File(filePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Base64.decode throws IllegalArgumentException on malformed input, which is why that
            // exception is caught alongside IOException.
            out.write(Base64.decode(payload, Base64.DEFAULT));
        } catch (IOException | IllegalArgumentException e) {
            onFileSaveFailed(filePath, e);
            return;
        }
        onFileSaved(file);
    }

    protected void onFileSaved(File file) {
    }

    protected void onFileSaveFailed(String filePath, Exception e) {
    }
}
