package com.pelnevel.android.lyyd.report.baseapp.unread.module.badge.listener;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity.MessageInfo;

import java.util.HashMap;

/**
 * 未读数结果回调
 */
public interface UnreadNumListener {

    /**
     * @param message 未读数，请求失败时不回调
     * @param params  发起请求时的参数
     */
    void onUnreadMessage(MessageInfo message, HashMap<String, String> params);
}
