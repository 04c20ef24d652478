/*
 * Mutable holder for the push SDK and vendor-channel settings, filled field by field through
 * setters. The Umeng type, channel id, app key and secret and the two Xiaomi values have getters.
 * The Meizu and Oppo values have setters only, so this class can store them but gives no way to
 * read them back.
 */
package com.pelnevel.android.report.mobile_campus.commond.umeng;

/**
 * 友盟及厂商通道的配置参数，取自清单 meta-data（见 UmengPushHelper.readUmengMetaData）。
 */
public class UmengResBean {
    /**
     * Every field starts null and stays so until its setter runs; values are stored as given, with
     * no validation or trimming.
     */
    private String umengType;
    private String umengChannelId;
    private String umengAppkey;
    private String umengSecret;
    private String miPushXiaomiid;
    private String miPushAppkey;
    private String meizuPushAppid;
    private String meizuPushAppkey;
    private String oppoPushAppkey;
    private String oppoPushSecret;

    public String getUmengType() {
        return umengType;
    }

    public void setUmengType(String umengType) {
        this.umengType = umengType;
    }

    public String getUmengChannelId() {
        return umengChannelId;
    }

    public void setUmengChannelId(String umengChannelId) {
        this.umengChannelId = umengChannelId;
    }

    public String getUmengAppkey() {
        return umengAppkey;
    }

    public void setUmengAppkey(String umengAppkey) {
        this.umengAppkey = umengAppkey;
    }

    public String getUmengSecret() {
        return umengSecret;
    }

    public void setUmengSecret(String umengSecret) {
        this.umengSecret = umengSecret;
    }

    public String getMiPushXiaomiid() {
        return miPushXiaomiid;
    }

    public void setMiPushXiaomiid(String miPushXiaomiid) {
        this.miPushXiaomiid = miPushXiaomiid;
    }

    public String getMiPushAppkey() {
        return miPushAppkey;
    }

    public void setMiPushAppkey(String miPushAppkey) {
        this.miPushAppkey = miPushAppkey;
    }

    public void setMeizuPushAppid(String meizuPushAppid) {
        this.meizuPushAppid = meizuPushAppid;
    }

    public void setMeizuPushAppkey(String meizuPushAppkey) {
        this.meizuPushAppkey = meizuPushAppkey;
    }

    public void setOppoPushAppkey(String oppoPushAppkey) {
        this.oppoPushAppkey = oppoPushAppkey;
    }

    public void setOppoPushSecret(String oppoPushSecret) {
        this.oppoPushSecret = oppoPushSecret;
    }
}
