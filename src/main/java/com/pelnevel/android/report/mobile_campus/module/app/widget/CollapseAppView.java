package com.pelnevel.android.report.mobile_campus.module.app.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelnevel.android.lyyd.base.UrlUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.imageloader.options.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageLoadUtil;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

public class CollapseAppView extends FrameLayout {
    private final DisplayOptions options;
    private ImageView iv_icon;
    private TextView tv_num;

    public CollapseAppView(@NonNull Context context) {
        super(context);
        options = ImageLoadUtil.buildDisplayOptions(0, R.mipmap.default_app_icon, R.mipmap.default_app_icon, R.mipmap.default_app_icon, true);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_item_app_title_icon, this, true);
        iv_icon = findViewById(R.id.iv_app_icon);
        tv_num = findViewById(R.id.appage_app_unread_tv);
    }

    public CollapseAppView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        options = ImageLoadUtil.buildDisplayOptions(0, R.mipmap.default_app_icon, R.mipmap.default_app_icon, R.mipmap.default_app_icon, true);
        init();
    }

    public void setData(YDAPPInfo.DATABean itemBean) {
        setVisibility(itemBean == null ? GONE : VISIBLE);
        if (itemBean != null) {
            if (itemBean.unReadNum > 0) {
                tv_num.setVisibility(VISIBLE);
                tv_num.setText(itemBean.unReadNum > 99 ? "99+" : (itemBean.unReadNum + ""));
            } else {
                tv_num.setVisibility(GONE);
            }
            if ("ellipsisState".equals(itemBean.getYYID())) {
                iv_icon.setImageResource(R.mipmap.mobile_campus_app_more);
            } else if (itemBean.getYYID().equals("yibaogao")) {
                Glide.with(getContext()).load(R.raw.mobile_campus_ybg).apply(new RequestOptions().placeholder(R.mipmap.icon_share)).into(iv_icon);
            } else {
                ImageLoadUtil.displayImage(0, UrlUtil.getFullUrl(itemBean.getYYTB()), iv_icon, options);
            }
        }
    }
}
