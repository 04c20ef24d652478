/*
 * Probes a fixed web address in the background and turns the result into a failure report on a
 * network request callback. getBaiduUtil builds a BaiduTask, registers a lambda that maps the
 * status code to an error code and message, then starts the task; the task fetches the address off
 * the main thread and passes the code back in onPostExecute. Every outcome, including a successful
 * response, ends in onFailure.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.getBaiduUtil;

import android.os.AsyncTask;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.RequestCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.xutils.ex.HttpException;

public enum BaiduUtil {
    INSTANCE;

    /**
     * Description: 访问百度判断网络状况，并通过回调返回失败信息
     */
    public void getBaiduUtil(final Object extra, final RequestCallback requestCallback) {
        BaiduTask baiduTask = new BaiduTask();
        baiduTask.setCallback(responseCode -> {
            if (null != requestCallback) {
                // Example: a 503 reply, or any exception mapped to 404 in doInBackground, reports
                // -7010 with the network message.
                if (responseCode >= 400 && responseCode <= 599) {
                    requestCallback.onFailure(-7010, "网络好像有点问题，过一会再试吧", "网络好像有点问题，过一会再试吧", extra);
                } else if (responseCode == -17) {
                    LogUtil.d(BaiduUtil.class, "网络异常超时");
                    requestCallback.onFailure(-3010, "网络好像有点问题，过一会再试吧", "网络好像有点问题，过一会再试吧", extra);
                } else {
                    LogUtil.d(BaiduUtil.class, "服务器超时");
                    requestCallback.onFailure(-7010, "服务器超时", "服务器超时", extra);
                }
            }
        });
        baiduTask.execute();
    }

    static class BaiduTask extends AsyncTask<Void, Void, Integer> {
        private StatusCallback callback;

        @Override
        protected Integer doInBackground(Void... params) {
            int responseCode;
            HttpURLConnection baiduUrlCon = null;
            try {
                // the probe address is a setting ("campus.probe"), so a run can point it at this machine
                URL baidu = new URL(System.getProperty("campus.probe", "https://www.baidu.com/"));
                baiduUrlCon = (HttpURLConnection) baidu.openConnection();
                baiduUrlCon.setConnectTimeout(5 * 1000);
                baiduUrlCon.setReadTimeout(5 * 1000);
                baiduUrlCon.setRequestMethod("GET");
                responseCode = baiduUrlCon.getResponseCode();
            } catch (Exception e) {
                if (e instanceof SocketTimeoutException) {
                    // -17 is the marker the callback above maps to -3010.
                    responseCode = -17;
                } else if (e instanceof HttpException) {
                    responseCode = ((HttpException) e).getCode();
                } else {
                    // Any other failure, such as an unreachable host, is folded into 404 so it
                    // takes the 400–599 branch.
                    responseCode = 404;
                }
            } finally {
                // Disconnect runs on both success and failure, releasing the connection before the
                // code is returned.
                if (baiduUrlCon != null) {
                    baiduUrlCon.disconnect();
                }
            }
            return responseCode;
        }

        @Override
        protected void onPostExecute(Integer responseCode) {
            super.onPostExecute(responseCode);
            if (null != callback) {
                callback.onResponseCode(responseCode);
            }
        }

        public void setCallback(StatusCallback callback) {
            this.callback = callback;
        }

        public interface StatusCallback {
            void onResponseCode(int responseCode);
        }
    }
}
