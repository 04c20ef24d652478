package com.pelnevel.android.report.mobile_campus.net;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;

/**
 * 列表 JSON 回调的另一个名字，行为同 {@link JsonRequestCallback}
 */
public class ResponseCallback<T> extends JsonRequestCallback<T> {

    public ResponseCallback(Class<T> clazz) {
        super(clazz);
    }
}
