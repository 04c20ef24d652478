package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity;

import android.content.Intent;

/**
 * 将activity跳转方法暴露给fragment的接口
 */
public interface ActivityLauncher {

    //带有动画的startActivityForResult方法
    void startActivityForResultWithAnim(Intent target, int requestCode);

    //直接跳转至某一个新的activity
    void startActivityDirect(Intent target);

    //跳转至某一个新的activity,且带有动画
    void startActivityWithAnim(Intent intent);
}
