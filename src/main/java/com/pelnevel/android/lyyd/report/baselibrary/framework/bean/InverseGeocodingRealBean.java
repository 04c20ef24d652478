package com.pelnevel.android.lyyd.report.baselibrary.framework.bean;

import java.io.Serializable;

/**
 * Reverse-geocoding result for one "longitude,latitude" point: the formatted address and its
 * parts, as the server's location/regeo answer gives them.
 */
public class InverseGeocodingRealBean implements Serializable {

    private String address;
    private String country;
    private String province;
    private String city;
    private String district;
    private String township;
    private String street;
    private String number;
    private String adcode;
    private String location;

    public String getAddress() {
        return address;
    }
}
