/*
 * Shows the campus app page in one RecyclerView driven by vlayout's DelegateAdapter. The rows are
 * a banner, then a title row per group with that group's grid depending on type and saved state,
 * then a trailing empty row. loadData sends the banner and group requests independently. The group
 * reply rebuilds every sub-adapter, picks the content or empty view, and reports to the
 * OnAppDataLoadedListener. Unread counts from the UnreadBadgeView given to newInstance are pushed
 * into every grid after each rebuild and on each resume.
 */
package com.pelnevel.android.report.mobile_campus.module.app.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.preference.AppPreferences;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.adapter.AppGridAdapter;
import com.pelnevel.android.report.mobile_campus.module.app.adapter.AppTitleAdapter;
import com.pelnevel.android.report.mobile_campus.module.app.adapter.EmptyAdapter;
import com.pelnevel.android.report.mobile_campus.module.app.entity.UnreadNum;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAppInfoExtra;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDXYBannerInfo;
import com.pelnevel.android.report.mobile_campus.module.app.model.AppModel;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpUtil;
import com.pelnevel.android.report.mobile_campus.module.app.widget.AppBannerView;
import com.pelnevel.android.report.mobile_campus.module.main.view.badge.UnreadBadgeView;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用列表页：顶部轮播图，下面每个应用分组一个标题行（可折叠）和一个应用网格。
 * 分组的折叠状态存于 AppPreferences，下次显示按同样方式读回。
 */
public class AppFragmentV2 extends BaseFragmentEx {

    /**
     * Called on every load attempt: on success, on failure and when there is no network. The
     * argument is true only when at least one app exists.
     */
    public interface OnAppDataLoadedListener {
        void onDataLoaded(boolean isHasApp);
    }

    private MultiStateView stateView;
    private RecyclerView recyclerView;
    private DelegateAdapter delegateAdapter;
    private BannerAdapter bannerAdapter;
    private final AppModel appModel = new AppModel();
    /**
     * Holds the last successful group reply, which getAppList reads. It is empty until the first
     * reply arrives.
     */
    private final List<YDAPPInfo> groups = new ArrayList<>();
    /**
     * Holds every group's grid, including grids not added to delegateAdapter, so unread counts
     * also reach groups whose grid is not shown.
     */
    private final List<AppGridAdapter> gridAdapters = new ArrayList<>();
    /**
     * Set only by newInstance and not stored in the arguments; while it is null, applyUnreadNums
     * does nothing.
     */
    private UnreadBadgeView badgeView;
    private OnAppDataLoadedListener onAppLoadedListener;

    public static AppFragmentV2 newInstance(UnreadBadgeView badgeView) {
        AppFragmentV2 fragment = new AppFragmentV2();
        fragment.setArguments(new Bundle());
        fragment.badgeView = badgeView;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_fragment_app_v2;
    }

    @Override
    public void setToolbarHelper(ToolbarHelper toolbarHelper) {
        // 标题栏由外层 WorkFragment 提供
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
        stateView = (MultiStateView) findViewById(R.id.app_state_view);
        recyclerView = (RecyclerView) findViewById(R.id.app_recycler_view);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // With hasConsistItemType false, vlayout keeps each sub-adapter's view types apart, so
        // BannerAdapter's type 5 cannot clash with another sub-adapter's types.
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);
        // Created once and re-added on every rebuild, so banners already set survive a group
        // reload.
        bannerAdapter = new BannerAdapter();
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void onRetry() {
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies unread counts each time the page resumes. applyUnreadNums returns early while
        // delegateAdapter is still null.
        applyUnreadNums();
    }

    private void loadData() {
        // Without network the error view is shown and the listener is still notified, so it hears
        // about every attempt.
        if (!checkNetworkAvailable()) {
            showErrorView(stateView);
            notifyLoaded();
            return;
        }
        showLoadingView(stateView);
        // Only onSuccess is overridden for banners. The page state depends on the group request
        // alone, and either reply may arrive first.
        appModel.loadBanners(new JsonRequestCallback<YDXYBannerInfo>(YDXYBannerInfo.class) {
            @Override
            public void onSuccess(String code, String message, String extra, ArrayList<YDXYBannerInfo> list, Object tag) {
                // A null list becomes an empty list inside setBanners.
                bannerAdapter.setBanners(list);
            }
        });
        appModel.loadAppGroups(new JsonRequestCallback<YDAPPInfo>(YDAPPInfo.class) {
            @Override
            public void onSuccess(String code, String message, String extra, ArrayList<YDAPPInfo> list, Object tag) {
                // Clearing first makes a retry replace the groups instead of appending. A null
                // list leaves no groups and ends in the empty view.
                groups.clear();
                if (list != null) {
                    groups.addAll(list);
                }
                buildAdapters();
                // Emptiness is judged by apps, not groups. Groups with null or empty DATA still
                // get title rows, but if no group has an app the empty view covers them.
                if (getAppList().isEmpty()) {
                    showEmptyView(stateView);
                } else {
                    showContentView(stateView);
                }
                notifyLoaded();
            }

            @Override
            public void onFailure(String code, String message, String errors, Object tag) {
                // On failure groups keeps the previous reply, so getAppList still returns the old
                // apps.
                showErrorView(stateView);
                notifyLoaded();
            }
        });
    }

