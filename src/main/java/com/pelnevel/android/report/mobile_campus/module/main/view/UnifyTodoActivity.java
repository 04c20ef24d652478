package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DialogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusUtil;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoSearchBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoSortBean;
import com.pelnevel.android.report.mobile_campus.module.main.presenter.TodoPresenter;
import com.pelnevel.android.report.mobile_campus.module.main.widget.UnifyTodoSortDialog;
import com.noober.background.view.BLEditText;

import java.util.ArrayList;
import java.util.List;

public class UnifyTodoActivity extends BaseActivityEx {
    LinearLayout llLayout;
    BLEditText searchEditText;
    TextView sortTextView;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;

    String title;
    String jsonStr;
    String baseUrl;

    List<Fragment> fragments = new ArrayList<>();
    List<String> pageTitles = new ArrayList<>();
    TodoPagerAdapter pagerAdapter;

    UnifyTodoSortDialog sortDialog;
    TodoPresenter presenter;

    /**
     * sortBeans starts empty and is later replaced by the server list with a 全部 entry at its head.
     * sortIndex indexes into it, so every get(sortIndex) needs that list to have loaded.
     */
    List<UnifyTodoSortBean> sortBeans = new ArrayList<>();
    int sortIndex;

    /**
     * 获取排序列表
     */
    private void loadSortData(){
        // onFinish closes the loading dialog opened in initViews. onFailure passes null and
        // onSuccess passes whatever list came back, so both a failure and an empty reply end in
        // setSortList's error toast.
        presenter.getSortList(new JsonRequestCallback<UnifyTodoSortBean>(UnifyTodoSortBean.class) {
            @Override
            public void onFinish(Object tag) {
                DialogUtil.dismissLoading();
            }

            @Override
            public void onFailure(String code, String message, String errors, Object tag) {
                setSortList(null);
            }

            @Override
            public void onSuccess(String code, String message, String errors, ArrayList<UnifyTodoSortBean> datas, Object tag) {
                setSortList(datas);
            }
        });
    }

    /**
     * The titles and fragments are added in step, so position 0 is the 待办 list and 1 the 已办 list;
     * both pages get the same jsonStr.
     */
    private void initViewPager(){
        // 滑动条颜色
        tabLayout.setIndicatorColor(Color.parseColor("#5290D1"));
        pageTitles.add("我的待办");
        pageTitles.add("我的已办");
        fragments.add(UnifyTodoDBFragment.newInstance(jsonStr));
        fragments.add(UnifyTodoYBFragment.newInstance(jsonStr));
        pagerAdapter = new TodoPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);

        // 页面滚动监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Switching tabs re-posts the current filters so the newly shown page can compare them
            // with those it last loaded. It then either reloads or just closes the dialog opened
            // here.
            @Override
            public void onPageSelected(int position) {
                // 开启loading动画,待fragment数据加载完成后关闭loading动画
                DialogUtil.showLoading(getActivityContext());
                // 通知当前Fragment刷新
                postSearchEvent();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        // Any of these extras may be null: title falls back in setupToolbar, and baseUrl is
        // applied to presenters only when non-empty.
        title = intent.getStringExtra("title");
        jsonStr = intent.getStringExtra("jsonStr");
        baseUrl = intent.getStringExtra("baseUrl");
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mobile_campus_activity_unify_todo;
    }

    @Override
    public void setupToolbar(ToolbarHelper titleHelper) {
        super.setupToolbar(titleHelper);
        // A null or empty title extra shows 待办事项.
        titleHelper.setTitle(TextUtils.isEmpty(title) ? "待办事项" : title);
    }

    @Override
    public void initViews() {
        llLayout = findViewById(R.id.llLayout);
        searchEditText = findViewById(R.id.etContent);
        sortTextView = findViewById(R.id.tvSort);
        tabLayout = findViewById(R.id.mTabLayout);
        viewPager = findViewById(R.id.mViewPager);


        // 开启loading动画,待fragment数据加载完成后关闭loading动画
        DialogUtil.showLoading(getActivityContext());
        presenter = new TodoPresenter();
        // The presenter is pointed at baseUrl only when the Intent supplied one.
        if(!TextUtils.isEmpty(baseUrl)) {
            presenter.setBaseUrl(baseUrl);
        }
        // The ViewPager is built only after this request succeeds with entries, so no list page
        // exists before a sort list does.
        loadSortData();
    }

