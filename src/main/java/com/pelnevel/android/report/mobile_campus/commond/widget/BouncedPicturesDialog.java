/*
 * Shows a list of banner pictures in a title-less dialog with a transparent background, one
 * picture per swipeable page, plus a close button and an "n/total" indicator. The pictures live in
 * the dialog's own list, which the pager adapter reads directly. setPictures can be called before
 * or after the dialog is shown, because onCreate builds the adapter from whatever the list holds
 * at that moment. Tapping a picture that has a URL opens it and dismisses the dialog.
 */
package com.pelnevel.android.report.mobile_campus.commond.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelnevel.android.lyyd.base.UrlUtil;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpUtil;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainMessageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录后弹出的图片：可左右翻看，点击带链接的图片打开链接并关闭弹窗，右上角关闭。
 */
public class BouncedPicturesDialog extends Dialog {
    /**
     * Owned copy of the caller's entries: setPictures copies them in, so later changes to the
     * caller's list do not reach the pager.
     */
    private final List<MainMessageItem.DataBannerBean> pictures = new ArrayList<>();
    private ViewPager viewPager;
    private TextView indicatorView;
    private PicturesAdapter adapter;

    public BouncedPicturesDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the framework rejects window features requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mobile_campus_dialog_bounced_pictures);
        if (getWindow() != null) {
            // Clears the default dialog frame so only the layout's own background is visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        viewPager = findViewById(R.id.vpPictures);
        indicatorView = findViewById(R.id.tvPictureIndicator);
        findViewById(R.id.ivPictureClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adapter = new PicturesAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
        // Covers pictures set before the first show: the pager starts on page 0 and the indicator
        // matches the current list size.
        updateIndicator(0);
    }

    /** 要显示的图片，替换之前的 */
    public void setPictures(List<MainMessageItem.DataBannerBean> list) {
        pictures.clear();
        if (list != null) {
            pictures.addAll(list);
        }
        // adapter stays null until onCreate has run. Before that, the list is only stored here and
        // onCreate picks it up.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // Resets to the first page without animation so the page and the indicator agree after
            // the list is replaced.
            viewPager.setCurrentItem(0, false);
            updateIndicator(0);
        }
    }

    private void updateIndicator(int position) {
        if (indicatorView == null) {
            return;
        }
        // With one picture or none the indicator is hidden. With five pictures at position 1 it
        // reads "2/5".
        if (pictures.size() > 1) {
            indicatorView.setVisibility(View.VISIBLE);
            indicatorView.setText((position + 1) + "/" + pictures.size());
        } else {
            indicatorView.setVisibility(View.GONE);
        }
    }

    private class PicturesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Captured as final so this page's click listener acts on this page's bean.
            final MainMessageItem.DataBannerBean bean = pictures.get(position);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setContentDescription(bean.TITLE);
            // The stored PICTURE value goes through UrlUtil.getFullUrl before Glide loads it.
            Glide.with(container.getContext()).load(UrlUtil.getFullUrl(bean.PICTURE)).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A picture without a URL ignores taps and leaves the dialog open.
                    if (!TextUtils.isEmpty(bean.URL)) {
                        AppJumpUtil.openUrl(getContext(), bean.TITLE, bean.URL);
                        dismiss();
                    }
                }
            });
            // Each page fills the pager in both directions.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page is reported as changed, so notifyDataSetChanged after setPictures
            // rebuilds all pages instead of keeping views bound to old beans.
            return POSITION_NONE;
        }
    }
}
