package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net;

import java.io.File;

/**
 * Description: 网络请求回调的公共钩子（开始、结束、进度、文件）。都不是抽象的，子类按需覆盖。
 */
public abstract class BaseCallback {

    /**
     * Description: 请求开始（主线程）
     */
    public void onStart(Object tag) {
    }

    /**
     * Description: 请求结束，成功或失败之后都会调用（主线程）
     */
    public void onFinish(Object tag) {
    }

    /**
     * Description: 下载/上传进度
     *
     * @param total         总字节数，未知时为 -1
     * @param current       已传输字节数
     * @param isDownloading true 为下载，false 为上传
     */
    public void onProgress(long total, long current, boolean isDownloading, Object tag) {
    }

    /**
     * Description: 文件下载完成后收到下载好的文件
     */
    public void handleFile(File file, Object tag) {
    }
}