    /**
     * Rebuilds the whole chain in order. Example: groups with TYPE "0", "1" and "2", where only
     * "2" is stored as collapsed, give banner, title0, grid0, title1, title2, grid2, empty.
     */
    private void buildAdapters() {
        // Removing the old sub-adapters first keeps a reload from duplicating every row.
        delegateAdapter.clear();
        gridAdapters.clear();
        delegateAdapter.addAdapter(bannerAdapter);
        for (YDAPPInfo group : groups) {
            AppGridAdapter gridAdapter = new AppGridAdapter();
            gridAdapter.setApps(group.DATA);
            gridAdapter.setOnItemClickListener(new ItemClickListener<YDAPPInfo.DATABean>() {
                @Override
                public void onItemClick(View v, YDAPPInfo.DATABean item, int position) {
                    AppJumpUtil.jumpToApp(getActivity(), item);
                }
            });
            gridAdapters.add(gridAdapter);
            // Each title row gets delegateAdapter itself together with its group-and-grid pair.
            AppTitleAdapter titleAdapter = new AppTitleAdapter(delegateAdapter);
            titleAdapter.setAppInfo(new YDAppInfoExtra(group, gridAdapter));
            delegateAdapter.addAdapter(titleAdapter);
            // 常用应用组（TYPE "0"）总显示整组；其它组在标题行的“折叠”状态下显示整组应用，否则只在标题行显示预览图标
            if ("0".equals(group.TYPE) || AppPreferences.isGroupCollapsed(group.TYPE)) {
                delegateAdapter.addAdapter(gridAdapter);
            }
        }
        delegateAdapter.addAdapter(new EmptyAdapter());
        // Counts are applied before the final notify, so new grids show their badges on first
        // draw.
        applyUnreadNums();
        delegateAdapter.notifyDataSetChanged();
    }

    private void applyUnreadNums() {
        if (badgeView == null || delegateAdapter == null) {
            return;
        }
        // The full list goes to every grid, and each adapter's accept takes it from there.
        ArrayList<UnreadNum> nums = badgeView.getUnreadNums();
        for (AppGridAdapter adapter : gridAdapters) {
            adapter.accept(nums);
        }
        delegateAdapter.notifyDataSetChanged();
    }

    private void notifyLoaded() {
        if (onAppLoadedListener != null) {
            onAppLoadedListener.onDataLoaded(hasManyApps());
        }
    }

    public void setOnAppLoadedListener(OnAppDataLoadedListener listener) {
        this.onAppLoadedListener = listener;
    }

    /** 是否有应用可供搜索。 */
    public boolean hasManyApps() {
        // Rebuilds the deduplicated list on each call, so the cost grows with the total app count.
        return !getAppList().isEmpty();
    }

    /** 所有分组里的应用（常用组与其它组重复的只算一次），给应用搜索页。 */
    public ArrayList<YDAPPInfo.DATABean> getAppList() {
        // Keeps each app's first occurrence, in group order and then app order. Apps with a null
        // id are never merged. Example: groups [A,B] and [B,C] give [A,B,C]. ids is a List, so
        // each contains check is linear.
        ArrayList<YDAPPInfo.DATABean> apps = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (YDAPPInfo group : groups) {
            if (group.DATA == null) {
                continue;
            }
            for (YDAPPInfo.DATABean app : group.DATA) {
                String id = app.getYYID();
                if (id == null || !ids.contains(id)) {
                    ids.add(id);
                    apps.add(app);
                }
            }
        }
        return apps;
    }

    /** 轮播图所在的一行。 */
    static class BannerAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
        private List<YDXYBannerInfo> banners = new ArrayList<>();

        void setBanners(List<YDXYBannerInfo> banners) {
            // Keeps the caller's list itself, not a copy, and replaces null with an empty list.
            this.banners = banners == null ? new ArrayList<YDXYBannerInfo>() : banners;
            notifyDataSetChanged();
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new SingleLayoutHelper();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            AppBannerView bannerView = new AppBannerView(parent.getContext());
            // The width fills the parent and the height comes from the
            // mobile_campus_app_banner_height dimension.
            bannerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    parent.getResources().getDimensionPixelSize(R.dimen.mobile_campus_app_banner_height)));
            return new RecyclerView.ViewHolder(bannerView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((AppBannerView) holder.itemView).setData(banners);
        }

        @Override
        public int getItemCount() {
            // Always one row, even with no banners; AppBannerView then receives the empty list.
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return 5;
        }
    }
}
