/*
 * A single shared StatisticsCallback that passes every event to AnalysisReporter.record, tagging
 * plain events "WD" and page views "SY".
 */
package com.pelnevel.android.lyyd.base.messaging;

import com.pelnevel.android.lyyd.base.statistics.StatisticsCallback;
import com.pelnevel.android.lyyd.base.statistics.upload.StatisticsUploader;

public class StatReporterImpl implements StatisticsCallback {
  /**
   * The only instance, since the constructor is private.
   */
  public static StatisticsCallback instance = new StatReporterImpl();
  private StatisticsUploader uploader = new StatisticsUploader();

  private StatReporterImpl() {
  }

  @Override
  public void recordEvent(String yyid, String action) {
    recordEventWithLabel("WD", yyid, action);
  }

  @Override
  public void recordPageView(String yyid, String action) {
    recordEventWithLabel("SY", yyid, action);
  }

  @Override
  public void recordEventWithLabel(String sourceType, String yyid, String action) {
    AnalysisReporter.record(sourceType, yyid, action);
  }
}
