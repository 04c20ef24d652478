/*
 * Holds a parsed aggregate QR result; only domain has a getter, while type and uuid stay private
 * fields.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import java.io.Serializable;

/**
 * 聚合二维码（CAS 扫码 / socket 消息）解析结果：domain 为设备绑定请求要发往的服务地址。
 */
public class PolymerizationResultBean implements Serializable {
    private String type;
    private String domain;
    private String uuid;

    public String getDomain() {
        return domain;
    }
}
