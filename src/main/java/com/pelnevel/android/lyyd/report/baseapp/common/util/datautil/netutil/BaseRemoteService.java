package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil;

/**
 * 远程服务的基类，即 {@link BaseApi}（sendRequest / sendListRequest）
 */
public class BaseRemoteService extends BaseApi {
}
