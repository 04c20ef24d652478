/*
 * Signs in a user handed over by another app. read pulls each value from the launching Intent,
 * trying the query string of a hierarchical data URI first and the string extra second. Without a
 * token, no request is sent. On a server answer, a user with an id is saved to the session, the
 * application's login setup runs, and the callback gets the success icon and text. Any other
 * outcome gets the failure icon with the server message or a default one.
 */
package com.pelnevel.android.report.mobile_campus.module.common.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.core.business.base.callback.SsoCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.common.request.CampusRequest;

/**
 * 其它应用拉起的单点登录：从拉起的 Intent 取票据（data 中的 token/appId 参数，或同名 extra），
 * 交服务器换取用户；成功则保存用户并完成登录初始化。结果（图标与文字）交给 SsoCallback。
 */
public class SsoLoginHelper extends CampusRequest {
    public static final String PATH_SSO_LOGIN = "/mobileapi_ydxy/open/auth/ssoLogin";

    public void login(Activity activity, Intent intent, final SsoCallback callback) {
        String token = read(intent, "token");
        String appId = read(intent, "appId");
        if (TextUtils.isEmpty(token)) {
            callback.onSsoResult(R.drawable.mobile_campus_sso_fail, "登录信息缺失，无法登录");
            return;
        }
        // appId may be null; build then sends it as an empty parameter.
        requestLogin(build(PATH_SSO_LOGIN, "token", token, "appId", appId), new JsonCallback<UserEntity>(UserEntity.class) {
            @Override
            public void onSuccess(String code, String msg, String json, UserEntity user, Object tag) {
                // A response without a user id counts as a failure even when the server reports
                // success, so the session is never updated with an empty user.
                if (user == null || TextUtils.isEmpty(user.getUserId())) {
                    callback.onSsoResult(R.drawable.mobile_campus_sso_fail, TextUtils.isEmpty(msg) ? "登录失败" : msg);
                    return;
                }
                SessionManager.updateUserInfo(user);
                ((BaseApplication) BaselibarayApplication.getApplication()).initAtLogin();
                callback.onSsoResult(R.drawable.mobile_campus_sso_success, "登录成功");
            }

            @Override
            public void onFailure(String code, String msg, String detail, Object tag) {
                callback.onSsoResult(R.drawable.mobile_campus_sso_fail, TextUtils.isEmpty(msg) ? "登录失败" : msg);
            }
        });
    }

    private static String read(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        Uri data = intent.getData();
        // Android's getQueryParameter throws on opaque URIs such as mailto:, so only hierarchical
        // URIs are parsed; an empty query value falls through to the extra.
        if (data != null && data.isHierarchical()) {
            String value = data.getQueryParameter(key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return intent.getStringExtra(key);
    }
}
