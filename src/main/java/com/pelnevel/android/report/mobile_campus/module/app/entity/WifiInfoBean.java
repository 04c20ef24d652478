/*
 * Carries a Wi-Fi SSID and BSSID and turns them into JSON with keys ssid and bssid. Gson leaves
 * out fields that are null.
 */
package com.pelnevel.android.report.mobile_campus.module.app.entity;

import com.google.gson.Gson;

/**
 * 当前连接的 Wi-Fi 信息，回传给网页。
 */
public class WifiInfoBean {
    private String ssid;
    private String bssid;

    public WifiInfoBean(String ssid, String bssid) {
        this.ssid = ssid;
        this.bssid = bssid;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
