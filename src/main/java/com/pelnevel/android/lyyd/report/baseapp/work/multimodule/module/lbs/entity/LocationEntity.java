/*
 * Serializable location value: coordinates and address are fixed at construction and readable,
 * while province, city and district can only be filled in afterwards and have no getters.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.entity;

import java.io.Serializable;

/**
 * 定位结果：经纬度与地址（Gson 序列化后交给网页）。
 */
public class LocationEntity implements Serializable {
    private double latitude;
    private double longitude;
    private String addr;
    private String province;
    private String city;
    private String district;

    /**
     * Province, city and district stay null until their setters are called.
     */
    public LocationEntity(double latitude, double longitude, String addr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addr = addr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddr() {
        return addr;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
