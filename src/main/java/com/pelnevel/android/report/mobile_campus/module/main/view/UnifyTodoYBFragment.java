/*
 * Shows the 已办 list, the second tab of UnifyTodoActivity, using the same flow as the 待办 page.
 * initViews parses jsonStr for the adapter, copies the keyword, sort and baseUrl from the host
 * activity, and loads page 1. Pull-down reloads, pull-up appends, and event-bus code 25 aimed at
 * page 1 swaps the filters and reloads. The differences from the 待办 page are these: requests send
 * "2" instead of "1", tapped items are opened without being reported as read or posting any event,
 * and stale replies are detected by comparing page numbers, with no generation counter.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AppLogger;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DialogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.IntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.UnifyTodoYBAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoSearchBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoSortBean;
import com.pelnevel.android.report.mobile_campus.module.main.presenter.TodoPresenter;

import java.util.ArrayList;
import java.util.List;

public class UnifyTodoYBFragment extends BaseFragmentEx {
    ListView listView;
    PullToRefreshLayout refreshLayout;
    MultiStateView stateView;

    UnifyTodoYBAdapter adapter;
    /**
     * Stays null when jsonStr is empty; the adapter receives it either way.
     */
    List<MainList.Data16Bean.SourceCodeBean> sourceCodes;

    TodoPresenter presenter;
    /**
     * pageIndex is 1-based with 10 rows per page. onLoadMore advances it, and onFailure can roll
     * it back.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    String searchKeyword = "";
    /**
     * sortBean stays null until initViews copies the activity's current sort, and loadData and
     * handleEventBus dereference it.
     */
    UnifyTodoSortBean sortBean = null;

    public static UnifyTodoYBFragment newInstance(String jsonStr) {
        Bundle bundle = new Bundle();
        bundle.putString("jsonStr", jsonStr);
        UnifyTodoYBFragment fragment = new UnifyTodoYBFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        // Reuses the 待办 page's layout, so the view ids below are shared with that page.
        return R.layout.mobile_campus_fragment_unify_todo_db;
    }

    @Override
    public void initViews() {
        Bundle arguments = getArguments();
        String jsonStr = arguments.getString("jsonStr");
        if (!TextUtils.isEmpty(jsonStr)) {
            // The JSON is parsed as a list of source-code entries for the adapter.
            sourceCodes = new Gson().fromJson(jsonStr, new TypeToken<List<MainList.Data16Bean.SourceCodeBean>>() {
            }.getType());
        }

        listView = (ListView) findViewById(R.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.common_refresh_layout);
        stateView = (MultiStateView) findViewById(R.id.common_multi_state_view);

        adapter = new UnifyTodoYBAdapter(getContext(), sourceCodes);

        listView.setDivider(null);
        listView.setAdapter(adapter);
        refreshLayout.setPullUpToLoadEnable(true);

        // 关键字条件和排序条件
        searchKeyword = ((UnifyTodoActivity)getActivity()).getSearchText();
        // The casts require the host to be UnifyTodoActivity, which creates this page only after
        // its sort list has loaded.
        sortBean = ((UnifyTodoActivity)getActivity()).getCurrentSort();

        presenter = new TodoPresenter();
        String baseUrl = ((UnifyTodoActivity)getActivity()).getBaseUrl();
        if(!TextUtils.isEmpty(baseUrl)) {
            presenter.setBaseUrl(baseUrl);
        }

        // The first load shows the loading dialog.
        pageIndex = 1;
        loadData(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean shouldRestoreState(Bundle savedState) {
        return true;
    }

    @Override
    public void initData() {
        setOnRefreshListener();
        adapter.setOnItemClickListener(new UnifyTodoYBAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View parent, int position) {
                // 打开详情不需要变更状态
                UnifyTodoBean bean = adapter.getItem(position);
                // The item's URL is wrapped in an AppInfo with the fixed YYID "unifyTodo" and LX
                // 2, then opened through AppConstants.APP_WEB_PAGE with h5 set to true.
                int LX = 2;
                AppInfo appInfo = new YDAPPInfo.DATABean();
                appInfo.setYYID("unifyTodo");
                appInfo.setYYMC("");
                appInfo.setURL(bean.getUrl());
                appInfo.setLX(String.valueOf(LX));
                Bundle bd = new Bundle();
                bd.putSerializable("appInfo", appInfo);
                bd.putBoolean("h5", true);
                IntentUtil.startActivity(getContext(), AppConstants.APP_WEB_PAGE, bd);
            }
        });
    }

    /**
     * 下拉刷新
     * 上拉加载
     */
    private void setOnRefreshListener() {
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down restarts at page 1 and turns pull-up back on, since a short last page
                // may have turned it off. No dialog is shown during the pull.
                pageIndex = 1;
                refreshLayout.setPullUpToLoadEnable(true);
                loadData(false);
            }
            @Override
            public void onLoadMore() {
                // Advanced before the request. onFailure undoes it so the same page can be
                // retried.
                pageIndex += 1;
                loadData(false);
            }
        });
    }

    @Override
    public void handleEventBus(EventBusBean msg) {
        switch (msg.getCode()) {
            case 25:
                UnifyTodoSearchBean bean = (UnifyTodoSearchBean)msg.getData();
                String searchKeyword1 = bean.getSearchStr();
                UnifyTodoSortBean sortBean1 = bean.getSortBean();
                // Events whose refreshPage is 0 belong to the 待办 page. This page acts only on 1,
                // and otherwise leaves the dialog alone.
                int fragmentIndex = bean.getRefreshPage();
                // Filters are compared by source name only. Identical filters make no request, and
                // stop the loading dialog that the page showed for it.
                if(fragmentIndex == 1 &&
                        (!searchKeyword.equals(searchKeyword1) || !sortBean.getSourceName().equals(sortBean1.getSourceName())
                        )
                ) {
                    // A changed keyword or sort name makes this page adopt the new filters and
                    // reload from page 1 with a dialog.
                    AppLogger.log("搜索信息_已办", bean);
                    searchKeyword = searchKeyword1;
                    sortBean = sortBean1;
                    pageIndex = 1;

                    loadData(true);
                } else if (fragmentIndex == 1) {
                    DialogUtil.dismissLoading();
                }
                break;
        }
    }

    /*
     * 根据搜索规则加载数据列表
     * @param showDialog  是否显示loding
     */
    private void loadData(boolean showDialog){
        if(showDialog) {
            DialogUtil.showLoading(getContext());
        }

        // Only the page number is captured, so a reply is kept whenever pageIndex still equals the
        // page it asked for. For example, a page-2 reply is dropped if a pull-down has reset
        // pageIndex to 1 before it arrives, but two overlapping page-1 loads both pass this check.
        final int requestPage = pageIndex;
        // Same request as the 待办 page, except the last filter argument is "2".
        presenter.getTodoList(searchKeyword, ""+pageIndex, "" + pageSize, sortBean.getSourceCode(), "2", new JsonRequestCallback<UnifyTodoBean>(UnifyTodoBean.class) {
            @Override public void onFinish(Object tag) {
                // The state view follows the adapter's row count, not this reply, so rows already
                // shown stay visible.
                DialogUtil.dismissLoading();
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);

                if(adapter.getCount() > 0){
                    showContentView(stateView);
                }
                else {
                    showEmptyView(stateView);
                }
            }
            @Override public void onFailure(String code, String message, String errors, Object tag) {
                // Undoes onLoadMore's advance only while this reply is for the current page, so
                // the next pull-up retries it. For example, if page 3 fails, pageIndex goes back
                // to 2.
                if (requestPage > 1 && requestPage == pageIndex) {
                    pageIndex -= 1;
                }
            }
            @Override public void onSuccess(String code, String message, String errors, ArrayList<UnifyTodoBean> datas, Object tag) {
                if (requestPage != pageIndex) {
                    return;
                }
                // Page 1 replaces all rows, and later pages append.
                if (requestPage == 1) {
                    adapter.setDatas(datas);
                } else {
                    adapter.addDatas(datas);
                }

                // 10 or more rows keep pull-up on. Fewer rows, or a null list, turn it off until a
                // pull-down.
                if (datas != null && datas.size() >= pageSize) {
                    refreshLayout.setPullUpToLoadEnable(true);
                } else {
                    refreshLayout.setPullUpToLoadEnable(false);
                }
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
            }
        });
    }
}
