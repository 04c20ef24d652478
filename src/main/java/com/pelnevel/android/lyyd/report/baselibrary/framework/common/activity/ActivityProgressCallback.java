package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity;

/**
 * 将activity中的进度条操作暴露给fragment调用的接口
 */
public interface ActivityProgressCallback {

    //设置进度条可见性
    void setProgressVisible(boolean mIsProgressVisible);



}
