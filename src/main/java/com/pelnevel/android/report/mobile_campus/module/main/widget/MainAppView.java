package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

/**
 * 首页应用块：图标、名称、副标题，右上角显示未读数（unReadNum / unReadTip）。
 */
public class MainAppView extends SimpleRowView {
    private boolean last;

    public MainAppView(Context context) {
        super(context);
        iconView.setVisibility(View.VISIBLE);
    }

    public void setData(String icon, YDAPPInfo.DATABean app, String subtitle, boolean last) {
        this.last = last;
        String name = app == null ? "" : nn(app.getYYMC());
        if (app != null && app.unReadNum > 0) {
            name = name + " (" + app.unReadNum + ")";
        } else if (app != null && !TextUtils.isEmpty(app.unReadTip)) {
            name = name + " (" + app.unReadTip + ")";
        }
        titleView.setText(name);
        subtitleView.setText(nn(subtitle));
        if (!TextUtils.isEmpty(icon)) {
            Glide.with(getContext()).load(icon).into(iconView);
        } else {
            Glide.with(getContext()).load((String) null).into(iconView);
        }
    }
}
