/*
 * Hosts the home screen's top-level tabs: a SlidingTabLayout bound to a ViewPager whose
 * TabPagerAdapter shares the tabItems list. initViews sizes and loads the school logo, builds the
 * adapter and calls loadTabs. Logged-out users get one WMH tab with the bar hidden. Logged-in
 * users get the server's tab list, sorted by SORT, mapped by ID to fragment types, with the saved
 * tab reselected. Selecting a tab stores its ID under "mainSelectTab" and enlarges its title.
 * Lifecycle calls and activity results are forwarded to child tabs, and a scan icon enabled by
 * setScanEntry asks for permissions and may check app state before opening the scanner.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.base.messaging.StatReporterImpl;
import com.pelnevel.android.lyyd.base.preference.AppPreferences;
import com.pelnevel.android.lyyd.report.baseapp.core.config.app.AppConfig;
import com.pelnevel.android.lyyd.report.baseapp.core.data.local.school.config.SchoolConfigManager;
import com.pelnevel.android.lyyd.report.baseapp.core.common.stat.StatisticsTracker;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.LifeManagerSession;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.imageloader.listener.ImageLoadingListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AnalyticsHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AppLogger;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DialogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageLoadUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing.ScanBookQRNewActivity;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.commond.widget.TipsDialog;
import com.pelnevel.android.report.mobile_campus.module.app.model.AppModel;
import com.pelnevel.android.report.mobile_campus.module.campus.state.CampusState;
import com.pelnevel.android.report.mobile_campus.module.launch.AppOpenHelper;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainTab;
import com.pelnevel.android.report.mobile_campus.module.main.loader.MainDataLoader;
import com.pelnevel.android.report.mobile_campus.module.main.view.badge.UnreadBadgePresenter;
import com.pelnevel.android.report.mobile_campus.module.main.view.badge.UnreadBadgeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 首页的Fragment
 * <p>
 * 管理首页的一级Tab
 */
public class MainFragmentV3 extends BaseFragmentEx {
    private MultiStateView multiStateView;
    /**
     * This is the same list object the adapter holds after setTabs, so clearing or adding here
     * changes the adapter's data at once. The pager is refreshed only through setTabs, which calls
     * notifyDataSetChanged.
     */
    private ArrayList<TabItem> tabItems = new ArrayList<>();
    /**
     * Set on any onSuccess callback, even when errorno is not "0". Together with isLoadingTabs,
     * onStart uses it to fetch tabs again only while no success has arrived and no request is
     * running.
     */
    private boolean hasLoadedTabs;
    /**
     * True from the start of loadMainTabs until that request's onFinish callback.
     */
    private boolean isLoadingTabs;
    /**
     * Supplies the YYID reported as a page view when the scan icon is tapped; set by setScanEntry.
     */
    MainList.Data3Bean scanEntry;//扫一扫标识
    private ImageView scanImage;
    AppModel appRepository;
    AppOpenHelper schoolNoticeHelper;
    private TabPagerAdapter tabAdapter;
    private SlidingTabLayout tabLayout;
    private RelativeLayout imageLayout,layoutRoot;
    private ImageView logoImage;
    private ViewPager viewPager;
    /**
     * Passed to each WMHFragment created here. It is assigned only by newInstance and is not
     * stored in the arguments Bundle.
     */
    private UnreadBadgeView mainCallback;
    private CampusState mainRepository = new CampusState();

    /**
     * Picks the tab source from login state. When logged out, the list is replaced by one WMH tab
     * with ID "1" and the tab bar is hidden; when logged in, the tabs come from loadMainTabs.
     */
    private void loadTabs() {
        if (LifeManagerSession.isLoggedIn()) {
            loadMainTabs();
        } else {
            tabItems.clear();
            tabLayout.setVisibility(View.GONE);
            WMHFragment wmhFragment = WMHFragment.newInstance(mainCallback, this);
           tabItems.add(new TabItem(wmhFragment, "微门户", "1"));
            tabAdapter.setTabs(tabItems);
        }
    }

