/*
 * Uploads collected analysis records. The list from AnalysisOutBean is turned into JSON with Gson
 * and placed under the single request parameter "data". A request is then made through
 * BaseApi.requestObject to the statistics count path on the server address from ServerUrls. The
 * outcome goes to the caller's JsonCallback.
 */
package com.pelnevel.android.lyyd.base.statistics.upload;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.bean.AnalysisOutBean;
import com.pelnevel.android.lyyd.base.statistics.StatisticsUrlConfig;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseApi;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.UrlBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RequestParamUtil;

import java.util.HashMap;
import java.util.Map;

public class StatisticsUploader extends BaseApi {

    StatisticsUrlConfig urlConfig = new StatisticsUrlConfig();

    public <T> void uploadAnalysis(AnalysisOutBean analysisOutBean, JsonCallback<T> jsonCallback){
        Map<String, String> param = new HashMap<>();

        Gson gson = new Gson();
        // Only the getAnalysisDatas list is serialized; other fields of the bean are not sent.
        String analysisJson = gson.toJson(analysisOutBean.getAnalysisDatas());
        param.put("data", analysisJson);
        // The full path is fixed here and appended to ServerUrls.getServerUrl().
        requestObject(UrlBuilder.build(ServerUrls.getServerUrl() + "/mobileapi_ydxy/api/new/statistics/count",
                RequestParamUtil.fromMap(param)), jsonCallback);
    }
}
