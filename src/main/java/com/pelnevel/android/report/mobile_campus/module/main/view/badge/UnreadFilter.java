package com.pelnevel.android.report.mobile_campus.module.main.view.badge;

import com.pelnevel.android.report.mobile_campus.module.app.entity.UnreadNum;

import java.util.ArrayList;

/**
 * 接收未读数的列表（应用网格等）：按 YYID 取出自己的未读数。
 */
public interface UnreadFilter {
    /**
     * @return 是否有条目带未读数
     */
    boolean accept(ArrayList<UnreadNum> nums);
}
