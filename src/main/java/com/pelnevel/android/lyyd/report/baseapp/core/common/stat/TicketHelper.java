/*
 * Builds a ticket by joining the access token and the current time in milliseconds with an
 * underscore, then encrypting the result through TokenUtil with the session key.
 */
package com.pelnevel.android.lyyd.report.baseapp.core.common.stat;

import com.pelnevel.android.lyyd.report.baseapp.core.util.token.TokenUtil;

/**
 * 跳转第三方系统时携带的票据：把登录头参数（Access-Token）与生成时间用会话AES密钥加密
 */
public final class TicketHelper {

    private TicketHelper() {
    }

    /**
     * @param accessToken 当前请求头中的Access-Token
     * @param timeKey     会话AES共享密钥（Base64）
     * @return 票据（Base64）
     */
    public static String createTicket(String accessToken, String timeKey) {
        // A null token or key is replaced by an empty string. With an empty key, TokenUtil only
        // Base64-encodes the text instead of encrypting it.
        String content = (accessToken == null ? "" : accessToken) + "_" + System.currentTimeMillis();
        return TokenUtil.generateToken(content, timeKey == null ? "" : timeKey);
    }
}
