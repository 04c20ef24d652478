/*
 * Supplies banner pages for a ViewPager, repeating the banner list many times over so the pager
 * can keep swiping in one direction. Page positions map back to banners by modulo. Each page is a
 * new ImageView whose tap opens the banner's URL in the app's web page screen, through a DATABean
 * packed into a Bundle.
 */
package com.pelnevel.android.report.mobile_campus.module.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.report.baselibrary.framework.imageloader.options.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageLoadUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.IntentUtil;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDXYBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图 adapter：页数放大为图片数的若干倍以便循环滚动，点击打开图片的网页。
 */
public class AdBannerPagerAdapter extends PagerAdapter {
    /**
     * With 3 banners the pager reports 600 pages, and position 437 maps to 437 % 3 = 2, the third
     * banner.
     */
    private static final int LOOP = 200;

    private final Context context;
    private List<YDXYBannerInfo> banners = new ArrayList<>();
    /**
     * Built once and shared by every page.
     */
    private final DisplayOptions options = ImageLoadUtil.buildDisplayOptions(0, R.mipmap.social_banner_default,
            R.mipmap.social_banner_default, R.mipmap.social_banner_default, true);

    public AdBannerPagerAdapter(Context context) {
        this.context = context;
    }

    public void setBanners(List<YDXYBannerInfo> banners) {
        // Keeps the caller's list itself, not a copy. Null becomes an empty list so getCount and
        // the modulo below never see null.
        this.banners = banners == null ? new ArrayList<YDXYBannerInfo>() : banners;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One banner or none is not multiplied. A single banner therefore does not swipe to copies
        // of itself, and an empty list gives zero pages, so instantiateItem never divides by zero.
        return banners.size() > 1 ? banners.size() * LOOP : banners.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final YDXYBannerInfo banner = banners.get(position % banners.size());
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoadUtil.displayImage(0, banner.TP, imageView, options);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A banner without a URL does nothing on tap.
                if (TextUtils.isEmpty(banner.URL)) {
                    return;
                }
                YDAPPInfo.DATABean data = new YDAPPInfo.DATABean();
                data.setYYID("");
                // A null title becomes an empty string for the app name.
                data.setYYMC(banner.TITLE == null ? "" : banner.TITLE);
                data.setURL(banner.URL);
                data.setLX("2");
                Bundle bundle = new Bundle();
                bundle.putSerializable("appInfo", data);
                bundle.putBoolean("h5", true);
                bundle.putBoolean("isLoadOnly", true);
                IntentUtil.startActivity(v.getContext(), AppConstants.APP_WEB_PAGE, bundle);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Forces every page to be rebuilt after setBanners, since positions may now map to
        // different banners.
        return POSITION_NONE;
    }
}
