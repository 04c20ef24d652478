/*
 * Shows the ZHY home tab in one vlayout RecyclerView whose sections are rebuilt from a ZhyBean on
 * each load. initViews creates the view references, the adapter and the ListRepository, and
 * initData hooks up pull-to-refresh and starts the first load, so initViews must run before
 * initData. loadData sends the request; a success with code "0" rebuilds the sections, and
 * onFinish then stops the refresh indicators and shows content or the empty state depending on the
 * adapter's item count. Clicks on jump buttons, center buttons and center cards go to openApp,
 * openCenter or AppJumpUtil.openUrl.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpUtil;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.CenterModuleAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean;
import com.pelnevel.android.report.mobile_campus.module.main.repository.ListRepository;
import com.pelnevel.android.report.mobile_campus.module.main.widget.CenterModuleClickType;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ZhyCenterButtonView;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ZhyFourCriterionView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 ZHY 标签：顶部四个跳转按钮、各中心的入口按钮，下面每个中心一张卡片（快捷应用、快捷资讯）。
 * 点中心入口打开中心详情页，点快捷应用打开应用，点资讯打开资讯链接。
 */
public class ZHYFragment extends BaseMainFragment {
    private MainFragmentV3 mainFragment;

    private MultiStateView stateView;
    private PullToRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Holds one sub-adapter per section; buildSections clears and refills it, and its total item
     * count decides between the content view and the empty view.
     */
    private DelegateAdapter delegateAdapter;
    private ListRepository repository;

    /**
     * Factory that sets an empty arguments Bundle and keeps the parent reference in a field.
     */
    public static ZHYFragment newInstance(MainFragmentV3 mainFragment) {
        ZHYFragment fragment = new ZHYFragment();
        fragment.setArguments(new Bundle());
        fragment.mainFragment = mainFragment;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_fragment_zhy;
    }

