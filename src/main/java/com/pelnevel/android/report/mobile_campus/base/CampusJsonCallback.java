package com.pelnevel.android.report.mobile_campus.base;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;

/**
 * 单对象 JSON 回调的另一个名字，行为同 {@link JsonCallback}
 */
public class CampusJsonCallback<T> extends JsonCallback<T> {

    public CampusJsonCallback(Class<T> clazz) {
        super(clazz);
    }
}
