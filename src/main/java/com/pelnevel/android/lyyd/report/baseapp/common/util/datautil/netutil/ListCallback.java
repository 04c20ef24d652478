package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil;

/**
 * 列表 JSON 回调的另一个名字，行为同 {@link JsonRequestCallback}
 */
public class ListCallback<T> extends JsonRequestCallback<T> {

    public ListCallback(Class<T> clazz) {
        super(clazz);
    }
}
