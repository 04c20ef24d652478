/*
 * Builds one plain TextView per pager page, unlike FlycoTabLayout, which inflates a tab layout for
 * each page and reads many more tl_* attributes than the seven read here.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelnevel.android.report.mobile_campus.R;

/**
 * Stand-in for FlycoTabLayout's SlidingTabLayout: a scrollable row of title tabs bound to a
 * ViewPager (titles from the adapter's page titles). The current tab is drawn in the selected
 * text colour with an indicator line under it; tapping a tab moves the pager and tells the
 * OnTabSelectListener, swiping the pager moves the current tab.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private int mCurrentTab;
    private int mIndicatorColor;
    private int mIndicatorHeight;
    private int mIndicatorWidth;
    private int mTextSelectColor;
    private int mTextUnselectColor;
    private float mTextSizePx;
    private int mTabPadding;
    private OnTabSelectListener mListener;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        mIndicatorColor = ta.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, Color.parseColor("#1B68B7"));
        mIndicatorHeight = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_indicator_height, dp(2));
        mIndicatorWidth = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_indicator_width, -1);
        mTextSelectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, Color.parseColor("#333333"));
        mTextUnselectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, Color.parseColor("#999999"));
        mTextSizePx = ta.getDimension(R.styleable.SlidingTabLayout_tl_textsize, sp(14));
        mTabPadding = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_tab_padding, dp(12));
        ta.recycle();
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /** Binds to the pager: one tab per page, titled with the adapter's page title. */
    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title.toString());
        }
        mCurrentTab = mViewPager == null ? 0 : mViewPager.getCurrentItem();
        updateTabStyles();
    }

    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizePx);
        tab.setPadding(mTabPadding, 0, mTabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = mTabsContainer.indexOfChild(v);
                if (index < 0) {
                    return;
                }
                if (mViewPager.getCurrentItem() != index) {
                    mViewPager.setCurrentItem(index);
                    if (mListener != null) {
                        mListener.onTabSelect(index);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(index);
                }
            }
        });
        mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setTextColor(i == mCurrentTab ? mTextSelectColor : mTextUnselectColor);
        }
        invalidate();
    }

    public TextView getTitleView(int tab) {
        return (TextView) mTabsContainer.getChildAt(tab);
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setIndicatorColor(int indicatorColor) {
        mIndicatorColor = indicatorColor;
        invalidate();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /**
     * Empty here, so the indicator and the scroll jump once a page is selected rather than
     * following the swipe as they do in FlycoTabLayout.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        updateTabStyles();
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null || mIndicatorHeight <= 0) {
            return;
        }
        int width = mIndicatorWidth > 0 ? Math.min(mIndicatorWidth, tab.getWidth()) : tab.getWidth() - 2 * mTabPadding;
        int left = tab.getLeft() + (tab.getWidth() - width) / 2;
        int bottom = getHeight() - getPaddingBottom();
        mIndicatorPaint.setColor(mIndicatorColor);
        canvas.drawRect(left, bottom - mIndicatorHeight, left + width, bottom, mIndicatorPaint);
    }
}
