package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.NewsAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.QuickAppsAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean;

import java.util.List;

/**
 * 中心卡片：图标、名称、描述、快捷应用网格与快捷资讯列表。
 */
public class CenterModuleView extends LinearLayout {
    private final ImageView titleImage;
    private final TextView titleView;
    private final TextView descriptionView;
    private final QuickAppsAdapter appsAdapter;
    private final NewsAdapter newsAdapter;
    private final RecyclerView newsList;
    private OnItemChildClickListener listener;

    public CenterModuleView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        int pad = dp(12);
        setPadding(pad, pad, pad, pad);
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        titleImage = new ImageView(context);
        header.addView(titleImage, new LayoutParams(dp(36), dp(36)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.parseColor("#333333"));
        descriptionView = new TextView(context);
        descriptionView.setTextColor(Color.parseColor("#666666"));
        texts.addView(titleView);
        texts.addView(descriptionView);
        LayoutParams tp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        tp.leftMargin = dp(8);
        header.addView(texts, tp);
        addView(header);

        RecyclerView apps = new RecyclerView(context);
        apps.setLayoutManager(new GridLayoutManager(context, 4));
        appsAdapter = new QuickAppsAdapter(context);
        appsAdapter.setOnQuickAppClickListener((type, position) -> {
            if (listener != null) {
                listener.onItemChildClick(type, position);
            }
        });
        apps.setAdapter(appsAdapter);
        addView(apps, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        newsList = new RecyclerView(context);
        newsList.setLayoutManager(new LinearLayoutManager(context));
        newsAdapter = new NewsAdapter(context);
        newsAdapter.setOnNewsClickListener((type, position) -> {
            if (listener != null) {
                listener.onItemChildClick(type, position);
            }
        });
        newsList.setAdapter(newsAdapter);
        addView(newsList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setRlBack(int color) {
        setBackgroundColor(color);
        // the name and description stay readable on the centre's colour: light on a dark card
        int text = ColorUtils.calculateLuminance(color) < 0.4 ? Color.WHITE : Color.parseColor("#333333");
        titleView.setTextColor(text);
        descriptionView.setTextColor(text);
    }

    public void setTitleImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).into(titleImage);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title == null ? "" : title);
    }

    public void setDescription(String description) {
        descriptionView.setText(description == null ? "" : description);
    }

    public void setQuickApps(List<ZhyBean.CenterBean.QuickAppsBean> apps) {
        appsAdapter.setAppList(apps);
        appsAdapter.notifyDataSetChanged();
    }

    public void setNewsVisible(boolean visible) {
        newsList.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setNewsBack(String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        try {
            newsList.setBackgroundColor(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void setNewsLineColor(String color) {
        newsAdapter.setLineColor(color);
    }

    public void setQuickNews(List<ZhyBean.CenterBean.QuickNewsBean> news) {
        newsAdapter.setNewsList(news);
        newsAdapter.notifyDataSetChanged();
    }

    public void setOnItemChildClick(OnItemChildClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(CenterModuleClickType type, int position);
    }
}
