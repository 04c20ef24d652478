/*
 * Lets a page in the X5 WebView pick one image from the device and get it back as a base64 data
 * URL. pickImage is called from JavaScript and starts a content picker through the Activity that
 * hosts the WebView. That Activity must forward its onActivityResult to processActivityForResult,
 * which reads the chosen URI and calls the page function. onDestroy clears the WebView reference,
 * so results that arrive later are dropped.
 */
package com.pelnevel.android.report.mobile_campus.module.app.jsInteraction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.X5JSUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.widget.JsRunnable;
import com.tencent.smtt.sdk.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 校园轻应用接口（注册名 ybginterface）：从相册选一张图以 base64 回传
 * （页面函数 ybgImageCallback(dataUrl)）。
 */
public class X5CampusJsInteraction {
    /** 选图的请求码，结果经宿主页面的 onActivityResult 交回 processActivityForResult。 */
    public static final int REQUEST_PICK_IMAGE = 0x3F1;

    private WebView webView;

    public X5CampusJsInteraction(WebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void pickImage() {
        // JavaScript interface calls arrive off the main thread, so the picker start is wrapped in
        // a JsRunnable and handed to X5JSUtil.
        X5JSUtil.processJSRunnable(new JsRunnable(webView) {
            @Override
            public void run() {
                Context context = webView == null ? null : webView.getContext();
                // startActivityForResult needs an Activity. If the WebView is gone or its context
                // is not an Activity, nothing starts and the page never gets a callback.
                if (context instanceof Activity) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    ((Activity) context).startActivityForResult(intent, REQUEST_PICK_IMAGE);
                }
            }
        });
    }

    public void processActivityForResult(int requestCode, int resultCode, Intent intent) {
        // Results with other request codes belong to the host and are ignored here; after
        // onDestroy the webView is null and the result is dropped as well.
        if (requestCode != REQUEST_PICK_IMAGE || webView == null) {
            return;
        }
        // A cancel, a missing intent or a missing URI each call ybgImageCallback with an empty
        // string, the same value a failed read produces.
        if (resultCode != Activity.RESULT_OK || intent == null || intent.getData() == null) {
            X5JSUtil.callJs(webView, "ybgImageCallback", "");
            return;
        }
        X5JSUtil.callJs(webView, "ybgImageCallback", readAsDataUrl(webView.getContext(), intent.getData()));
    }

    /**
     * Drops the WebView. From then on processActivityForResult returns early, and a pickImage
     * still queued finds no context.
     */
    public void onDestroy() {
        webView = null;
    }

    static String readAsDataUrl(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return "";
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads 8 KB at a time. The full image is held in memory, and the base64 text adds a
            // copy about 4/3 that size.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // NO_WRAP drops the line breaks that Base64.DEFAULT inserts every 76 characters, so
            // the data URL stays one continuous string.
            return "data:" + (type == null ? "image/*" : type) + ";base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException | SecurityException e) {
            return "";
        }
    }
}
