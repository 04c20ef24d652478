package com.pelnevel.android.report.mobile_campus.module.app.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.report.baselibrary.framework.imageloader.options.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.view.listener.OnViewClickListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageLoadUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.IntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.autoScrollViewPager.AutoScrollViewPager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.autoScrollViewPager.indicator.PageIndicatorView;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.adapter.AdBannerPagerAdapter;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDXYBannerInfo;

import java.util.ArrayList;
import java.util.List;

public class AppBannerView extends FrameLayout {

    private final static int BANNER_INTERVAL = 3000;

    private List<YDXYBannerInfo> mDataset;

    private AutoScrollViewPager autoScrollViewPager;
    private ImageView bannerImage;

    private PageIndicatorView indicatorView;

    private AdBannerPagerAdapter bannerAdapter;

    private ViewPager.OnPageChangeListener onPageChangeListener;

    private ViewPager.OnPageChangeListener bannerPageChangeListener;

    private final DisplayOptions displayNetImgOption = ImageLoadUtil.buildDisplayOptions(0, R.mipmap.social_banner_default,
            R.mipmap.social_banner_default, R.mipmap.social_banner_default, true);

    public AppBannerView(@NonNull Context context) {
        super(context);
        init();

    }

    private void init() {
        mDataset = new ArrayList<>();
        bannerAdapter = new AdBannerPagerAdapter(getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_app_banner, this, true);
        autoScrollViewPager = findViewById(R.id.main_head_viewpager);
        bannerImage = findViewById(R.id.main_head_image);
        indicatorView = findViewById(R.id.main_head_indicator);
        autoScrollViewPager.setIsHandMoveScroll(true);
        autoScrollViewPager.setInterval(BANNER_INTERVAL);
        autoScrollViewPager.startAutoScroll();
        autoScrollViewPager.setAdapter(bannerAdapter);
    }


    public AppBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    public void setData(List<YDXYBannerInfo> ydxyBannerInfos) {
        mDataset = ydxyBannerInfos;
        if (null == ydxyBannerInfos || ydxyBannerInfos.isEmpty()) {
            indicatorView.setCount(0);
            indicatorView.setVisibility(View.GONE);
            autoScrollViewPager.setVisibility(View.GONE);
            bannerImage.setVisibility(View.VISIBLE);
            bannerImage.setOnClickListener(null);
            ImageLoadUtil.loadImage(getContext(), R.mipmap.icon_share, null, bannerImage, true, null, 1.0F);
        } else if (mDataset.size() == 1) {
            indicatorView.setCount(0);
            indicatorView.setVisibility(View.GONE);
            autoScrollViewPager.setVisibility(View.GONE);
            bannerImage.setVisibility(View.VISIBLE);
            bannerImage.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    if (!TextUtils.isEmpty(mDataset.get(0).URL)) {
                        YDAPPInfo.DATABean data = new YDAPPInfo.DATABean();
                        data.setYYID("");
                        data.setYYMC("");
                        data.setURL(mDataset.get(0).URL);
                        data.setLX("2");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("appInfo", data);
                        bundle.putBoolean("h5", true);
                        IntentUtil.startActivity(view.getContext(), AppConstants.APP_WEB_PAGE, bundle);
                    }
                }
            });
            ImageLoadUtil.displayImage(0, mDataset.get(0).TP, bannerImage, displayNetImgOption);
        } else {
            indicatorView.setCount(mDataset.size());
            indicatorView.setVisibility(View.VISIBLE);
            autoScrollViewPager.setVisibility(View.VISIBLE);
            autoScrollViewPager.removeOnPageChangeListener(bannerPageChangeListener);
            bannerPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (mDataset != null && mDataset.size() > 0) {
                        int index = position % mDataset.size();
                        indicatorView.setSelection(index);
                    }
                    if (onPageChangeListener != null && mDataset != null && mDataset.size() > 0) {
                        int index = position % mDataset.size();
                        onPageChangeListener.onPageSelected(index);
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (onPageChangeListener != null) {
                        onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (onPageChangeListener != null) {
                        onPageChangeListener.onPageScrollStateChanged(state);
                    }
                }
            };
            autoScrollViewPager.addOnPageChangeListener(bannerPageChangeListener);
            bannerImage.setVisibility(View.GONE);
            bannerAdapter.setBanners(ydxyBannerInfos);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }
}