    @Override
    public boolean shouldRestoreState(Bundle savedInstanceState) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initViews() {
        stateView = (MultiStateView) findViewById(R.id.common_multi_state_view);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.pull_to_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.common_refresh_lv);
        // DelegateAdapter needs this VirtualLayoutManager, which places each sub-adapter's items
        // using the LayoutHelper that sub-adapter returns.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // Built with the same layout manager that is set on the RecyclerView just above, so both
        // must stay paired.
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);
        // Created here, so loadData depends on initViews having run.
        repository = new ListRepository();
    }

    @Override
    public void initData() {
        // Only refresh reloads; load-more does nothing because loadData always fetches the whole
        // tab in one request.
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadMore() {
            }
        });
        // First load; pull-to-refresh and onRetry call the same loadData.
        loadData();
    }

    @Override
    public void onRetry() {
        // A retry from the state view repeats the full load.
        loadData();
    }

    /**
     * Each call starts a new request with a new callback and earlier ones are not cancelled, so
     * the last success to arrive decides which sections are shown.
     */
    private void loadData() {
        repository.getZhyData(new JsonCallback<ZhyBean>(ZhyBean.class) {
            @Override
            public void onSuccess(String code, String msg, String json, ZhyBean data, Object tag) {
                // Any other code, or null data, leaves the previous sections in place; onFinish
                // then shows content if sections from an earlier load remain, or the empty view
                // otherwise.
                if ("0".equals(code) && data != null) {
                    buildSections(data);
                }
            }

            @Override
            public void onFinish(Object tag) {
                // The response can arrive after the fragment has been detached; returning here
                // stops the view updates from touching views that are no longer shown.
                if (!isAdded()) {
                    return;
                }
                // Both indicators are reset because this single callback ends either gesture.
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                // Example: data with no jump buttons and no centers adds no adapters, giving a
                // count of 0 and the empty view; a jump-button row alone gives a count of 1 and
                // shows content.
                if (delegateAdapter.getItemCount() > 0) {
                    showContentView(stateView);
                } else {
                    showEmptyView(stateView);
                }
            }
        });
    }

    /**
     * Rebuilds from scratch, clearing first so that a refresh does not append a second copy of
     * every section. The order is the jump-button row, the center-button row, then one card per
     * center in the order of data.getCenter().
     */
    private void buildSections(final ZhyBean data) {
        delegateAdapter.clear();
        final List<ZhyBean.JumpButtonBean> buttons = data.getJumpButton();
        // Skipped when null or empty, so the row never appears without buttons.
        if (buttons != null && buttons.size() > 0) {
            delegateAdapter.addAdapter(new CriterionAdapter(buttons));
        }
        // A null center list is treated as empty, which drops the center row and all cards but
        // still allows the jump-button row.
        final List<ZhyBean.CenterBean> centers = data.getCenter() == null
                ? new ArrayList<ZhyBean.CenterBean>() : data.getCenter();
        if (centers.size() > 0) {
            delegateAdapter.addAdapter(new CenterButtonAdapter(centers));
        }
        // center is final so that each listener captures its own center; a click reports only a
        // type and position, and the captured center identifies which card it came from.
        for (final ZhyBean.CenterBean center : centers) {
            CenterModuleAdapter moduleAdapter = new CenterModuleAdapter();
            moduleAdapter.setCenter(center);
            moduleAdapter.setListener(new CenterModuleAdapter.CenterModuleClickListener() {
                @Override
                public void onItemClick(CenterModuleClickType type, int position) {
                    onCenterItemClick(center, type, position);
                }
            });
            delegateAdapter.addAdapter(moduleAdapter);
        }
        // The sub-adapters were replaced wholesale, so a full change notification is sent rather
        // than ranged updates.
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * Only QUICK_APPS and NEWS are handled; other click types do nothing. A null list or an
     * out-of-range position is ignored; for example, position 2 with two quick apps does nothing.
     */
    private void onCenterItemClick(ZhyBean.CenterBean center, CenterModuleClickType type, int position) {
        if (type == CenterModuleClickType.QUICK_APPS) {
            List<ZhyBean.CenterBean.QuickAppsBean> apps = center.getQuickApps();
            if (apps != null && position >= 0 && position < apps.size()) {
                ZhyBean.CenterBean.QuickAppsBean app = apps.get(position);
                openApp(buildApp(app.getId(), app.getName(), app.getUrl(), app.getLx()));
            }
        } else if (type == CenterModuleClickType.NEWS) {
            List<ZhyBean.CenterBean.QuickNewsBean> news = center.getQuickNews();
            if (news != null && position >= 0 && position < news.size()) {
                ZhyBean.CenterBean.QuickNewsBean item = news.get(position);
                // getActivity() is cast to BaseActivity, so the hosting activity must be one; the
                // news name and url are passed as given.
                AppJumpUtil.openUrl((BaseActivity) getActivity(), item.getName(), item.getUrl());
            }
        }
    }

    /**
     * The center goes to CenterDetailActivity as Gson JSON under the key "jsonStr", including
     * private fields without getters, so the detail page gets the whole center with all its lists.
     */
    private void openCenter(ZhyBean.CenterBean center) {
        Intent intent = new Intent(activity, CenterDetailActivity.class);
        intent.putExtra("jsonStr", new Gson().toJson(center));
        startActivity(intent);
    }

    /**
     * Builds a minimal app entry: an empty or null id or name becomes "", an empty or null lx
     * becomes "2", and url is set unchanged, null included; for example, lx null gives LX "2" and
     * lx "1" is kept.
     */
    private static YDAPPInfo.DATABean buildApp(String id, String name, String url, String lx) {
        YDAPPInfo.DATABean app = new YDAPPInfo.DATABean();
        app.setYYID(TextUtils.isEmpty(id) ? "" : id);
        app.setYYMC(TextUtils.isEmpty(name) ? "" : name);
        app.setURL(url);
        app.setLX(TextUtils.isEmpty(lx) ? "2" : lx);
        return app;
    }

    /** 顶部四个跳转按钮 */
    private class CriterionAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
        /**
         * The same list object that sits in the ZhyBean; it is read again on every click.
         */
        private final List<ZhyBean.JumpButtonBean> buttons;

        CriterionAdapter(List<ZhyBean.JumpButtonBean> buttons) {
            this.buttons = buttons;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            // SingleLayoutHelper lays out one item, which matches getItemCount returning 1.
            return new SingleLayoutHelper();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The view is built in code with match-parent width and wrap-content height; no layout
            // is inflated.
            ZhyFourCriterionView view = new ZhyFourCriterionView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The single row receives the whole button list, and a new listener object is passed
            // on each bind.
            ZhyFourCriterionView view = (ZhyFourCriterionView) holder.itemView;
            view.setData(buttons);
            view.setOnItemClickListener(new ZhyFourCriterionView.OnCriterionClickListener() {
                @Override
                public void onItemClick(View v, int index) {
                    // Checked against the list so that an index beyond the data does nothing.
                    if (index >= 0 && index < buttons.size()) {
                        ZhyBean.JumpButtonBean button = buttons.get(index);
                        openApp(buildApp(button.getId(), button.getName(), button.getUrl(), button.getLx()));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Always one row holding every button, whatever the list size.
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Fixed view type, kept different from CenterButtonAdapter's, because each bind casts
            // itemView to its own view class.
            return 97;
        }
    }

    /** 各中心的入口按钮 */
    private class CenterButtonAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
        /**
         * The same list that buildSections iterates for the center cards, so button index i and
         * card i refer to the same center.
         */
        private final List<ZhyBean.CenterBean> centers;

        CenterButtonAdapter(List<ZhyBean.CenterBean> centers) {
            this.centers = centers;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            // One item, matching getItemCount returning 1.
            return new SingleLayoutHelper();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Built in code with match-parent width, like the jump-button row.
            ZhyCenterButtonView view = new ZhyCenterButtonView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ZhyCenterButtonView view = (ZhyCenterButtonView) holder.itemView;
            // The single row receives every center, and a new listener object is passed on each
            // bind.
            view.setData(centers);
            view.setOnItemClickListener(new ZhyCenterButtonView.OnCenterButtonClickListener() {
                @Override
                public void onItemClick(View v, int index) {
                    // An index outside the list is ignored; a valid one opens that center's detail
                    // page through openCenter.
                    if (index >= 0 && index < centers.size()) {
                        openCenter(centers.get(index));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Always one row holding every center button.
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Fixed view type, kept different from CriterionAdapter's, because bind casts itemView
            // to ZhyCenterButtonView.
            return 98;
        }
    }
}
