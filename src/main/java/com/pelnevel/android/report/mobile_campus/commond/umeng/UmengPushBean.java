/*
 * Data holder for a push message. Only body and extra can be read from outside, and Body in turn
 * exposes only its title and text. Every field is filled by whatever builds the object, since no
 * setters exist.
 */
package com.pelnevel.android.report.mobile_campus.commond.umeng;

import java.util.Map;

/**
 * 友盟推送消息体（厂商通道点击时以 JSON 放在 Intent 的 "umeng_push" 中）：
 * body 为通知标题与正文，extra 为业务附加数据（可解析为 JPushExtraBean）。
 */
public class UmengPushBean {
    private String msg_id;
    private String display_type;
    private Body body;
    private Map<String, String> extra;

    public Body getBody() {
        return body;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    /**
     * 通知内容
     */
    public static class Body {
        private String title;
        private String text;
        private String ticker;
        private String after_open;

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }
    }
}
