package com.pelnevel.android.report.mobile_campus.module.launch.entity;

/**
 * 登录页提示配置（服务端下发）：账号/密码提示、短信登录提示、忘记密码与账号申诉（"文字;链接"），
 * 以及游客登录、短信登录开关（"1" 为显示）。
 */
public class PassTips {
    /** "账号提示;密码提示" */
    public String lyyd3_pass_tip;
    /** 手机号输入框提示 */
    public String lyyd_sms_login_tip;
    /** 忘记密码 "文字;链接" */
    public String lyyd3_forget_pass;
    /** 账号申诉 "文字;链接" */
    public String lyyd3_account_appeal;
    /** 游客登录开关 */
    public String is_tourists_login;
    /** 短信登录开关 */
    public String lyyd3_sms_login;
}
