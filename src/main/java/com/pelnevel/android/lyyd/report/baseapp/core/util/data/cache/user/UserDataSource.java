/*
 * Saves the logged-in user as JSON in the preference store and reads it back, returning an empty
 * UserEntity instead of null when nothing usable is stored.
 */
package com.pelnevel.android.lyyd.report.baseapp.core.util.data.cache.user;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pelnevel.android.lyyd.report.baseapp.data.cache.local.preference.HawkStore;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;

/**
 * 登录用户信息的持久化（Hawk中保存JSON）
 */
public final class UserDataSource {

    private static final String KEY_USER = "current_user_entity";

    private UserDataSource() {
    }

    /**
     * 读取保存的用户；没有保存时返回空的UserEntity，不为null
     */
    public static UserEntity getUser() {
        String json = HawkStore.get(KEY_USER, "");
        // Missing data, a JSON null and malformed JSON each give a fresh empty UserEntity, so
        // callers need no null check.
        if (json.isEmpty()) {
            return new UserEntity();
        }
        try {
            UserEntity user = new Gson().fromJson(json, UserEntity.class);
            return user == null ? new UserEntity() : user;
        } catch (JsonParseException e) {
            return new UserEntity();
        }
    }

    /**
     * 保存用户；null视为清除
     */
    public static void saveUser(UserEntity user) {
        if (user == null) {
            HawkStore.delete(KEY_USER);
        } else {
            // Each call serializes the whole object and replaces the previous copy.
            HawkStore.put(KEY_USER, new Gson().toJson(user));
        }
    }
}
