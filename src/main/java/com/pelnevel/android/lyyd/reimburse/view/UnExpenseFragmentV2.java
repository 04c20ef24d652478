/*
 * Shows a pull-to-refresh list of one project's unexpensed reimbursements and opens a detail
 * dialog when a row is tapped. The project number goes from newInstance into the fragment
 * arguments, and onCreate copies it into a field. Every load goes through loadReimburseList: the
 * first from initViews, later ones from pull-to-refresh. That method installs a new callback on
 * the shared ReimburseApi. A success fills the shared adapter, and the finish handler then picks
 * the content or empty state from the adapter's item count.
 */
package com.pelnevel.android.lyyd.reimburse.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.reimburse.R;
import com.pelnevel.android.lyyd.reimburse.adapter.ExpenseAdapterV2;
import com.pelnevel.android.lyyd.reimburse.api.ReimburseApi;
import com.pelnevel.android.lyyd.reimburse.entity.ReimbursedV2;
import com.pelnevel.android.lyyd.reimburse.widget.ReimburseDetailDialogV2;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;

import java.util.ArrayList;

public class UnExpenseFragmentV2 extends BaseFragmentEx {
    private ListView listView;
    private MultiStateView stateView;
    private PullToRefreshLayout refreshLayout;

    private ExpenseAdapterV2 expenseAdapter;
    private ReimburseDetailDialogV2 detailDialog;

    private ReimburseApi reimburseApi;

    private String projectNumber;

    /**
     * The key "PROJECT_NUMBER" must match the one read back in onCreate; a null projectNumber is
     * stored as given.
     */
    public static UnExpenseFragmentV2 newInstance(String projectNumber) {
        UnExpenseFragmentV2 fragment = new UnExpenseFragmentV2();
        Bundle args = new Bundle();
        args.putString("PROJECT_NUMBER", projectNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        stateView = (MultiStateView) findViewById(R.id.common_multi_state_view);
        listView = (ListView) findViewById(R.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.common_refresh_layout);
        detailDialog = new ReimburseDetailDialogV2(getContext());

        expenseAdapter = new ExpenseAdapterV2();
        listView.setAdapter(expenseAdapter);

        reimburseApi = new ReimburseApi();
        // The first load uses the field filled in onCreate; with no arguments set it is null and
        // is passed on unchanged.
        loadReimburseList(projectNumber);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_reimburse_fragment_unexpensev2;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean shouldRestoreState(Bundle savedInstanceState) {
        return true;
    }

    /**
     * Each call installs a new callback on the one ReimburseApi instance and then requests the
     * unexpensed list for the given project.
     */
    public void loadReimburseList(String projectNumber) {
        reimburseApi.setCallback(new JsonRequestCallback<ReimbursedV2>(ReimbursedV2.class) {
            @Override
            public void onFinish(Object datas) {
                // Both the refresh and load-more indicators are stopped, because the same method
                // serves the first load and pull-to-refresh.
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                // The state comes from the adapter, not from this response. After an earlier
                // success, a later failed request keeps the old rows and still shows content. With
                // no rows ever loaded, a count of 0 gives the empty view.
                if (expenseAdapter.getCount() > 0) {
                    showContentView(stateView);
                } else
                    showEmptyView(stateView);
            }

            @Override
            public void onNetworkError(Object networkError) {
                super.onNetworkError(networkError);
                showErrorView(stateView);
            }

            @Override
            public void onFailure(String errorTitle, String errorMsg, String errorContent, Object extraData) {
                // A failure only shows a toast; the state view is not changed here.
                showToast(errorMsg);
            }

            @Override
            public void onSuccess(String message, String successMsg, String succesContent, ArrayList<ReimbursedV2> list, Object extraData) {
                // Replaces the adapter's rows with this response's list.
                expenseAdapter.setData(list);
            }
        }).getUnExpenseList(projectNumber);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            projectNumber = getArguments().getString("PROJECT_NUMBER");
        }
    }

    @Override
    public void initData() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row at the tapped position is handed to the dialog, which shows that row's
                // PARAM_LIST.
                detailDialog.setDetail(expenseAdapter.getItem(position));
                detailDialog.show();
            }
        });
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads with the same project number the first load used.
                loadReimburseList(projectNumber);
            }

            @Override
            public void onLoadMore() {

            }
        });
    }
}
