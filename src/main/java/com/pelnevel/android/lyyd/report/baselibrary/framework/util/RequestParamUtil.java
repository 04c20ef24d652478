package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameter helpers: a map of form parameters with string values, and JSON conversion.
 */
public final class RequestParamUtil {

    private static final Gson GSON = new Gson();

    private RequestParamUtil() {
    }

    /**
     * Copies a parameter map into form parameters; null values become "".
     */
    public static Map<String, String> fromMap(Map<?, ?> map) {
        Map<String, String> params = new LinkedHashMap<>();
        if (map == null) {
            return params;
        }
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (entry.getKey() == null) {
                continue;
            }
            Object value = entry.getValue();
            params.put(String.valueOf(entry.getKey()), value == null ? "" : (value instanceof String ? (String) value : String.valueOf(value)));
        }
        return params;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Reads a JSON object text into a map. Text that is not a JSON object throws (JsonSyntaxException
     * or IllegalArgumentException), so callers can tell a JSON payload from plain text.
     */
    public static Map<String, Object> jsonToMap(String json) {
        Map<String, Object> map = GSON.fromJson(json, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        if (map == null) {
            throw new IllegalArgumentException("not a JSON object: " + json);
        }
        return map;
    }
}
