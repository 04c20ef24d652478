package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * JSON 接口回调的公共部分。服务器返回 {"code":"0","msg":"ok","data":...}，"0" 为成功。
 * <p>
 * 顺序：onStart → onSuccess（code 为 "0"）或 onFailure（其它 code、HTTP 错误、解析失败、网络异常）→ onFinish，
 * 都在主线程。钩子都不是抽象的；网络不通时先 onNetworkError，再 onFailure。
 * onSuccess 的参数：(code, msg, data 的原文（字符串取值，对象/数组取 JSON 文本，缺失为 null）, data 解析结果, tag)；onFailure 的参数：(code, msg, 详情, tag)。
 *
 * @param <R> data 解析后的类型
 */
public abstract class BaseJsonCallback<R> {

    protected static final Gson GSON = new Gson();

    /**
     * 把 data 节点解析为回调类型，data 缺失时为 null
     */
    protected abstract R parseData(JsonElement data);

    public void onStart(Object tag) {
    }

    public void onSuccess(String code, String msg, String json, R data, Object tag) {
    }

    public void onFailure(String code, String msg, String detail, Object tag) {
    }

    /**
     * 网络不通（连不上、超时）
     */
    public void onNetworkError(Object tag) {
    }

    public void onFinish(Object tag) {
    }

    /**
     * 上传/下载进度
     */
    public void onProgress(long total, long current, boolean isDownloading, Object tag) {
    }

    /**
     * 把一个 JSON 节点解析为 clazz：String 取原文（字符串取值，对象/数组取 JSON 文本），其它类型用 gson
     */
    @SuppressWarnings("unchecked")
    protected static <X> X parseElement(JsonElement e, Class<X> clazz) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (clazz == null || clazz == Object.class) {
            return (X) GSON.fromJson(e, Object.class);
        }
        if (clazz == String.class) {
            return (X) (e.isJsonPrimitive() ? e.getAsString() : e.toString());
        }
        if (clazz == JsonElement.class) {
            return (X) e;
        }
        return GSON.fromJson(e, clazz);
    }
}