    @Override
    public void initData() {
        sortTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog exists only after the sort list has loaded, so taps before that do
                // nothing, and a dialog that is already showing is not opened again. It opens with
                // the current sortIndex preselected.
                if(sortDialog != null && !sortDialog.isShowing()) {
                    sortDialog.showAtPosition(sortIndex);
                }
            }
        });

        // 关键字搜索点击事件
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key starts a query. Returning true consumes every editor action,
                // including those ignored here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 开启loading动画,待fragment数据加载完成后关闭loading动画
                    DialogUtil.showLoading(getActivityContext());
                    // 通知当前Fragment刷新
                    postSearchEvent();
                }
                return true;
            }
        });
    }

    /**
     * 发送EventBus通知更新Fragment列表
     */
    private void postSearchEvent(){
        // The keyword is trimmed, so " abc " and "abc" count as the same filter in the fragments'
        // comparison. sortBeans.get(sortIndex) needs the sort list to be loaded. The page index
        // tells each fragment whether the event is meant for it.
        String keyword = searchEditText.getText().toString().trim();
        UnifyTodoSearchBean bean = new UnifyTodoSearchBean();
        bean.setSearchStr(keyword);
        bean.setSortBean(sortBeans.get(sortIndex));
        bean.setRefreshPage(viewPager.getCurrentItem());
        EventBusUtil.post(25, bean);
    }

    /**
     * 设置排序操作集合信息
     * @param beans
     */
    private void setSortList(ArrayList<UnifyTodoSortBean> beans){
        // A null list and an empty list both go to the toast and leave the tabs unbuilt.
        if(beans != null && beans.size() > 0) {
            llLayout.setVisibility(View.VISIBLE);
            sortBeans = beans;
            // This inserts into the list just stored, so 全部 with an empty source code becomes
            // entry 0 and each server entry moves up by one. For example, [A, B] becomes [全部, A,
            // B], and sortIndex 0 selects 全部.
            beans.add(0, new UnifyTodoSortBean("全部",""));
            setSortIndex(0);
            sortDialog = new UnifyTodoSortDialog(getActivityContext(), sortBeans, sortIndex);
            sortDialog.setOnSortClickListener(new UnifyTodoSortDialog.OnSortClickListener() {
                @Override
                public void onOk(View v) {
                    // sortDialog.getSelected() 当前选中的排序
                    int index = sortDialog.getSelected();
                    setSortIndex(index);
                    postSearchEvent();
                    sortDialog.dismiss();
                }
                @Override
                public void onCancel(View v) {
                    sortDialog.dismiss();
                }
            });

            // Built last, so the fragments created here find a populated sortBeans when they call
            // getCurrentSort.
            initViewPager();
        }
        else{
            showToast("数据出错，请退出重试");
        }
    }

    /**
     * Keeps sortIndex and the visible label in step. index must lie within sortBeans.
     */
    public void setSortIndex(int index){
        sortIndex = index;
        sortTextView.setText(sortBeans.get(sortIndex).getSourceName());
    }

    /**
     * The fragments read this, getBaseUrl and getSearchText in initViews to set up their first
     * load.
     */
    public UnifyTodoSortBean getCurrentSort(){
        return sortBeans.get(sortIndex);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getSearchText(){
        // Trimmed the same way as in postSearchEvent, so a page's starting keyword compares equal
        // to later events.
        return searchEditText.getText().toString().trim();
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * ViewPager适配器
     */
    private class TodoPagerAdapter extends FragmentPagerAdapter {
        public TodoPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            // Page count and titles come straight from the two lists filled in initViewPager.
            return fragments.size();
        }
        @Override
        public Fragment getItem(int position) {
            // Returns the instance prebuilt in initViewPager rather than creating a new one.
            return fragments.get(position);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }
    }

}
