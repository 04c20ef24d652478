/*
 * Keeps a usage log in Hawk under "analysis_key" as one Gson-serialised AnalysisOutBean and
 * uploads it at most once per local day. record reads the stored document, or starts an empty one,
 * and stamps it with the current time. It then adds that time to the entry whose yyid matches the
 * source, or adds a new entry, and writes the whole document back. uploadIfNewDay checks the
 * stored last time against now through isDifferentDay and sends the document through
 * StatisticsUploader only when the day has changed.
 */
package com.pelnevel.android.lyyd.base.messaging;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.bean.AnalysisInBean;
import com.pelnevel.android.lyyd.base.bean.AnalysisOutBean;
import com.pelnevel.android.lyyd.base.statistics.upload.StatisticsUploader;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AppLogger;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AnalysisReporter {

  /**
   * source must not be null once the list has entries, since it is compared through source.equals.
   * Times are kept as decimal strings of epoch milliseconds.
   */
  public static void record(String sourceType, String source, String action) {
    AnalysisOutBean analysisOutBean;
    String localData = (String) Hawk.get("analysis_key");
    if (!TextUtils.isEmpty(localData)) {
      analysisOutBean = new Gson().fromJson(localData, AnalysisOutBean.class);
    } else {
      analysisOutBean = new AnalysisOutBean();
    }
    long currentTime = System.currentTimeMillis(); // 记录时间
    // lastTime moves to this call's time on every record, and uploadIfNewDay compares against this
    // value.
    analysisOutBean.setLastTime(currentTime);
    List<AnalysisInBean> analysisInBeanList = analysisOutBean.getAnalysisDatas();
    if (analysisInBeanList != null && analysisInBeanList.size() > 0) {
      int sameIndex = -1;
      // The loop does not stop at a match, so if several entries share the yyid the last one gets
      // the time.
      for (int i = 0; i < analysisInBeanList.size(); i++) {
        if (source.equals(analysisInBeanList.get(i).getYyid())) {
          sameIndex = i;
        }
      }
      if (sameIndex != -1) {
        // An existing entry keeps its first source type and action, and only its time list grows.
        // Removing it and reinserting it at sameIndex keeps its place in the list.
        AnalysisInBean analysisInBean = analysisInBeanList.get(sameIndex);
        analysisInBeanList.remove(sameIndex);
        List<String> timeList = analysisInBean.getTimeList();
        timeList.add(currentTime + "");
        analysisInBean.setTimeList(timeList); // 加入记录
        analysisInBeanList.add(sameIndex, analysisInBean); // 放回原位置
      } else {
        AnalysisInBean analysisInBean = new AnalysisInBean();
        analysisInBean.setSource(sourceType);
        analysisInBean.setYyid(source);
        analysisInBean.setActions(action);
        List<String> timeList = new ArrayList<>();
        timeList.add(currentTime + "");
        analysisInBean.setTimeList(timeList); // 加入记录
        analysisInBeanList.add(analysisInBean); // 加入列表
      }
    } else {
      analysisInBeanList = new ArrayList<>();
      AnalysisInBean analysisInBean = new AnalysisInBean();
      analysisInBean.setSource(sourceType);
      analysisInBean.setYyid(source);
      analysisInBean.setActions(action);
      List<String> timeList = new ArrayList<>();
      timeList.add(currentTime + "");
      analysisInBean.setTimeList(timeList); // 加入记录
      analysisInBeanList.add(analysisInBean);
    }
    analysisOutBean.setAnalysisDatas(analysisInBeanList);
    // The whole document is rewritten on every call, so it grows with every recorded time until an
    // upload clears it.
    Hawk.put("analysis_key", new Gson().toJson(analysisOutBean));
    AppLogger.print("统计数据", analysisOutBean);
  }

  /**
   * Nothing is sent when no document is stored. The stored document is cleared only when the
   * reply's code is "0"; otherwise it stays and is sent again on a later call.
   */
  public static void uploadIfNewDay() {
    String localData = (String) Hawk.get("analysis_key");
    if (!TextUtils.isEmpty(localData)) {
      AnalysisOutBean analysisOutBean = new Gson().fromJson(localData, AnalysisOutBean.class);
      // 若是同一天中，则无需上传
      boolean shouldUpload = isDifferentDay(analysisOutBean.getLastTime(),
        System.currentTimeMillis());
      // record moves lastTime forward, so the upload happens on the first call made on a later day
      // than the last record.
      if (shouldUpload) {
        // 上传
        new StatisticsUploader().uploadAnalysis(analysisOutBean, new JsonCallback<String>(String.class) {
          @Override
          public void onStart(Object tag) {

          }

          @Override
          public void onSuccess(String code, String message, String status, String result, Object tag) {
            if ("0".equals(code)) {
              // TextUtils.isEmpty treats this empty string as no data, so the next record starts a
              // new document.
              Hawk.put("analysis_key", "");
            }
          }

          @Override
          public void onFailure(String errorCode, String errorMsg, String errorTrace, Object tag) {

          }
        });
      }
    }


  }

  /**
   * Year with month, then day-of-month, are compared. For example, last 31 Jan and now 1 Feb gives true
   * because the months differ. Same month, 5th to 12th, gives diff 7, so true. The same day gives
   * false.
   */
  private static boolean isDifferentDay(long lastRecordTime, long currentTime) {
    // formatDate uses the device's default time zone, so day boundaries are local.
    String lastRecordMonth = formatDate(lastRecordTime, "yyyyMM");
    String lastRecordDate = formatDate(lastRecordTime, "dd");
    String currentDateMonth = formatDate(currentTime, "yyyyMM");
    String currentDateDate = formatDate(currentTime, "dd");
    if (!lastRecordMonth.equals(currentDateMonth)) {
      // 若是不同月份中，则必然是不同日
      return true;
    }
    // A leading zero is dropped before parsing, so "09" becomes "9".
    if (lastRecordDate.startsWith("0")) {
      lastRecordDate = lastRecordDate.substring(1);
    }
    if (currentDateDate.startsWith("0")) {
      currentDateDate = currentDateDate.substring(1);
    }
    // Within one month only a later day counts. For example, last day "12" and current "10" give
    // diff -2 and false.
    int diff = Integer.parseInt(currentDateDate) - Integer.parseInt(lastRecordDate);
    return diff > 0;
  }

  /**
   * 按自定义格式返回日期字符串
   * @param timeInMills 时间毫秒
   * @param pattern 模版
   * @return 格式化后的字符串
   */
  public static String formatDate(long timeInMills, String pattern) {
    // A new SimpleDateFormat is made per call, with the default locale and time zone.
    SimpleDateFormat sdf = new SimpleDateFormat(pattern);
    return sdf.format(new Date(timeInMills));
  }

}
