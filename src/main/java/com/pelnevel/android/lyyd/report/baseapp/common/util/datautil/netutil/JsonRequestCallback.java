/*
 * Turns a response's data into a list: parseData asks findArray which array to read, then passes
 * each element to the inherited parseElement with the element class given to the constructor.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * 返回列表的 JSON 回调：data 为数组（或带一个数组字段的分页对象），逐项解析为 T
 */
public class JsonRequestCallback<T> extends BaseJsonCallback<ArrayList<T>> {

    /**
     * Preferred names for the array field of a paged object, tried in this order before any other
     * field.
     */
    private static final String[] LIST_FIELDS = {"list", "rows", "records", "items", "data"};

    protected final Class<T> clazz;

    public JsonRequestCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    protected ArrayList<T> parseData(JsonElement data) {
        ArrayList<T> list = new ArrayList<>();
        JsonArray array = findArray(data);
        // No array means null, JSON null, a primitive, or an object with no array-valued field.
        if (array != null) {
            for (JsonElement e : array) {
                list.add(parseElement(e, clazz));
            }
        } else if (data != null && data.isJsonObject() && data.getAsJsonObject().size() > 0) {
            // A single object where a list was expected counts as a list of one.
            list.add(parseElement(data, clazz));
        }
        // Never null: null data, a primitive or an empty object {} all give an empty list.
        return list;
    }

    static JsonArray findArray(JsonElement data) {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        if (data.isJsonArray()) {
            return data.getAsJsonArray();
        }
        if (data.isJsonObject()) {
            JsonObject obj = data.getAsJsonObject();
            for (String f : LIST_FIELDS) {
                if (obj.has(f) && obj.get(f).isJsonArray()) {
                    return obj.getAsJsonArray(f);
                }
            }
            // Fallback is the first array-valued field in the object's own order, so
            // {"total":2,"page":[...]} yields page even though page is not in LIST_FIELDS.
            for (Map.Entry<String, JsonElement> entry : obj.entrySet()) {
                if (entry.getValue().isJsonArray()) {
                    return entry.getValue().getAsJsonArray();
                }
            }
        }
        return null;
    }
}
