/*
 * Turns one exam record into six key/value rows, one per field in the order below, for display; a
 * null exam yields an empty list.
 */
package com.pelnevel.android.lyyd.examination.adapter;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.KeyValueEntity;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ICampusList;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the key/value rows shown for one exam.
 */
public class FinishExamListAdapter {

    public static List<KeyValueEntity> createFinishExamBeanList(ICampusList.EXAMINATIONBean.EXAMDATABean exam) {
        List<KeyValueEntity> list = new ArrayList<>();
        if (exam == null) {
            return list;
        }
        add(list, "考试科目", exam.KMMC);
        add(list, "开始时间", exam.KSSJ);
        add(list, "结束时间", exam.JSSJ);
        add(list, "考试地点", exam.KSDD);
        add(list, "座位号", exam.ZWH);
        add(list, "考试类型", exam.KSLX);
        return list;
    }

    private static void add(List<KeyValueEntity> list, String key, String value) {
        // Empty and null values become an empty string, so every row is present even for a partly
        // filled exam and the count stays six.
        list.add(new KeyValueEntity(key, TextUtils.isEmpty(value) ? "" : value));
    }
}
