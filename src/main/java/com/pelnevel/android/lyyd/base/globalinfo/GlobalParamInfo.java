/*
 * Keeps process-wide runtime state in one eagerly created singleton: the server's system switches
 * and the user's phone binding status. Both fields are volatile and may be null; the getters
 * either supply a default or build the value lazily, and clearAllState resets both so the next
 * read reflects the new user or school.
 */
package com.pelnevel.android.lyyd.base.globalinfo;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.base.globalinfo.entity.PhoneStatus;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;

/**
 * 运行期全局状态：服务器系统开关、手机绑定状态（登出时清空）
 */
public final class GlobalParamInfo {

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final GlobalParamInfo INSTANCE = new GlobalParamInfo();

    /**
     * Volatile, so a value set on a network thread is visible to readers on the UI thread.
     */
    private volatile SystemSwitch systemSwitch;
    private volatile PhoneStatus phoneStatus;

    private GlobalParamInfo() {
    }

    public static GlobalParamInfo getInstance() {
        return INSTANCE;
    }

    /**
     * 系统开关；尚未获取时返回全部为默认值的开关，不为null
     */
    public SystemSwitch getSystemSwitch() {
        // Reads the field once, so a concurrent clearAllState cannot turn the value null between
        // the check and the return.
        SystemSwitch s = systemSwitch;
        // Before any fetch this returns a new default object on each call, so changes made to it
        // are not kept.
        return s == null ? new SystemSwitch() : s;
    }

    /**
     * 已获取的系统开关，尚未获取时为null
     */
    public SystemSwitch getSystemSwitch2() {
        // Unlike getSystemSwitch, returns null before a fetch, which lets callers tell "not
        // loaded" apart from default values.
        return systemSwitch;
    }

    public void setSystemSwitch(SystemSwitch systemSwitch) {
        // Fills in cleanData and its id list before publishing, so readers can go through
        // cleanData.clean_yyids without null checks.
        if (systemSwitch != null && systemSwitch.cleanData == null) {
            systemSwitch.cleanData = new SystemSwitch.CleanData();
        }
        if (systemSwitch != null && systemSwitch.cleanData.clean_yyids == null) {
            systemSwitch.cleanData.clean_yyids = new java.util.ArrayList<>();
        }
        // Null is accepted and has the same effect as clearing the switches.
        this.systemSwitch = systemSwitch;
    }

    /**
     * 手机绑定状态，首次读取时按当前用户的绑定手机号生成，不为null
     */
    public PhoneStatus getPhoneStatus() {
        // Built from the current session on first read and cached until clearAllState.
        PhoneStatus status = phoneStatus;
        if (status == null) {
            status = new PhoneStatus();
            UserEntity user = SessionManager.getCurrentUser();
            if (user != null) {
                // Counts as bound if the user has the phone flag or has a non-empty bound mobile;
                // with no logged-in user both flags stay false.
                boolean bound = user.isHasPhone() || !TextUtils.isEmpty(user.getBindMobile());
                status.hasPhone = bound;
                status.hasSchoolCirclePhone = bound;
            }
            phoneStatus = status;
        }
        return status;
    }

    /**
     * 清空全部状态（登出、切换学校）
     */
    public void clearAllState() {
        // Both fields are cleared; the next getPhoneStatus rebuilds from whichever user is current
        // then.
        systemSwitch = null;
        phoneStatus = null;
    }
}
