package com.pelnevel.android.report.mobile_campus.module.main.entity;

import java.io.Serializable;

/**
 * 首页一级 Tab：ID 1 微门户、2 iCampus、3 iOffice、4 ZHY；SORT 为排序号。
 */
public class MainTab implements Serializable {
    public String ID;
    public String NAME;
    public String SORT;
}
