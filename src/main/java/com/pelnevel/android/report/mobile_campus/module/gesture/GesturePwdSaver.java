/*
 * Stores and reads a per-user list of integer gesture points through Hawk, under one key per user
 * made of a fixed prefix plus the user id. Both public methods ignore an empty user id and call
 * ensureHawk first, so Hawk is set up lazily with the application context on first use. A null or
 * empty list deletes the key, so reading never gives a bean holding an empty list.
 */
package com.pelnevel.android.report.mobile_campus.module.gesture;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.report.mobile_campus.module.my.entity.GesturePwdBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码的本地存储（Hawk），按用户 id 分开保存。
 */
public class GesturePwdSaver {
    private static final String KEY_PREFIX = "gesture_pwd_";

    private static void ensureHawk() {
        if (!Hawk.isBuilt()) {
            Hawk.init(BaselibarayApplication.getApplication()).build();
        }
    }

    /**
     * 读取用户的手势密码，未设置（或用户 id 为空）时返回 null。
     */
    public static GesturePwdBean getGesturePwd(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        ensureHawk();
        List<Integer> pwds = Hawk.get(KEY_PREFIX + userId);
        if (pwds == null || pwds.isEmpty()) {
            return null;
        }
        // The stored list is copied into a new ArrayList, so the bean does not hold the instance
        // Hawk returned.
        return new GesturePwdBean(userId, new ArrayList<>(pwds));
    }

    /**
     * 保存用户的手势密码；空列表视为清除。
     */
    public static void saveGesturePwd(String userId, List<Integer> gesturePwds) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        ensureHawk();
        if (gesturePwds == null || gesturePwds.isEmpty()) {
            Hawk.delete(KEY_PREFIX + userId);
        } else {
            Hawk.put(KEY_PREFIX + userId, new ArrayList<>(gesturePwds));
        }
    }
}
