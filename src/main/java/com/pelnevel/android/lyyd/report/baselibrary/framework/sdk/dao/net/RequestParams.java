package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net;

/**
 * Description: NetApi 的请求参数
 */
public class RequestParams {
}
