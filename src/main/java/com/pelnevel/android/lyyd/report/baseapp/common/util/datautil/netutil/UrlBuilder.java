/*
 * Builds a NetRequest from an address and parameters of any accepted shape: toParamMap picks a
 * branch by the argument's type or leading character and writes string pairs into one map, with
 * putJson and decode as helpers for JSON and query text.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 由地址和参数组成 {@link NetRequest}。参数可以是 null、Map、JSON 对象字符串或 "a=1&b=2" 形式的字符串。
 */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    public static NetRequest build(String url, Object params) {
        NetRequest request = new NetRequest(url);
        request.params.putAll(toParamMap(params));
        return request;
    }

    /**
     * 把各种形式的参数变成表单参数表；JSON 里的对象/数组值以 JSON 文本放入
     */
    public static Map<String, String> toParamMap(Object params) {
        // Insertion order follows the input; a repeated key keeps its last value.
        Map<String, String> map = new LinkedHashMap<>();
        if (params == null) {
            return map;
        }
        if (params instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) params).entrySet()) {
                if (e.getKey() != null) {
                    // Null keys are dropped and null values become "", so {k=null} gives k="".
                    map.put(String.valueOf(e.getKey()), e.getValue() == null ? "" : String.valueOf(e.getValue()));
                }
            }
            return map;
        }
        if (params instanceof JsonObject) {
            putJson(map, (JsonObject) params);
            return map;
        }
        // Any other object is read through its text; blank text gives an empty map.
        String text = String.valueOf(params).trim();
        if (text.isEmpty()) {
            return map;
        }
        // Text such as "{oops" fails to parse and falls through, becoming the single key "{oops"
        // with value "".
        if (text.startsWith("{")) {
            try {
                putJson(map, new JsonParser().parse(text).getAsJsonObject());
                return map;
            } catch (RuntimeException ignored) {
                // not JSON after all: read it as a query string below
            }
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            // Splits on the first '=' only: "x=1=2" gives x="1=2", and "flag" gives flag="".
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(decode(k), decode(v));
        }
        return map;
    }

    private static void putJson(Map<String, String> map, JsonObject obj) {
        for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
            JsonElement v = e.getValue();
            if (v == null || v.isJsonNull()) {
                map.put(e.getKey(), "");
            } else if (v.isJsonPrimitive()) {
                // Primitives become their text, so 1 gives "1" and true gives "true"; nested
                // objects and arrays stay compact JSON text.
                map.put(e.getKey(), v.getAsString());
            } else {
                map.put(e.getKey(), v.toString());
            }
        }
    }

    private static String decode(String s) {
        try {
            // Also turns '+' into a space; a malformed escape such as "%zz" throws
            // IllegalArgumentException and the raw text is kept.
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
