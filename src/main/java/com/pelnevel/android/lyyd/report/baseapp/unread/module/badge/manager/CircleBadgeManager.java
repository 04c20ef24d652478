/*
 * Asks the school server for the unread counts of one type on behalf of the current user. The
 * parsed MessageInfo goes to UnreadNumListener together with the caller's own params. Nothing is
 * sent when no one is logged in, and only a code "0" reply with data reaches the listener.
 */
package com.pelnevel.android.lyyd.report.baseapp.unread.module.badge.manager;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpClient;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.UrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.core.data.local.school.config.SchoolConfigManager;
import com.pelnevel.android.lyyd.report.baseapp.unread.module.badge.listener.UnreadNumListener;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.LifeManagerSession;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity.MessageInfo;

import java.util.HashMap;

/**
 * 向服务器查询校园圈等模块的未读数，结果交给UnreadNumListener
 */
public class CircleBadgeManager {

    /** 未读数接口路径 */
    public static final String PATH = "/mobileapi_ydxy/api/java/message/getUnreadCount";

    private final UnreadNumListener listener;

    public CircleBadgeManager(UnreadNumListener listener) {
        this.listener = listener;
    }

    /**
     * 刷新未读数；未登录时不请求
     * @param type   未读类型，如"circle"
     * @param params 附加参数，可为null，原样交回回调
     */
    public void refresh(String type, final HashMap<String, String> params) {
        if (!LifeManagerSession.isLoggedIn()) {
            return;
        }
        // The caller's map is copied, so adding the fixed keys never changes it.
        HashMap<String, String> request = new HashMap<>();
        if (params != null) {
            request.putAll(params);
        }
        UserEntity user = SessionManager.getCurrentUser();
        // These puts come after putAll, so they win over caller keys of the same name. For
        // example, params {type=x, page=1} with type "circle" sends type=circle and page=1.
        request.put("type", type == null ? "" : type);
        request.put("userId", user.getUserId() == null ? "" : user.getUserId());
        request.put("userType", user.getUserType() == null ? "" : user.getUserType());
        HttpClient.post(UrlBuilder.build(SchoolConfigManager.getInstance().getSchoolUrl() + PATH, request),
                new JsonCallback<MessageInfo>(MessageInfo.class) {
                    @Override
                    public void onSuccess(String code, String msg, String json, MessageInfo data, Object tag) {
                        if ("0".equals(code) && data != null && listener != null) {
                            // The original params are handed back, not the request map that was
                            // sent, so the listener sees the caller's own map without type, userId
                            // or userType added.
                            listener.onUnreadMessage(data, params);
                        }
                    }
                });
    }
}
