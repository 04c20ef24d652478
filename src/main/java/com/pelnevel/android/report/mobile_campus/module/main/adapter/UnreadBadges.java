/*
 * Static helpers for the home-page lists. apply matches unread counts to apps by YYID and stores
 * them on each app; bind turns the stored unReadNum or unReadTip into a badge; loadImage shows an
 * icon; openH5 opens a URL in the app's web page. bind reads only the fields that apply sets, so
 * apply has to run first.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelnevel.android.lyyd.base.UrlUtil;
import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.IntentUtil;
import com.pelnevel.android.report.mobile_campus.module.app.entity.UnreadNum;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页各列表共用：按 YYID 填入未读数、显示角标、加载图标、在网页页面打开链接。
 */
final class UnreadBadges {
    /**
     * The class has only static methods, so it is never instantiated.
     */
    private UnreadBadges() {
    }

    /**
     * 按 YYID 填入未读数（非数字的值作为提示文字）；返回是否有应用带未读。
     */
    static boolean apply(List<? extends YDAPPInfo.DATABean> apps, ArrayList<UnreadNum> nums) {
        if (apps == null || apps.isEmpty()) {
            return false;
        }
        // Maps each YYID to its raw READ_NUM. When two entries share a YYID, the later one wins,
        // and entries that are null or lack a YYID are skipped.
        Map<String, String> map = new HashMap<>();
        if (nums != null) {
            for (UnreadNum num : nums) {
                if (num != null && !TextUtils.isEmpty(num.YYID)) {
                    map.put(num.YYID, num.READ_NUM);
                }
            }
        }
        boolean hasUnread = false;
        for (YDAPPInfo.DATABean app : apps) {
            // Every app is reset first, so an app missing from nums loses any count or tip from an
            // earlier call.
            app.unReadNum = 0;
            app.unReadTip = null;
            String value = map.get(app.getYYID());
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            try {
                // Examples: " 5 " trims to 5 and marks the app unread; "0" or a negative number
                // gives no unread. A value that isn't an integer becomes the tip, leaves the count
                // at 0 and still counts as unread.
                app.unReadNum = Integer.parseInt(value.trim());
                hasUnread |= app.unReadNum > 0;
            } catch (NumberFormatException e) {
                app.unReadTip = value;
                hasUnread = true;
            }
        }
        return hasUnread;
    }

    /** 角标：数字（超过 99 显示 99+）或提示文字，没有时隐藏 */
    static void bind(TextView badgeView, YDAPPInfo.DATABean app) {
        if (badgeView == null) {
            return;
        }
        // A count takes priority over a tip: 120 shows "99+" and 7 shows "7". With no positive
        // count and no tip, the badge is hidden.
        if (app.unReadNum > 0) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(app.unReadNum > 99 ? "99+" : String.valueOf(app.unReadNum));
        } else if (!TextUtils.isEmpty(app.unReadTip)) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(app.unReadTip);
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    /** 加载网络图片（相对地址补全为服务器地址），失败或为空时显示占位图 */
    static void loadImage(ImageView imageView, String url, int placeholder) {
        // With no URL, no request is made and the placeholder is set directly.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholder);
            return;
        }
        // UrlUtil.getFullUrl completes a relative address. The placeholder shows while loading and
        // again if loading fails.
        Glide.with(imageView.getContext())
                .load(UrlUtil.getFullUrl(url))
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /** 在应用的网页页面（H5）打开统一待办 / 统一通知的链接 */
    static void openH5(Context context, String yyid, String url) {
        // Does nothing without a context or a URL.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        // A temporary app record carries the URL to the web page screen, with yyid naming the
        // caller's list and an empty name. It is passed under "appInfo" together with the h5 flag.
        YDAPPInfo.DATABean appInfo = new YDAPPInfo.DATABean();
        appInfo.setYYID(yyid);
        appInfo.setYYMC("");
        appInfo.setURL(url);
        appInfo.setLX("2");
        Bundle args = new Bundle();
        args.putSerializable("appInfo", appInfo);
        args.putBoolean("h5", true);
        IntentUtil.startActivity(context, AppConstants.APP_WEB_PAGE, args);
    }
}
