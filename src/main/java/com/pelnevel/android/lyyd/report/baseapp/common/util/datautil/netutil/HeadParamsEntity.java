/*
 * Holds four user values in private fields filled through setters; the class has no getters and no
 * logic.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil;

/**
 * 请求头 Access-Token 里加密的用户参数：用户 id、用户类型、会话 key、学校代码
 */
public class HeadParamsEntity {

    private String userId;
    private String userType;
    private String sessionKey;
    private String xxdm;

    /**
     * Each setter stores its argument as given, with no null or format check.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setXxdm(String xxdm) {
        this.xxdm = xxdm;
    }
}
