/*
 * Shows the comment list for one course, year and term, loading it through CommentListPresenter in
 * pages of 10. The presenter reports back through showComments with each page and through
 * onCommentDeleted after a swipe-to-delete. Pulling down reloads page 1 and pulling up asks for
 * the next page. Returning OK from the post screen under request code 8914 also reloads page 1.
 * The page number, the comments list and the changed flag are shared by these callbacks, and
 * finish hands the flag and the final comment count back to the caller.
 */
package com.pelnevel.android.lyyd.student_score.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview.SwipeMenu;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview.SwipeMenuCreator;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview.SwipeMenuItem;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview.SwipeMenuListView;
import com.pelnevel.android.lyyd.student_score.R;
import com.pelnevel.android.lyyd.student_score.adapter.ScoreCommentListAdapter;
import com.pelnevel.android.lyyd.student_score.presenter.CommentListPresenter;
import com.pelnevel.android.lyyd.student_score.entity.CommentInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @Description: 留言列表页面
 */

public class ScoreCommentListActivity extends BaseActivityEx implements CommentListView{

    private PullToRefreshLayout refreshLayout;
    private SwipeMenuListView listView;
    private TextView detailButton;
    private MultiStateView stateView;

    /**
     * Created on the first non-null result in refreshAdapter and kept bound to the same comments
     * list afterwards, so it stays null until data arrives.
     */
    private ScoreCommentListAdapter adapter;
    // 列表数据源
    private List<CommentInfo> comments = new ArrayList<>();
    // 页码
    private int page = 1;
    // 学年
    private String year;
    // 学期
    private String term;
    // 课程代码
    private String courseCode;

    // P层
    private CommentListPresenter presenter;

