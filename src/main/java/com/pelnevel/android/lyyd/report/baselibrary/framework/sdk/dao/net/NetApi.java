package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net;

import android.app.Application;

import java.io.File;

/**
 * Description: 网络请求API框架接口
 */

public interface NetApi {

    /**
     * Description: 进行配置信息初始化
     *
     * @param application 上下文信息
     */
    void init(Application application);

    /**
     * Description: 启动配置
     */
    void start();

    /**
     * Description: 停止配置
     */
    void stop();

    /**
     * Description: 进行网络请求
     *
     * @param params           请求参数信息
     * @param requestCallback  请求结果回调接口
     */
    void request(RequestParams params, RequestCallback<String> requestCallback);

    /**
     * Description: 进行文件下载请求处理
     * @param fileName         下载文件名称
     * @param downLoadParams   下载信息参数
     * @param requestCallback  下载结果回调
     */
    void downloadFile(String fileName, final RequestParams downLoadParams, final RequestCallback<File> requestCallback);

}
