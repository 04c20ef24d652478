package com.pelnevel.android.report.mobile_campus.commond.jpush;

import java.io.Serializable;

/**
 * 推送附加数据：消息类型 LX 决定跳转目标，TITLE/CONTENT 为通知标题与正文。
 * 字段名与推送 extra 的键一致（Gson 按字段名解析），并经 Intent 的 "jpush_extra" 传递。
 */
public class JPushExtraBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 消息类型 */
    public String LX;
    /** 业务 id（消息、待办、应用等） */
    public String ID;
    /** 应用 id */
    public String YYID;
    /** 跳转地址 */
    public String URL;
    /** 通知标题 */
    public String TITLE;
    /** 通知正文 */
    public String CONTENT;

    public String getLX() {
        return LX;
    }
}
