package com.pelnevel.android.lyyd.base.bean;

import java.util.List;

/**
 * The stored usage-statistics document: the time of the last record and all entries.
 */
public class AnalysisOutBean {
    private long lastTime;
    private List<AnalysisInBean> analysisDatas;

    public long getLastTime() { return lastTime; }

    public void setLastTime(long lastTime) { this.lastTime = lastTime; }

    public List<AnalysisInBean> getAnalysisDatas() { return analysisDatas; }

    public void setAnalysisDatas(List<AnalysisInBean> analysisDatas) { this.analysisDatas = analysisDatas; }
}
