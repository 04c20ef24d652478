package com.pelnevel.android.report.mobile_campus.module.app.jsInteraction;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.pelnevel.android.lyyd.report.baseapp.core.constant.path.FileConfig;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.X5CommonJsInteraction;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.download.WebFileDownloader;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.RequestCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileOpenUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 网页下载接口（注册名 downloadFile）：把文件下载到下载目录后打开；blob 数据由父类保存后同样打开。
 */
public class DownloadFileJsInteraction extends X5CommonJsInteraction {
    private final Context context;
    private final WebView webView;
    private final WebFileDownloader downloader = new WebFileDownloader();

    public DownloadFileJsInteraction(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    /**
     * 下载 url（带当前网页的 Cookie）保存为 fileName，完成后打开。
     */
    @JavascriptInterface
    public void download(final String url, String fileName) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String name = TextUtils.isEmpty(fileName) ? nameFromUrl(url) : new File(fileName).getName();
        final File file = new File(FileConfig.DOWNLOAD_DIR, name);
        final Map<String, String> headers = new HashMap<>();
        webView.post(new Runnable() {
            @Override
            public void run() {
                String cookie = CookieManager.getInstance().getCookie(webView.getUrl());
                if (!TextUtils.isEmpty(cookie)) {
                    headers.put("Cookie", cookie);
                }
                downloader.prepare(url, new RequestCallback<File>() {
                    @Override
                    public void onSuccess(File result, Object extra) {
                        open(result);
                    }

                    @Override
                    public void onFailure(int code, String title, String detailInfo, Object extra) {
                        YBGToastUtil.showToast(context, title, Toast.LENGTH_SHORT);
                    }
                }).start(url, file.getAbsolutePath(), headers);
            }
        });
    }

    @Override
    protected void onFileSaved(final File file) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                open(file);
            }
        });
    }

    private void open(File file) {
        Intent intent = FileOpenUtil.getOpenIntent(file.getAbsolutePath());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            YBGToastUtil.showToast(context, file.getName(), Toast.LENGTH_SHORT);
        }
    }

    private static String nameFromUrl(String url) {
        String path = android.net.Uri.parse(url).getLastPathSegment();
        return TextUtils.isEmpty(path) ? String.valueOf(System.currentTimeMillis()) : path;
    }
}
