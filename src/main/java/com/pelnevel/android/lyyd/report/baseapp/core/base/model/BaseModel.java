package com.pelnevel.android.lyyd.report.baseapp.core.base.model;

/**
 * 数据模型基类
 */
public abstract class BaseModel {
}
