package com.pelnevel.android.lyyd.base.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One usage-statistics entry: a source (yyid) with its type, action and the times it was used.
 */
public class AnalysisInBean {
    private String source;
    private String yyid;
    private String actions;
    private List<String> timeList = new ArrayList<>();

    public void setSource(String source) { this.source = source; }

    public String getYyid() { return yyid; }

    public void setYyid(String yyid) { this.yyid = yyid; }

    public void setActions(String actions) { this.actions = actions; }

    public List<String> getTimeList() {
        if (timeList == null) {
            timeList = new ArrayList<>();
        }
        return timeList;
    }

    public void setTimeList(List<String> timeList) { this.timeList = timeList; }
}
