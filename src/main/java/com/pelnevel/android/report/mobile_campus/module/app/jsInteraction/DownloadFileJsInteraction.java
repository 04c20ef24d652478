/*
 * Opens a file once the parent JavaScript bridge reports that it has been saved. The callback
 * moves onto the WebView's UI thread. There it asks FileOpenUtil for a viewer intent and starts it
 * from the stored context. If nothing can handle the file, a short toast is shown instead.
 */
package com.pelnevel.android.report.mobile_campus.module.app.jsInteraction;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.X5CommonJsInteraction;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileOpenUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

/**
 * 网页下载接口（注册名 downloadFile）：页面交回的 blob 数据由父类保存成文件后打开。
 */
public class DownloadFileJsInteraction extends X5CommonJsInteraction {
    private final Context context;
    private final WebView webView;

    public DownloadFileJsInteraction(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    @Override
    protected void onFileSaved(final File file) {
        // post queues the open on the WebView's UI thread, whatever thread reported the save.
        webView.post(new Runnable() {
            @Override
            public void run() {
                open(file);
            }
        });
    }

    private void open(File file) {
        Intent intent = FileOpenUtil.getOpenIntent(file.getAbsolutePath());
        // A null intent means there is nothing to launch, so the method returns with no message.
        if (intent == null) {
            return;
        }
        // context may be any Context and not only an Activity; starting an Activity from a
        // non-Activity context needs NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            YBGToastUtil.showToast(context, file.getName(), Toast.LENGTH_SHORT);
        }
    }
}
