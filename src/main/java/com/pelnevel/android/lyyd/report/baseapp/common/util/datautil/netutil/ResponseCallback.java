package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil;

/**
 * 单对象 JSON 回调的另一个名字，行为同 {@link JsonCallback}
 */
public class ResponseCallback<T> extends JsonCallback<T> {

    public ResponseCallback(Class<T> clazz) {
        super(clazz);
    }
}
