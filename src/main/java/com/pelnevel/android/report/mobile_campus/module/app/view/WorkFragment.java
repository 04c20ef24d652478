package com.pelnevel.android.report.mobile_campus.module.app.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.LifeManagerConfig;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.LifeManagerSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.report.mobile_campus.module.common.FragmentFactory;
import com.pelnevel.android.report.mobile_campus.module.common.presenter.WorkPresenter;
import com.pelnevel.android.report.mobile_campus.module.app.adapter.TabPagerAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.view.badge.UnreadBadgePresenter;
import com.pelnevel.android.report.mobile_campus.module.main.view.badge.UnreadBadgeView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 应用Fragment
 */

public class WorkFragment extends BaseFragmentEx {
    private TabLayout tabLayout;

    private ViewPager viewPager;

    private MultiStateView multiStateView;

    private int currentTab = 1;

    private UnreadBadgeView fragmentCallback;

    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private TabPagerAdapter pagerAdapter;
    private AppFragmentV2 appFragment;

    private ImageView imgBack;
    private ImageView imgSearch;

    private String title;
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    private MarketFragment marketFragment;

    private WorkPresenter presenter;

    private void loadMarketTab() {
        presenter.loadSchoolMarket(new JsonCallback<Boolean>(Boolean.class) {

            @Override
            public void onFinish(Object response) {
                super.onFinish(response);
                if (tabTitles.size() <= 1) {
                    tabLayout.setSelectedTabIndicatorHeight(0);
                }
            }

            @Override
            public void onSuccess(String status, String result, String resultcode, Boolean data, Object call) {
                if (data) {
                    tabTitles.add("市场");
                    marketFragment = (MarketFragment) FragmentFactory.create("市场", fragmentCallback);
                    fragments.add(marketFragment);
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        }).execute(LifeManagerSession.getInstance().getSchoolId());
    }

    private void setupViewPager() {
        if (tabTitles.isEmpty()) {
            tabTitles.add(title);
            appFragment = (AppFragmentV2) FragmentFactory.create(title, fragmentCallback);
            fragments.add(appFragment);
        } else if (1 == tabTitles.size()) {
            appFragment = (AppFragmentV2) FragmentFactory.create(tabTitles.get(0), fragmentCallback);
            fragments.add(appFragment);
        } else {
            for (int i = 0; i < tabTitles.size(); i++) {
                String tabTitle = tabTitles.get(i);
                if (tabTitle.equals("应用")) {
                    appFragment = (AppFragmentV2) FragmentFactory.create(tabTitle, fragmentCallback);
                    fragments.add(appFragment);
                }
            }
        }

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        if (tab != null)
            tab.select();
        appFragment.setOnAppLoadedListener(new AppFragmentV2.OnAppDataLoadedListener() {
            @Override
            public void onDataLoaded(boolean isHasApp) {
                if (isHasApp) {
                    imgSearch.setVisibility(View.VISIBLE);
                } else {
                    imgSearch.setVisibility(View.GONE);
                }
            }
        });

        if (LifeManagerConfig.isMarketEnabled()) {
            loadMarketTab();
        } else {
            tabLayout.setSelectedTabIndicatorHeight(0);
        }
    }

    public static WorkFragment newInstance(UnreadBadgePresenter callback) {
        WorkFragment workFragment = new WorkFragment();
        Bundle args = new Bundle();
        workFragment.setArguments(args);
        workFragment.fragmentCallback = callback;
        return workFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_fragment_work;
    }

    @Override
    public void setToolbarHelper(ToolbarHelper toolbarHelper) {
        // DO nothing
    }

    @Override
    public void onRetry() {

    }

    @Override
    public boolean shouldRestoreState(Bundle savedState) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initViews() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (Build.VERSION.SDK_INT >= 23)
                activity.getWindow().setStatusBarColor(getResources().getColor(R.color.mobile_campus_title_color));
        }
        multiStateView = (MultiStateView) findViewById(R.id.work_multi_state_view);
        tabLayout = (TabLayout) findViewById(R.id.title_tablayout);
        imgBack = (ImageView) findViewById(R.id.img);
        imgSearch = (ImageView) findViewById(R.id.imgSearch);
        Drawable drawable = ContextCompat.getDrawable(activity, R.mipmap.arrow_left_blue_desk_widget);
        DrawableCompat.setTint(drawable, ContextCompat.getColor(activity,R.color.mobile_campus_indicator_color));
        imgBack.setImageDrawable(drawable);
        int navBarTextColor = getResources().getColor(R.color.mobile_campus_title_text_color);
        tabLayout.setTabTextColors(navBarTextColor, navBarTextColor);

        presenter = new WorkPresenter();

        title = getResources().getString(R.string.mobile_campus_work);
        viewPager = (ViewPager) findViewById(R.id.fragments);

        tabTitles.add(title);

        setupViewPager();
    }

    @Override
    public void initData() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    imgBack.setVisibility(View.GONE);
                    if (appFragment.hasManyApps()) {
                        imgSearch.setVisibility(View.VISIBLE);
                    } else {
                        imgSearch.setVisibility(View.GONE);
                    }
                } else {
                    imgBack.setVisibility(View.VISIBLE);
                    imgSearch.setVisibility(View.GONE);
                }
                viewPager.setCurrentItem(tab.getPosition());
                if (tabSelectedListener != null)
                    tabSelectedListener.onTabSelected(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tabSelectedListener != null)
                    tabSelectedListener.onTabUnselected(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tabSelectedListener != null)
                    tabSelectedListener.onTabReselected(tab);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == 0) {
                    imgBack.setVisibility(View.GONE);
                } else {
                    imgBack.setVisibility(View.VISIBLE);
                }
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(marketFragment != null)
                    marketFragment.goBack();
            }
        });

        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", appFragment.getAppList());
                startActivityByName(activity, AppConstants.APP_SEARCH_PAGE, bundle);
            }
        });
    }

    public void setTabSelectedListener(TabLayout.OnTabSelectedListener l) {
        this.tabSelectedListener = l;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                if (pagerAdapter.getItem(i) != null)
                    pagerAdapter.getItem(i).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
