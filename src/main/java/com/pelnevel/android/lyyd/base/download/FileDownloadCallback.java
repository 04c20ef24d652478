/*
 * A RequestCallback for File results whose onFinish, onFailure and handleFile do nothing, so
 * subclasses override only the hooks they need.
 */
package com.pelnevel.android.lyyd.base.download;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.RequestCallback;

import java.io.File;

/**
 * 文件下载回调
 */
public class FileDownloadCallback extends RequestCallback<File> {

    @Override
    public void onFinish(Object tag) {

    }

    @Override
    public void onFailure(int errorNo, String errorMsg, String url, Object tag) {

    }

    public void handleFile(File file, Object tag) {

    }
}