    /**
     * 获得屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay()
                     .getMetrics(displayMetrics);
        // Width of the current display in pixels; setupTopImage scales the logo strip from it.
        int Width = displayMetrics.widthPixels;//获得屏幕宽度
        return Width;
    }

    /**
     * 获取主界面Tab
     */
    private void loadMainTabs() {
        MainDataLoader mainDataLoader = new MainDataLoader();
        // Marked before the request starts so onStart won't begin a second request while this one
        // runs.
        isLoadingTabs = true;
        mainDataLoader.setTabCallback(new JsonRequestCallback<MainTab>(MainTab.class) {
            @Override
            public void onFinish(Object tag) {
                DialogUtil.dismissLoading();
                // Checks the adapter as it stands when the request ends. If no tab was built (an
                // error code, a failure or an empty list), it falls back to the single WMH tab.
                if (tabAdapter.getCount() <= 0) {
                    tabItems.clear();
                    WMHFragment wmhFragment = WMHFragment.newInstance(mainCallback, MainFragmentV3.this);
                    tabItems.add(new TabItem(wmhFragment, "微门户", "1"));
                    tabAdapter.setTabs(tabItems);
                }
                // With one tab or none the tab bar is hidden; the bar is made visible only in
                // onSuccess.
                if (tabAdapter.getCount() <= 1) {
                    tabLayout.setVisibility(View.GONE);
                }
                isLoadingTabs = false;
            }

            @Override
            public void onNetworkError(Object tag) {
                super.onNetworkError(tag);
                DialogUtil.showErrorDialog(activity, false);
            }

            @Override
            public void onSuccess(String errorno, String sqdm, String errormessage, ArrayList<MainTab> mainTabs, Object tag) {
                hasLoadedTabs = true;
                // Only errorno "0" with at least one tab rebuilds the pager; in every other case
                // onFinish decides the fallback.
                if ("0".equals(errorno) && mainTabs != null && mainTabs.size() > 0) {
                    tabLayout.setVisibility(View.VISIBLE);
                    sortTabs(mainTabs);
                    buildTabFragments(mainTabs);
                    // The layout is bound to the pager after the adapter has the new tabs, so
                    // titles come from getPageTitle of the rebuilt list, and the saved tab is
                    // selected last.
                    tabLayout.setViewPager(viewPager);
                    selectSavedTab(mainTabs);
                }
            }

            @Override
            public void onFailure(String errorno, String sqdm, String errormessage, Object tag) {

            }
        }).loadTabs();
    }

    /**
     * Maps each server tab to a fragment by ID: "1" WMH, "2" ICampus, "3" IOffice, "4" ZHY. Tabs
     * with any other ID are skipped, so the pager can hold fewer tabs than the server sent. Empty
     * or null names become "", and each fragment gets a listener whose onFragmentLoaded does
     * nothing.
     */
    private void buildTabFragments(final ArrayList<MainTab> mainTabs) {
        tabItems.clear();
        for (int i = 0; i < mainTabs.size(); i++) {
            final MainTab tab = mainTabs.get(i);
            if (TextUtils.isEmpty(tab.NAME)) {
                tab.NAME = "";
            }
            BaseMainFragment tabFragment = null;
            if ("1".equals(tab.ID)) {
                tabFragment = WMHFragment.newInstance(mainCallback, this);
            } else if ("2".equals(tab.ID)) {
                tabFragment = ICampusFragment.newInstance();
            } else if ("3".equals(tab.ID)) {
                tabFragment = IOfficeFragment.newInstance();
            } else if ("4".equals(tab.ID)) {
                tabFragment = ZHYFragment.newInstance(this);
            }

            if (tabFragment != null) {
                tabFragment.setListener(new BaseMainFragment.FragmentListener() {
                    @Override
                    public void onFragmentLoaded() {
                    }
                });
                tabItems.add(new TabItem(tabFragment, tab.NAME, tab.ID));
            }
        }
        tabAdapter.setTabs(tabItems);
    }

    /**
     * Builds the fragment with an empty argument Bundle and keeps the badge presenter in a field;
     * that presenter later goes to each WMHFragment.
     */
    public static MainFragmentV3 newInstance(UnreadBadgePresenter unreadBadgePresenter) {

        Bundle args = new Bundle();
        MainFragmentV3 fragment = new MainFragmentV3();
        fragment.setArguments(args);
        fragment.mainCallback = unreadBadgePresenter;
        return fragment;
    }

