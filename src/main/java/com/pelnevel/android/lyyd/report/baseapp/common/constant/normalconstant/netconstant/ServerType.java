/*
 * Names the school or platform server; BaseApiUrls builds the same address for either.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant;

/**
 * 接口所在的服务器：学校服务器或平台服务器（两者在此都是同一个学校地址）
 */
public enum ServerType {
    SCHOOL,
    PLATFORM
}
