/*
 * Plain holder for the returned user id, phone and email.
 */
package com.pelnevel.android.report.mobile_campus.module.my.entity;

/**
 * 保存手机号/邮箱的返回数据。
 */
public class SavePhoneResult {
    public String userId;
    public String phone;
    public String email;
}