    /**
     * This looks up the stored tab ID in tabItems. If the ID is not found, it falls back to index
     * 0.
     */
    private void selectSavedTab(ArrayList<MainTab> mainTabs) {
        // The mainTabs argument is not used; the lookup runs over the built tabItems, so a saved
        // ID whose tab was skipped in buildTabFragments also ends up at index 0.
        String tabId = AppPreferences.getString("mainSelectTab");
        int index = 0;
        for (int i = 0; i < tabItems.size(); i++) {
            if (tabId.equals(tabItems.get(i).tabId)) {
                index = i;
                break;
            }
        }
        if (index <= tabItems.size() - 1 && tabItems.size() > 0) {
            // Jumping to the last page first means the next call changes the current page whenever
            // index is not the last one, so the page listeners from initData run for it. Example:
            // with three tabs and the saved ID at index 1, the pager goes to page 2, then to page
            // 1.
            viewPager.setCurrentItem(tabItems.size() - 1, false);
            viewPager.setCurrentItem(index, false);
        }
    }

    private void setupTopImage() {
        // Keeps the strip at 88/750 of the screen width. On a 1080-pixel-wide screen, 1080*88 =
        // 95040, and 95040/750 gives 126 after integer division.
        int mHeight = ((getScreenWidth(activity) * 88) / 750);
        AppLogger.log("设置顶部学校图标", "mHeight = " + mHeight);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
        params.height = mHeight;
        imageLayout.setLayoutParams(params);

        ImageLoadUtil.displayImage(activity, SchoolEntityUtils.getSchoolEntity()
                                                              .getCampusHead(), logoImage, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, String s1) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Decides whether the loaded logo keeps its own colors. With newHomeEnabled, a
                // school getNewHome() value of 1 decides; otherwise it is the
                // is_main_top_icon_compatible string resource being "true".
                boolean isCompatible = false;
                if (AppConfig.newHomeEnabled) {
                    isCompatible = SchoolEntityUtils.getSchoolEntity().getNewHome() == 1 ? true : false;
                } else {
                    isCompatible = "true".equals(BaselibarayApplication.getApplication().getResources()
                            .getString(R.string.is_main_top_icon_compatible));
                }

                if (isCompatible) {
                    return;
                }
                // When not compatible, the drawable is wrapped and tinted with the school's main
                // color, so the logo shows in that single color.
                Drawable iconDrawable = logoImage.getDrawable();
                //用学校主色给drawable着色
                Drawable wrappedDrawable = DrawableCompat.wrap(iconDrawable);
                DrawableCompat.setTintList(wrappedDrawable, ColorStateList.valueOf(SchoolEntityUtils.getSchoolEntity().getMainColor()));
                //设置包装后的drawable到ImageView上
                logoImage.setImageDrawable(wrappedDrawable);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });

    }

    /**
     * 选中Tab的标题字号放大
     */
    private void updateTitleSize(int position) {
        // The selected title is set to 16 and all others to 14. Title views are indexed by
        // tabItems positions, so the layout must have one title view per item.
        for (int index = 0; index < tabItems.size(); index++) {
            if (position == index) {
                tabLayout.getTitleView(index).setTextSize(16);
            } else {
                tabLayout.getTitleView(index).setTextSize(14);
            }
        }
    }

    private void showLoginTips() {
        // Confirm opens the activity named by AppConstants.LOGIN_ACTIVITY and then closes the
        // dialog.
        TipsDialog tipDialog = new TipsDialog(activity) {
            @Override
            public void onConfirm() {
                startActivityByName(activity, AppConstants.LOGIN_ACTIVITY, null);
                this.dismiss();
            }
        };
        tipDialog.setMessage(getString(R.string.mobile_campus_login_tips));
        tipDialog.show();
    }

    private void sortTabs(ArrayList<MainTab> mainTabs) {
        // Orders tabs by SORT parsed as an integer, so "2" comes before "10". The comparator
        // returns only 1 or -1: equal values and any SORT that fails to parse both give -1.
        Collections.sort(mainTabs, new Comparator<MainTab>() {
            @Override
            public int compare(MainTab o1, MainTab o2) {
                try {
                    return Integer.parseInt(o1.SORT) > Integer.parseInt(o2.SORT) ? 1 : -1;
                } catch (Exception e) {
                }
                return -1;
            }
        });
    }

    @Override
    public void initViews() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.vp_pager);
        scanImage= (ImageView) findViewById(R.id.ivScan);
        multiStateView = (MultiStateView) findViewById(R.id.common_multi_state_view);
        logoImage = (ImageView) findViewById(R.id.img_logo1);
        imageLayout = (RelativeLayout) findViewById(R.id.rlImage);
        layoutRoot = (RelativeLayout) findViewById(R.id.rlLayout);
        // Logo sizing uses imageLayout and logoImage, so it must follow their lookups.
        setupTopImage();
        // Uses the child fragment manager, so tab fragments are children of this fragment.
        tabAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(tabAdapter);
        tabLayout.setIndicatorColor(SchoolEntityUtils.getSchoolEntity().getMainColor());
        appRepository=new AppModel();
        schoolNoticeHelper = new AppOpenHelper();
        // Runs last because both branches of loadTabs use tabAdapter and tabLayout.
        loadTabs();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_fragment_main_v3;
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Reloads tabs by the same login-based path that initViews uses.
        loadTabs();
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * 消息点击
     */
    public void onMessageClick() {
        // When logged in, it records a page view and opens the message list with request code 110;
        // when logged out, it shows the login prompt.
        if (LifeManagerSession.isLoggedIn()) {
            StatReporterImpl.instance.recordPageView("XXLB", "");
            startActivityForResultByName(activity, AppConstants.MESSAGE_ACTIVITY, null, 110);
        } else {
            showLoginTips();
        }
    }

    /**
     * 设置扫一扫标识
     * @param data3Bean
     */
    public void setScanEntry(MainList.Data3Bean data3Bean) {
        // Each call replaces the entry and the click listener. The listener reads scanEntry at tap
        // time, so the latest entry is the one reported.
        scanEntry = data3Bean;
        scanImage.setVisibility(View.VISIBLE);
        scanImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.onEvent(activity, "scan");
                StatisticsTracker.track("scan");
                StatReporterImpl.instance.recordPageView(scanEntry.getYYID(),"");
                // Opening the scanner waits for the permission callback. Logged-in users of the
                // two listed school IDs first pass an app-state check and then the school notice
                // check; everyone else opens the scanner straight away.
                requestPermissions(new PermissionCallback() {
                    @Override
                    public void onGranted(int requestCode, List<String> deniedPermissions) {
                        if (SessionManager.getCurrentUser() != null) {//已登录
                            String school_id = SchoolConfigManager.getInstance().getSchoolId();
                            if ("LYDX".equals(school_id) || "CDJS".equals(school_id)) {
                                // The loading dialog stays up until the app-state request
                                // finishes, whatever the outcome.
                                DialogUtil.showLoading(getContext());
                                appRepository.checkAppState("scan_righthand_corner", new JsonCallback<String>( String .class) {
                                    @Override
                                    public void onFinish(Object tag) {
                                        DialogUtil.dismissLoading();
                                    }

                                    @Override
                                    public void onSuccess(String errorno, String sqdm, String errormessage, String data, Object tag) {
                                        // The scanner opens only if the notice helper calls back
                                        // onSuccess for the returned data.
                                        schoolNoticeHelper.checkNotice(getContext(), data, new AppOpenHelper.OnSchoolNoticeListener() {
                                            @Override
                                            public void onSuccess() {
                                                ((BaseActivity)getContext()).startActivityForResultNoAnim(new Intent(activity, ScanBookQRNewActivity.class), 0x19f);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(String errorno, String sqdm, String errormessage, Object tag) {
                                        // On failure, the sqdm field is shown as a warning and the
                                        // scanner is not opened.
                                        showWarningToast(sqdm);
                                    }
                                });
                            } else {
                                ((BaseActivity)getContext()).startActivityForResultNoAnim(new Intent(activity, ScanBookQRNewActivity.class), 0x19f);

                            }
                        } else {//未登录
                            ((BaseActivity)getContext()).startActivityForResultNoAnim(new Intent(activity, ScanBookQRNewActivity.class), 0x19f);
                        }
                    }
                });
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to every tab fragment, so each fragment has to filter by request
        // code itself; this fragment's super handling is not called.
        if (tabItems != null && tabItems.size() > 0) {
            for (TabItem tabItem : tabItems) {
                if (tabItem.fragment != null) {
                    tabItem.fragment.onActivityResult(requestCode,resultCode,data);
                }
            }
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onStart() {
        // super.onStart runs only while the fragment is attached to an activity.
        if (isAdded()) {
            super.onStart();
        }
        // Forwards onStart to the current tab only when it comes after the first and is already
        // added. Before initViews, tabLayout is null and the -1 skips this step.
        int currentTab = tabLayout == null ? -1 : tabLayout.getCurrentTab();
        if (currentTab > 0 && currentTab <= tabItems.size() - 1) {
            if (tabItems.get(currentTab).fragment.isAdded()) {
                tabItems.get(currentTab).fragment.onStart();
            }
        }
        if (isAdded()) {
            // While logged in, each start retries the tab fetch until a success arrives, unless a
            // request is already running.
            if (LifeManagerSession.isLoggedIn() && !hasLoadedTabs && !isLoadingTabs) {
                loadMainTabs();
            }
        }

    }



    @Override
    public void onStop() {
        super.onStop();
        // Mirrors onStart: it stops only the current tab, and only when that tab comes after the
        // first.
        int currentTab = tabLayout.getCurrentTab();
        if (currentTab > 0 && currentTab <= tabItems.size() - 1) {
            tabItems.get(currentTab).fragment.onStop();
        }
    }

    @Override
    public void initData() {
        // Tab clicks and swipes both save the selected tab ID and update title sizes, so
        // selectSavedTab can restore the choice on the next load.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position >= 0 && position <= tabItems.size() - 1) {
                    //保存选择的Tab
                    AppPreferences.putString("mainSelectTab", tabItems.get(position).tabId);//Tab 的ID
                }
                updateTitleSize(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // The bounds check keeps a position outside the current list from being read.
                if (position >= 0 && position <= tabItems.size() - 1) {
                    //保存选择的Tab
                    AppPreferences.putString("mainSelectTab", tabItems.get(position).tabId);//Tab 的ID
                }
                updateTitleSize(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public boolean shouldRestoreState(Bundle savedInstanceState) {
        return true;
    }

    /**
     * Pager adapter over a TabItem list that it shares with the fragment; it serves that list's
     * fragments in list order.
     */
    static class TabPagerAdapter extends FragmentPagerAdapter {
        ArrayList<TabItem> tabs;

        public void setTabs(ArrayList<TabItem> tabs) {
            // Stores the reference, not a copy, then refreshes the pager.
            this.tabs = tabs;
            notifyDataSetChanged();
        }

        public TabPagerAdapter( FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabs == null ? 0 : tabs.size();
        }

        @Override
        public Fragment getItem(int position) {
            return tabs.get(position).fragment;
        }

        @Override
        public long getItemId(int position) {
            // Using the fragment's identity as the item ID means a new fragment at a position gets
            // a new ID. FragmentPagerAdapter then creates it instead of reattaching the old
            // fragment cached for that position.
            return System.identityHashCode(tabs.get(position).fragment);
        }

        @Override
        public int getItemPosition(Object object) {
            // Fragments no longer in the list return POSITION_NONE, so notifyDataSetChanged
            // removes them; fragments still present report their current index.
            for (int i = 0; i < getCount(); i++) {
                if (tabs.get(i).fragment == object) {
                    return i;
                }
            }
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }
    }

    /**
     * Pairs a tab fragment with its title and server ID; the ID is the value saved as the selected
     * tab.
     */
    static class TabItem {
        private Fragment fragment;
        private String title;
        private String tabId;

        public TabItem(Fragment fragment, String title, String tabId) {
            this.fragment = fragment;
            this.title = title;
            this.tabId = tabId;
        }
    }
}
