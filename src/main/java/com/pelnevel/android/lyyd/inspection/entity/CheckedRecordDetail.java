package com.pelnevel.android.lyyd.inspection.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A dorm inspection record: dorm number, comment, photos and the four ratings
 * (overall, hygiene, tidiness, electrical safety).
 */
public class CheckedRecordDetail implements Serializable {
    public String xlh;
    public String qsh;
    public String py;
    public List<String> tp;
    public String ztqk;
    public String wsqk;
    public String zjcd;
    public String ydaq;
}