    // 标志位，在发表及删除时置为true
    private boolean changed = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.student_score_comment_list;
    }

    @Override
    public void initViews() {
        // The three keys are read as Serializable strings and passed unchanged to every list
        // request and to the post screen.
        year = (String) getIntent().getSerializableExtra("xn");
        term = (String) getIntent().getSerializableExtra("xq");
        courseCode = (String) getIntent().getSerializableExtra("kcdm");
        refreshLayout = (PullToRefreshLayout) findViewTyped(R.id.common_refresh_layout);
        listView = (SwipeMenuListView) findViewTyped(R.id.common_refresh_lv);
        detailButton = (TextView) findViewTyped(R.id.score3_detail_button);
        stateView = (MultiStateView) findViewTyped(R.id.common_multi_state_view);
        // 设置删除菜单
        SwipeMenuCreator menuCreator = createMenuCreator(this);
        listView.setMenuCreator(menuCreator);
        // 设置菜单点击事件
        listView.setOnMenuItemClickListener(new DeleteMenuItemListener());
        // 设置滑动监听，滑动时禁用上下拉刷新
        listView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
            @Override
            public void onMenuClose(int position) {
                refreshLayout.setEnabled(true);
            }
            @Override
            public void onSwipeStart(int position) {
                refreshLayout.setEnabled(false);
            }
            @Override
            public void onMenuOpen(int position) {
                refreshLayout.setEnabled(false);
            }
        });

        // 支持上拉加载
        refreshLayout.setPullUpToLoadEnable(true);
        // The refresh spinner and the loading state view are both shown before the first request;
        // showComments turns the spinner off and swaps the state view for content or the empty
        // view.
        refreshLayout.setRefreshing(true);
        presenter = new CommentListPresenter(this);
        showDefaultLoadingView(stateView);
        presenter.getCommentList(year, term, courseCode, page, 10);
    }

    public SwipeMenuCreator createMenuCreator(final Context context) {
        return new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {

                // Only menus for which getViewType() returns 0 get the delete item. Any other menu
                // is left empty.
                if (menu.getViewType() == 0) {

                    SwipeMenuItem item = new SwipeMenuItem(context);
                    item.setBackground(R.color.ybg_red);
                    // 90 dp is converted to pixels for the current screen density, e.g. 270 px at
                    // a density of 3.
                    item.setWidth(DensityUtil2.dpToPx(context, 90.0F));
                    item.setTitle(context.getString(R.string.delete));
                    item.setTitleSize(18);
                    item.setTitleColor(Color.WHITE);
                    menu.addMenuItem(item);
                }
            }
        };
    }

    @Override
    public void setupToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("留言栏");
    }

    @Override
    public void checkNetworkAndToast() {
        // Resetting to page 1 makes the next result replace the list instead of appending to it.
        page = 1;
        presenter.getCommentList(year, term, courseCode, page, 10);
        showDefaultLoadingView(stateView);
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // changed becomes true once a post succeeded or a delete removed a row. comment_num is the
        // count now held, sent as a string, so 3 rows give "3". The result is RESULT_OK even when
        // nothing changed.
        intent.putExtra("change", changed);
        intent.putExtra("comment_num", comments.size() + "");
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 发表成功后更新数据
        if (resultCode == Activity.RESULT_OK && requestCode == 8914) {
            // 8914 matches the request code used to open the post screen in initData. Reloading
            // page 1 brings in the new comment, and the flag is reported to the caller on finish.
            page = 1;
            presenter.getCommentList(year, term, courseCode, page, 10);
            changed = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initData() {
        // 上下拉刷新监听
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                presenter.getCommentList(year, term, courseCode, page, 10);
            }

            @Override
            public void onLoadMore() {
                // page itself is not advanced here; it only changes when showComments receives a
                // non-null list.
                presenter.getCommentList(year, term, courseCode, page + 1, 10);
            }
        });

        // 跳转到发表页面
        detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ScoreCommentPostActivity.class);
                intent.putExtra("xn", year);
                intent.putExtra("xq", term);
                intent.putExtra("kcdm", courseCode);
                startActivityForResultWithAnim(intent, 8914);
            }
        });

    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        return true;
    }

    @Override
    public void onCommentDeleted(String result, String commentId) {
        // 根据删除结果及删除项id移除视图项
        if ("true".equals(result)) {
            // Only the first row whose XLH equals commentId is removed. Returning right after
            // comments.remove means the iterator is never advanced after the list changes, so it
            // throws no ConcurrentModificationException. A result other than "true" leaves the
            // list as it is.
            Iterator<CommentInfo> iterator = comments.iterator();
            while (iterator.hasNext()) {
                CommentInfo info = iterator.next();
                if (info.getXLH().equals(commentId)) {
                    comments.remove(info);
                    // adapter is non-null here because comments only gains rows in showComments,
                    // and that method creates the adapter.
                    adapter.notifyDataSetChanged();
                    changed = true;
                    if (comments.isEmpty()) {
                        showDefaultEmptyView(stateView);
                    }
                    return;
                }
            }
        }

    }

    @Override
    public void showComments(List<CommentInfo> list, int typeCode, int page) {
        // A non-null list counts as data even when it is empty. A typeCode of 1 replaces the
        // current rows and re-arms pull-up loading, and any other value appends. A null list means
        // no data: if rows are already shown it marks the end of paging and shows a toast,
        // otherwise it shows the empty view.
        if (list != null) {
            this.page = typeCode;
            if (typeCode == 1) {
                comments.clear();
                refreshLayout.setHasNoMoreData(false);
            }
            comments.addAll(list);
            refreshAdapter();
            showDefaultContentView(stateView);
        } else {
            if (comments.size() > 0) {
                refreshLayout.setHasNoMoreData(true);
                YBGToastUtil.show(context, getString(R.string.no_more_data));
            } else {
                showDefaultEmptyView(stateView);
            }
        }
        // Both indicators are cleared on every path, so neither the refresh spinner nor the
        // load-more spinner stays on after a response.
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new ScoreCommentListAdapter(context, comments);
            listView.setAdapter(adapter);
        } else {
            adapter.setDate(comments);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * The delete menu holds one item, so index is not checked, and position indexes comments
     * directly. The row stays on screen until the presenter reports back through onCommentDeleted.
     */
    public class DeleteMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {

        public DeleteMenuItemListener() {

        }

        @Override
        public void onMenuItemClick(int position, SwipeMenu menu, int index) {
            presenter.deleteComment(comments.get(position).getXLH());
        }

    }

}
