package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil;

/**
 * 列表 JSON 回调的另一个名字，行为同 {@link JsonRequestCallback}
 */
public class ListResponseCallback<T> extends JsonRequestCallback<T> {

    public ListResponseCallback(Class<T> clazz) {
        super(clazz);
    }
}
