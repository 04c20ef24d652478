/*
 * Shows the detail page of one center. The center is read from a JSON intent extra and rendered as
 * a vlayout list. shouldInterceptIntent parses the extra into the center field, and both initViews
 * and setupToolbar render only when that field is non-null. applyCenterStyle sets the background
 * from the first configured colour, then appends one sub-adapter per sub-module according to its
 * type, and finally a spacer adapter. Each module's click listener turns the tapped item into an
 * AppInfo or a bundle and opens an H5 page, another app or the news list.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import com.pelnevel.android.report.mobile_campus.R;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AppLogger;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.IntentUtil;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpUtil;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.ActivityCenterBottomAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.CenterNewsAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.CourseShowAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.OfficeHallAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.StudentStyleAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean;

import java.util.List;

public class CenterDetailActivity extends BaseActivityEx {
    RecyclerView recyclerView;
    private DelegateAdapter adapter;
    VirtualLayoutManager layoutManager;
    ZhyBean.CenterBean center;
    @Override
    protected int getLayoutResId() {
        return R.layout.mobile_campus_activity_student_center;
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findViewTyped(R.id.mRecyclerView);
        // The VirtualLayoutManager and DelegateAdapter share this RecyclerView; sub-adapters
        // appear on screen in the order they are added.
        layoutManager = new VirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(pool);
        // Lets the pool keep up to 5 recycled views of view type 15.
        pool.setMaxRecycledViews(15, 5);
        adapter = new DelegateAdapter(layoutManager,false);
        recyclerView.setAdapter(adapter);
        // The center comes from shouldInterceptIntent; if the extra was missing or unparseable,
        // the list stays empty.
        if (center!=null){
            // Clear drops any sub-adapters first, so the modules below are the only ones shown.
            adapter.clear();
            applyCenterStyle(center);
        }
    }

    @Override
    public boolean shouldInterceptIntent(Intent intent) {
         String jsonStr = intent.getStringExtra("jsonStr");
         // Gson returns null for a null string, so a missing jsonStr extra leaves center null and
         // nothing is rendered.
         center = new Gson().fromJson(jsonStr,ZhyBean.CenterBean.class);
        AppLogger.log("中心详情",center);
        return true;
    }

    @Override
    public void setupToolbar(ToolbarHelper toolbarHelper) {
        super.setupToolbar(toolbarHelper);
        // The title is set only when a center was parsed; otherwise the toolbar keeps whatever
        // title the base setup gave it.
        if (center!=null){
            toolbarHelper.setTitle(center.getName());
        }
    }

    private void applyCenterStyle(ZhyBean.CenterBean center) {
        //设置背景色
        String colors = center.getColors();
        // colors holds a comma-separated list and only the first entry is used, for example
        // "#FF0000,#00FF00" gives "#FF0000". Color.parseColor throws IllegalArgumentException on a
        // value it cannot parse.
        if (!TextUtils.isEmpty(colors)){
            String[] splitColor = colors.split(",");
            // The length check matters because "," splits into an empty array, which would make
            // index 0 throw.
            if (splitColor!=null && splitColor.length>0){
                String realColor = splitColor[0];
                recyclerView.setBackgroundColor(Color.parseColor(realColor));
            }

        }
        List<ZhyBean.CenterBean.SubModuleListBean> subModuleList = center.getSubModuleList();
        // The spacer is appended once after all modules whenever the list is non-empty, even if
        // every type is unknown and no module adapter was added.
        if (subModuleList!=null && subModuleList.size()>0) {
            //添加模块
            for (ZhyBean.CenterBean.SubModuleListBean subModuleListBean : subModuleList) {
                addModuleByType(center,subModuleListBean);
            }
            {
                addSpacerAdapter();
            }
        }
    }

    private void addSpacerAdapter() {
        ActivityCenterBottomAdapter roundAdapter = new ActivityCenterBottomAdapter();
        adapter.addAdapter(roundAdapter);
    }

    private void addModuleByType(ZhyBean.CenterBean center,ZhyBean.CenterBean.SubModuleListBean subModuleListBean) {
        // A switch on a String throws NullPointerException when type is null, so each sub-module
        // needs a type; values other than "1" to "4" add nothing.
        String type = subModuleListBean.getType();
        switch (type){
            case "1"://添加全平台Adapter
                addAllAppsModule(subModuleListBean);
                break;
            case "2"://添加风采展示Adapter
                addStyleBannerModule(subModuleListBean);
                break;
            case "3"://添加课程展示Adapter
                addCourseBannerModule(subModuleListBean);
                break;
            case "4"://中心新闻
                addNewsModule(center,subModuleListBean);
                break;
            default:
                break;
        }
    }

    private void addCourseBannerModule(final ZhyBean.CenterBean.SubModuleListBean subModuleListBean) {
        final CourseShowAdapter courseShowAdapter = new CourseShowAdapter();
        courseShowAdapter.setData(subModuleListBean);
        // Positions index getCourseBanner() directly, so the adapter's item order must match that
        // list.
        courseShowAdapter.setListener(new CourseShowAdapter.CourseClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ZhyBean.CenterBean.SubModuleListBean.CourseBannerBean courseBannerBean = subModuleListBean.getCourseBanner().get(position);
                // Course items open as H5 pages: fixed LX and YYID, title from the sub-module
                // name, URL from the tapped banner, passed with the "h5" flag to the H5 route.
                AppInfo appInfo = new YDAPPInfo.DATABean();
                appInfo.setLX("2");
                appInfo.setYYID("h5_credit_clever");
                appInfo.setYYMC(subModuleListBean.getName());
                appInfo.setURL(courseBannerBean.getUrl());
                Bundle bundle = new Bundle();
                bundle.putSerializable("appInfo", appInfo);
                bundle.putBoolean("h5",true);
                IntentUtil.startActivity(getActivityContext(), AppConstants.H5_APP_PATH,bundle);
            }
        });
        adapter.addAdapter(courseShowAdapter);
        // Each module adapter is notified after it has been added to the DelegateAdapter.
        courseShowAdapter.notifyDataSetChanged();
    }

    private void addNewsModule(final ZhyBean.CenterBean center, final ZhyBean.CenterBean.SubModuleListBean subModuleListBean) {
        CenterNewsAdapter centerNewsAdapter = new CenterNewsAdapter();
        centerNewsAdapter.setColor(center.getColors());
        centerNewsAdapter.setSubModule(subModuleListBean);
        centerNewsAdapter.setListener(new CenterNewsAdapter.CenterNewsItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == -1){
                    // 点击的是更多
                    Bundle bundle = new Bundle();
                    // For "more", the whole news list is serialized back to JSON and the center
                    // name is passed as "from", so the news page gets the data without reloading
                    // it.
                    bundle.putString("jsonStr", new Gson().toJson(subModuleListBean.getNews()));
                    bundle.putString("from", center.getName());
                    openActivityByName(getActivityContext(), "/main/NewsActivity", bundle);
                }else {
                    //点击单个新闻跳转到H5
                    ZhyBean.CenterBean.SubModuleListBean.NewsBean newsBean = subModuleListBean.getNews().get(position);
                    // getActivityContext must be a BaseActivity for this cast; the page opens with
                    // an empty title string.
                    AppJumpUtil.openUrl((BaseActivity)getActivityContext(), "", newsBean.getUrl());
                }
            }
        });
        adapter.addAdapter(centerNewsAdapter);
        centerNewsAdapter.notifyDataSetChanged();
    }

    private void addAllAppsModule(final ZhyBean.CenterBean.SubModuleListBean subModuleListBean) {
        OfficeHallAdapter officeHallAdapter = new OfficeHallAdapter();
        officeHallAdapter.setSubModule(subModuleListBean);
        officeHallAdapter.setListener(new OfficeHallAdapter.OfficeHallItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Apps are launched by id and name only; no URL is set, so where they open is left
                // to AppJumpUtil.
                ZhyBean.CenterBean.SubModuleListBean.AllAppsBean appsBean = subModuleListBean.getAllApps().get(position);
                AppInfo appInfo = new YDAPPInfo.DATABean();
                appInfo.setLX("2");
                appInfo.setYYMC(appsBean.getName());
                appInfo.setYYID(appsBean.getId());
                AppJumpUtil.jumpToApp(getActivityContext(),appInfo);
            }
        });
        adapter.addAdapter(officeHallAdapter);
        officeHallAdapter.notifyDataSetChanged();
    }

    private void addStyleBannerModule(final ZhyBean.CenterBean.SubModuleListBean subModuleListBean) {
        final StudentStyleAdapter studentStyleAdapter = new StudentStyleAdapter();
        studentStyleAdapter.setSubModule(subModuleListBean);
        studentStyleAdapter.setListener(new StudentStyleAdapter.StudentStyleItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Style banners open like course banners but without a YYID; the URL comes from
                // the tapped banner at that list position.
                ZhyBean.CenterBean.SubModuleListBean.StyleBannerBean styleBannerBean = subModuleListBean.getStyleBanner().get(position);
                AppInfo appInfo = new YDAPPInfo.DATABean();
                appInfo.setLX("2");
                appInfo.setYYMC(subModuleListBean.getName());
                appInfo.setURL(styleBannerBean.getUrl());
                Bundle bundle = new Bundle();
                bundle.putSerializable("appInfo",appInfo);
                bundle.putBoolean("h5",true);
                IntentUtil.startActivity(getActivityContext(),AppConstants.H5_APP_PATH,bundle);
            }
        });
        adapter.addAdapter(studentStyleAdapter);
        studentStyleAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {

    }

    @Override
    public String getPageName() {
        return null;
    }
}
