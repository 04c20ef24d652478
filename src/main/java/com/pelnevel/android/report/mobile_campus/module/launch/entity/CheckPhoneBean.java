/*
 * Holds the server's answer on whether a code may be sent to the phone, and the wait between two
 * sends.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.entity;

/**
 * 短信登录前的手机号校验结果：能否发送验证码，以及两次发送的间隔（秒）。
 */
public class CheckPhoneBean {
    private boolean canSendSms;
    private int timeFrequency;

    public boolean isCanSendSms() {
        return canSendSms;
    }

    public int getTimeFrequency() {
        return timeFrequency;
    }
}
