/*
 * Carries the single address the server returns after a code is scanned.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.entity;

/**
 * 扫码后服务端返回的跳转地址。
 */
public class ScanURL {
    public String jumpUrl;
}
