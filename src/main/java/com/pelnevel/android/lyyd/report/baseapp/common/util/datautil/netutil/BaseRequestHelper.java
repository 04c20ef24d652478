package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil;

/**
 * 请求辅助类的基类，即 {@link BaseApi}（sendRequest）
 */
public class BaseRequestHelper extends BaseApi {
}
