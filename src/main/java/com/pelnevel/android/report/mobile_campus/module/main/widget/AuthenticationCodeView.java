package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.view.Gravity;

/**
 * 身份码卡片：显示服务端下发的文本码。
 */
public class AuthenticationCodeView extends SimpleRowView {
    public AuthenticationCodeView(Context context) {
        super(context);
        titleView.setGravity(Gravity.CENTER);
    }

    public void setCode(String code) {
        titleView.setText(nn(code));
    }
}
