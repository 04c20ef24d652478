/*
 * Manages the session's AES key and device unique code. It checks whether a key is stored, fetches
 * a new key and code from the school server and saves them, clears them before a school switch,
 * and exposes the request headers. requestAesKey posts the current unique code to the server,
 * stores the returned pair under KEY_LOCK, and then passes each outcome on to the caller's
 * callback. KEY_LOCK is the shared monitor for both saving and clearing the pair.
 */
package com.pelnevel.android.lyyd.report.baseapp.core.util.data.login;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpClient;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.UrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.core.data.local.school.config.SchoolConfigManager;
import com.pelnevel.android.lyyd.report.baseapp.data.cache.local.preference.HawkStore;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录相关的会话密钥：AES共享密钥与设备唯一标识的获取、检查和重置，以及带登录信息的请求头
 */
public final class LoginHelper {

    /** 获取AES共享密钥的接口路径 */
    public static final String AES_KEY_PATH = "/mobileapi_ydxy/open/auth/getAesKey";

    /**
     * The preference keys that isAesKeyAvailable reads and reset() deletes directly through Hawk.
     */
    private static final String KEY_AES = "randomBase64AESKey";
    private static final String KEY_ONLY_CODE = "onlyCode";

    private LoginHelper() {
    }

    /**
     * 已保存AES共享密钥
     */
    /** Guards the only-code and AES key pair, written by the key exchange and read for each request's headers. */
    public static final Object KEY_LOCK = new Object();

    /**
     * Only the key is checked; a stored unique code on its own does not count.
     */
    public static boolean isAesKeyAvailable() {
        return !TextUtils.isEmpty(HawkStore.get(KEY_AES, ""));
    }

    /**
     * 向服务器请求AES共享密钥与唯一标识并保存；结果（成功、网络不通、失败、结束）转交callback（可为null）
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void requestAesKey(final JsonCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("onlyCode", SessionManager.getOnlyCode());
        // The URL is the school server address followed by AES_KEY_PATH, with onlyCode appended by
        // UrlBuilder.
        HttpClient.post(UrlBuilder.build(SchoolConfigManager.getInstance().getSchoolUrl() + AES_KEY_PATH, params),
                new JsonCallback<AesKey>(AesKey.class) {
                    @Override
                    public void onSuccess(String code, String msg, String json, AesKey data, Object tag) {
                        // The pair is stored only when the server code is "0" and data was parsed.
                        // A field left empty in the response keeps its previously saved value.
                        if ("0".equals(code) && data != null) {
                            // the two are one pair: a request's headers must not see one without the other
                            synchronized (KEY_LOCK) {
                                if (!TextUtils.isEmpty(data.onlyCode)) {
                                    SessionManager.setOnlyCode2(data.onlyCode);
                                }
                                if (!TextUtils.isEmpty(data.randomBase64AESKey)) {
                                    SessionManager.setRandomBase64AESKey2(data.randomBase64AESKey);
                                }
                            }
                        }
                        if (callback != null) {
                            // The caller gets the code, message and raw JSON but null data, so it
                            // learns the result from the code, not from a parsed object.
                            callback.onSuccess(code, msg, json, null, tag);
                        }
                    }

                    // Network errors, failures and the finish call are passed on unchanged, so the
                    // caller sees the same sequence as for any request.
                    @Override
                    public void onNetworkError(Object tag) {
                        if (callback != null) {
                            callback.onNetworkError(tag);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg, String detail, Object tag) {
                        if (callback != null) {
                            callback.onFailure(code, msg, detail, tag);
                        }
                    }

                    @Override
                    public void onFinish(Object tag) {
                        if (callback != null) {
                            callback.onFinish(tag);
                        }
                    }
                });
    }

    /**
     * 清除AES共享密钥与唯一标识（切换学校前调用），下次请求时重新获取
     */
    public static void reset() {
        // Hawk is built first because the deletions below call Hawk directly instead of going
        // through HawkStore.
        HawkStore.ensure();
        // Both deletions run under the same lock as the key exchange, so a concurrent save cannot
        // fall between them.
        synchronized (KEY_LOCK) {
            Hawk.delete(KEY_AES);
            Hawk.delete(KEY_ONLY_CODE);
        }
    }

    /**
     * 带登录信息的请求头（Access-Token、Unique-Code），网页加载时使用
     */
    public static Map<String, String> getHeaders() {
        // Delegates to HttpClient, so web pages get the same headers as API requests.
        return HttpClient.getHeaders();
    }

    /**
     * 服务器返回的密钥
     */
    public static class AesKey {
        /**
         * These public fields are filled when the response data is parsed into AesKey.class.
         */
        public String randomBase64AESKey;
        public String onlyCode;
    }
}
