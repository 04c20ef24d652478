/*
 * Holds the logged-in user and two strings kept in Hawk storage: an AES key and a unique
 * identifier. The user is loaded lazily from UserDataSource and cached in a static field.
 * updateUserInfo saves a new user, broadcasts USER_INFO_UPDATED and raises userInfoChanged, so the
 * next getCurrentUser reloads from storage. Every method that touches Hawk first builds it with
 * the application context if it is not yet built, so callers need no set-up order.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.core.config.constant.BroadcastActions;
import com.pelnevel.android.lyyd.report.baseapp.core.helper.widget.BroadcastSender;
import com.pelnevel.android.lyyd.report.baseapp.core.util.data.login.LoginHelper;
import com.pelnevel.android.lyyd.report.baseapp.core.util.data.cache.user.UserDataSource;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.orhanobut.hawk.Hawk;

/**
 * @func 用户数据UserEntity
 */
public class SessionManager {
    /**
     * 用户信息是否已修改,为true时下次获取会从数据库重新读取<br/>
     * 读取后把这个标识重置为false
     */
    public static boolean userInfoChanged = true;
    /**
     * 全局用户数据
     */
    private static UserEntity currentUser;
    /**
     * AES共享密钥缓存
     */
    private static volatile String cachedAesKey = "";
    /**
     * 唯一标识符缓存
     */
    private static volatile String cachedOnlyCode = "";
    /**
     * 同步锁对象
     */
    private static final Object lock = new Object();

    /**
     * AES-KEY是否为空
     */
    public static boolean isAesKeyEmpty() {
        // The built check is repeated in every Hawk method because any of them may be the first
        // call of the process, and Hawk.get would fail on an unbuilt store.
        if (!Hawk.isBuilt()) {
            Hawk.init(BaselibarayApplication.getApplication()).build();
        }
        // A missing key reads as null, and TextUtils.isEmpty treats null and "" the same, so both
        // report true.
        return TextUtils.isEmpty((String)Hawk.get("randomBase64AESKey"));
    }

    /**
     * 唯一标示符是否为空
     */
    public static boolean isOnlyCodeEmpty() {
        if (!Hawk.isBuilt()) {
            Hawk.init(BaselibarayApplication.getApplication()).build();
        }
        return TextUtils.isEmpty((String)Hawk.get("onlyCode"));
    }

    /**
     * 获取当前登录成功的用户信息
     */
    public static UserEntity getCurrentUser() {
        // Double-checked reload: the outer test skips the lock when the cache is usable, and the
        // inner test stops a second waiting thread from reloading again after the first has
        // finished. Only a userId of "" forces a reload; a null userId does not, because
        // "".equals(null) is false.
        if (currentUser == null || "".equals(currentUser.getUserId()) || userInfoChanged) {
            synchronized (lock) {
                if (currentUser == null || "".equals(currentUser.getUserId()) || userInfoChanged) {
                    currentUser = UserDataSource.getUser();
                    // The flag is cleared inside the lock, so an updateUserInfo that runs after
                    // this reload raises it again and forces a fresh read.
                    userInfoChanged = false;
                }
            }
        }
        return currentUser;
    }

    /**
     * 从Hawk中获取唯一标识符,不存在时返回空串
     */
    public static String getOnlyCode() {
        if (!Hawk.isBuilt()) {
            Hawk.init(BaselibarayApplication.getApplication()).build();
        }
        String aCache = (String)Hawk.get("onlyCode");
        // A never-stored identifier comes back as null from Hawk and is turned into "", so callers
        // never receive null.
        String onlyCode = aCache == null ? "" : aCache;
        return onlyCode;
    }

    /**
     * @param callback 请求AES密钥时的回调
     * @param doReq    AES取不到值时默认直接发一个请求
     */
    public static String getRandomBase64AESKey(JsonCallback callback, boolean doReq) {
        if (!Hawk.isBuilt()) {
            Hawk.init(BaselibarayApplication.getApplication()).build();
        }
        // LoginHelper decides whether the key is usable, not isAesKeyEmpty. When it is not usable
        // the method returns "". With doReq true, a request is also started through LoginHelper
        // with the callback, so the key arrives only through that callback.
        if (LoginHelper.isAesKeyAvailable()) {
            return (String)Hawk.get("randomBase64AESKey");
        }
        if (doReq) {
            LoginHelper.requestAesKey(callback);
        }
        return "";
    }

    /**
     * 保存用户信息并发送广播
     */
    public static void updateUserInfo(UserEntity userEntity) {
        // Save, broadcast and flag all run under the lock that getCurrentUser reloads under. A
        // reload therefore cannot fall between the save and the flag being raised.
        synchronized (lock) {
            UserDataSource.saveUser(userEntity);
            BroadcastSender.sendBroadcast(BroadcastActions.USER_INFO_UPDATED);
            userInfoChanged = true;
            LogUtil.log(78987456, "--修改curUserInfoIsChange->" + userInfoChanged);
        }
    }

    /**
     * 保存唯一标识符(内存及Hawk)
     */
    public static void setOnlyCode2(String onlyCode) {
        if (!Hawk.isBuilt()) {
            Hawk.init(BaselibarayApplication.getApplication()).build();
        }
        // Null is logged and ignored, leaving the old value in place. An empty string is not
        // rejected and is stored like any other value.
        if (null == onlyCode) {
            LogUtil.error(SessionManager.class, "setOnlyCode() null==onlyCode");
            return;
        }
        cachedOnlyCode = onlyCode;
        Hawk.put("onlyCode", onlyCode);
    }

    /**
     * 保存AES共享密钥(内存及Hawk)
     */
    public static void setRandomBase64AESKey2(String randomBase64AESKey) {
        if (!Hawk.isBuilt()) {
            Hawk.init(BaselibarayApplication.getApplication()).build();
        }
        // Same rule as setOnlyCode2: null is logged and dropped, and any non-null string,
        // including "", replaces the stored key.
        if (null == randomBase64AESKey) {
            LogUtil.error(SessionManager.class, "setRandomBase64AESKey() null==randomBase64AESKey");
            return;
        }
        cachedAesKey = randomBase64AESKey;
        Hawk.put("randomBase64AESKey", randomBase64AESKey);
    }

}
