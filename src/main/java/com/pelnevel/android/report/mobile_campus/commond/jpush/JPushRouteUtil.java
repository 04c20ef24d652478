/*
 * Routes a tapped push payload. A missing payload, or one whose LX type is empty, goes to the
 * launch target with a springboard flag chosen by login state. Any other payload is handed to
 * AppJumpUtil.jumpByPushExtra.
 */
package com.pelnevel.android.report.mobile_campus.commond.jpush;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.LifeManagerSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.IntentUtil;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpUtil;

/**
 * 极光推送消息路由
 */
public enum JPushRouteUtil
{
    /**
     * Enum singleton that holds no state; callers reach the router through INSTANCE.
     */
    INSTANCE;

    /**
     * Both branches start AppConstants.LAUNCH_TARGET with the same bundle and differ only in
     * springboard: switchToApp when a session is logged in, jumpToLogin otherwise.
     */
    private void defaultRoute(Bundle bundle)
    {
        if (LifeManagerSession.isLoggedIn())
        {
            bundle.putString("springboard", "switchToApp");
            IntentUtil.startActivity(AppConstants.LAUNCH_TARGET, bundle);
        }
        else
        {
            bundle.putString("springboard", "jumpToLogin");
            IntentUtil.startActivity(AppConstants.LAUNCH_TARGET, bundle);
        }
    }

    public void route(Context context, JPushExtraBean jpushExtra)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable("jpush_extra", jpushExtra);
        if (jpushExtra == null || TextUtils.isEmpty(jpushExtra.getLX()))
        {
            defaultRoute(bundle);
            return;
        }

        AppJumpUtil.jumpByPushExtra(context, jpushExtra);
    }
}
