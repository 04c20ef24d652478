package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil;

import com.google.gson.JsonElement;

/**
 * 返回单个对象的 JSON 回调：data 解析为 T（T 为 String 时得到 data 的原文）
 */
public class JsonCallback<T> extends BaseJsonCallback<T> {

    protected final Class<T> clazz;

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    protected T parseData(JsonElement data) {
        return parseElement(data, clazz);
    }
}
