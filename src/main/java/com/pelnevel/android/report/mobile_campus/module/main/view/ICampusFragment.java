/*
 * Builds the campus home feed: loadData asks MainDataLoader for an ICampusList, and on success
 * populateAdapter clears the vlayout DelegateAdapter and stacks sections for push banners, exams,
 * duty plan, course timetable and today's schedule. Most sections are a HeaderAdapter followed by
 * item adapters or a static empty layout. Reloads come from initViews, pull-to-refresh, the
 * fragment being shown again, and a detail screen returning RESULT_OK for REQUEST_SCHEDULE_DETAIL.
 * Item clicks open detail screens by name, passing an "xlh" key in a Bundle, or go through openApp
 * and AppJumpUtil. The push adapter is kept across reloads so that onStart and onStop can start
 * and stop its banner.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog;
import com.pelnevel.android.lyyd.examination.adapter.FinishExamListAdapter;
import com.pelnevel.android.lyyd.report.baseapp.core.common.stat.StatisticsTracker;
import com.pelnevel.android.lyyd.report.baseapp.core.business.base.util.date.WeekUtils;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.KeyValueEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.KeyValueDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PhoneUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AnalyticsHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DialogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScreenUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.OnDialogClickListener;
import com.pelnevel.android.lyyd.schedule.entity.ScheduleType;
import com.pelnevel.android.lyyd.timetable.view.AppWidgetGuideActivity;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpUtil;
import com.pelnevel.android.report.mobile_campus.module.campus.state.CampusState;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.DutyPalnItemAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.PushScrollAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.StaticLayoutAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.HeaderAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.ScheduleHeaderAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.CourseAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.ScheduleDetailAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.ExamAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.UsageAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ICampusList;
import com.pelnevel.android.report.mobile_campus.module.main.loader.CampusTracker;
import com.pelnevel.android.report.mobile_campus.module.main.loader.MainDataLoader;

import java.text.ParseException;
import java.util.Calendar;
import java.util.List;

public class ICampusFragment extends BaseMainFragment
	{
    /**
     * Request code shared by the schedule header, course items and custom schedule details;
     * onActivityResult reloads the feed only for this code with RESULT_OK, so screens opened with
     * another code or without a result never trigger a reload.
     */
    private static final int REQUEST_SCHEDULE_DETAIL = 3417;

    private DelegateAdapter delegateAdapter;
    private MainDataLoader presenter;
    private CampusState state=new CampusState();
    private PullToRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ImageView backToTopButton;
    /**
     * Created on the first load that has push data and then reused, so it may stay null for the
     * whole life of the fragment; hence the null checks in onStart and onStop.
     */
    private PushScrollAdapter pushAdapter;
    private MultiStateView stateView;
    /**
     * Replaced by a new dialog on each showCallDialog call.
     */
    ConfirmDialog callDialog;
    private CampusTracker tracker;

    public static ICampusFragment newInstance()
        {
            ICampusFragment fragment=new ICampusFragment();
            Bundle args=new Bundle();
            fragment.setArguments(args);
            return fragment;
        }

    @Override
    public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            getArguments();
        }

    @Override
    public void onHiddenChanged(boolean hidden)
        {
            super.onHiddenChanged(hidden);
            // Reloads every time the fragment becomes visible again, not only when it is first
            // created.
            if (!hidden) {
                loadData();
            }
        }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_fragment_icampus;
    }

    @Override
    public void initViews() {
        refreshLayout=(PullToRefreshLayout)findViewById(R.id.pull_to_refresh);
        recyclerView=(RecyclerView)findViewById(R.id.common_refresh_lv);
        stateView=(MultiStateView)findViewById(R.id.common_multi_state_view);
        backToTopButton=(ImageView)findViewById(R.id.imgTop);

        VirtualLayoutManager layoutManager=new VirtualLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool=new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // The presenter is created after the RecyclerView is wired, and loadData returns early
        // while presenter is null, so a load asked for before initViews has run does nothing.
        delegateAdapter=new DelegateAdapter(layoutManager,false);
        recyclerView.setAdapter(delegateAdapter);
        presenter=new MainDataLoader();
        tracker=new CampusTracker();
        loadData();

    }

    @Override
    public void onStart()
        {
            super.onStart();
            if (pushAdapter!=null)
              pushAdapter.startBanner();
        }

    @Override
    public void onStop()
        {
            super.onStop();
            if (pushAdapter!=null)
                pushAdapter.stopBanner();
        }

    @Override
    public void initData() {
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                loadData();
            }

            @Override
            public void onLoadMore()
            {

            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // canScrollVertically(-1) is false only when the list is already at its top,
                    // so the button is hidden there when scrolling stops, never while a scroll is
                    // under way.
                    boolean flag=recyclerView.canScrollVertically(-1);
                    if(!flag){
                        backToTopButton.setVisibility(View.GONE);
                    }
                    LogUtil.d(ICampusFragment.class,String.valueOf(flag));
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Shows the button once the estimated offset passes a third of the screen
                    // height; on a 1800 px screen the threshold is 600 px.
                    if(getScrollOffset()>ScreenUtil.getScreenHeight(activity)/3){
                        backToTopButton.setVisibility(View.VISIBLE);
                    }
                }
            });
        backToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });

    }
    public int getScrollOffset() {
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (lm == null)
            return 0;
        int position = lm.findFirstVisibleItemPosition();
        View firstView = lm.findViewByPosition(position);
        if (firstView == null)
            return 0;
        // Estimates the scrolled distance as if every item were as tall as the first visible one:
        // position 3 with a 200 px view whose top is -50 gives 3*200+50 = 650 px, so mixed section
        // heights make it approximate.
        return position * (firstView.getHeight()) - firstView.getTop();
    }
    private void loadData()
        {
            if (presenter==null)
                return;
            // A new callback is set on each load; onStart shows a blocking loading dialog and
            // onFinish clears both refresh indicators and dismisses it.
            presenter.setCampusListCallback(new JsonCallback<ICampusList>(ICampusList.class)
            {
                @Override
                public void onFinish(Object o)
                {
                    super.onFinish(o);
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setLoading(false);
                    // Content or empty state is chosen from whatever the adapter holds at that
                    // point; because only a successful response clears the adapter, a failed
                    // reload keeps the previous sections on screen.
                    if (delegateAdapter.getItemCount()>0)
                        showContentView(stateView);
                    else
                        showEmptyView(stateView);
                    DialogUtil.dismissLoading();
                }

                @Override
                public void onStart(Object o)
                {
                    super.onStart(o);
                    DialogUtil.showLoading(activity,false);
                }

                @Override
                public void onFailure(String code, String message, String rn, Object o)
                {
                    super.onFailure(code,message,rn,o);
                    showWarningToast(message);
                }

                @Override
                public void onSuccess(String code, String message, String rn, ICampusList iCampusList, Object o)
                    {
                        // A null body leaves the adapter unchanged, with no rebuild.
                        if (iCampusList!=null)
                            populateAdapter(delegateAdapter,iCampusList);
                    }
            })
                    .loadCampusList();
          }

    private void populateAdapter(@NonNull DelegateAdapter adapter, @NonNull ICampusList iCampusList)
        {
            // Clearing first stops a reload from stacking a second copy of every section;
            // notifyDataSetChanged runs once after all sections are added.
            adapter.clear();
            ///添加推送
            addPushSection(adapter,iCampusList);
            // Section order sets screen order and also matters for data: addExamSection runs
            // before addCourseSection and filters EXAMDATA in place, so the course header's margin
            // check sees the filtered exam list.
            addExamSection(adapter,iCampusList);
            addDutyPlanSection(adapter,iCampusList);
            addCourseSection(adapter,iCampusList);
            addScheduleSection(adapter,iCampusList);
            adapter.notifyDataSetChanged();

        }

    private void addScheduleSection(DelegateAdapter adapter, final ICampusList iCampusList)
        {
            /**
             * 加载日程数据
             */
            if (iCampusList.SCHEDULE==null)
                return;
            HeaderAdapter scheduleHeaderAdapter=new HeaderAdapter();
            scheduleHeaderAdapter.setHeader(HeaderAdapter.buildHeader(R.mipmap.mobile_campus_icon_calendar,
                    iCampusList.SCHEDULE.YYMC,"",true));
            scheduleHeaderAdapter.setOnHeaderClickListener(new HeaderAdapter.HeaderClickListener()
            {
                @Override
                public void onHeaderClick(View view)
                    {
                        AnalyticsHelper.onEvent(activity,"home_schedule");
                        StatisticsTracker.track("home_schedule");
                        ((BaseActivity)activity).openActivityByNameForResult(activity, AppConstants.SCHEDULE,null,REQUEST_SCHEDULE_DETAIL);
                    }
            });
            // The 9 dp top margin sets the schedule block apart from the section above it.
            scheduleHeaderAdapter.setMargins(0,DensityUtil2.dpToPx(activity,9.0F),0,0);
            adapter.addAdapter(scheduleHeaderAdapter);
            /**
             * 添加星期滚动标题
             */
            ScheduleHeaderAdapter scheduleHeadAdapter=new ScheduleHeaderAdapter();
            scheduleHeadAdapter.setScheduleData(iCampusList.SCHEDULE.SCHEDULEDATA);
            adapter.addAdapter(scheduleHeadAdapter);

            /**
             * 添加详细列表
             */
            final List<ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail> scheduleList=findTodaySchedule(iCampusList.SCHEDULE.SCHEDULEDATA);
            ScheduleDetailAdapter scheduleDetailAdapter=new ScheduleDetailAdapter();
            scheduleDetailAdapter.setMargins(0,0,0,DensityUtil2.dpToPx(activity,20.0F));
            scheduleDetailAdapter.setData(scheduleList);
            scheduleDetailAdapter.setOnScheduleClickListener(new ScheduleDetailAdapter.ScheduleClickListener()
            {
                @Override
                public void onScheduleClick(View view, ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail scheduleDetail)
                {
                    if (scheduleDetail!=null)
                      {
                            // TASK_TYPE is matched against ScheduleType values; meetings, custom
                            // schedules, courses and week plans each get their own screen, while
                            // OA types and any unmatched type open SCHEDULE_DETAIL with the item's
                            // XLH.
                            if (ScheduleType.MY_MEETING.getType().equals(scheduleDetail.TASK_TYPE))
                                openMyMeetingDetail(scheduleDetail);
                            else if(ScheduleType.CUSTOM_SCHEDULE.getType().equals(scheduleDetail.TASK_TYPE))
                                openCustomScheduleDetail(scheduleDetail);
                            else if(ScheduleType.COURSE.getType().equals(scheduleDetail.TASK_TYPE)
                                    ||ScheduleType.CUSTOM_COURSE.getType().equals(scheduleDetail.TASK_TYPE))
                                openCourseDetail(scheduleDetail);
                            else if(ScheduleType.WEEK_PLAN.getType().equals(scheduleDetail.TASK_TYPE))
                                openWeekPlanDetail(scheduleDetail);
                            else if(ScheduleType.OA_MY_MEETING.getType().equals(scheduleDetail.TASK_TYPE)
                                    ||ScheduleType.OA_CUSTOM_SCHEDULE.getType().equals(scheduleDetail.TASK_TYPE)
                                    ||ScheduleType.OA_WEEK_PLAN.getType().equals(scheduleDetail.TASK_TYPE))
                                {
                                    String xlh=scheduleDetail.XLH;
                                    Bundle bundle=new Bundle();
                                    bundle.putString("xlh",xlh);
                                    ((BaseActivity)activity).openActivityByName(
                                            activity,AppConstants.SCHEDULE_DETAIL,bundle);
                                }
                            else
                                {
                                    String xlh=scheduleDetail.XLH;
                                    Bundle bundle=new Bundle();
                                    bundle.putString("xlh",xlh);
                                    ((BaseActivity)activity).openActivityByName(
                                            activity,AppConstants.SCHEDULE_DETAIL,bundle);
                                }
                        }
                }
            });

            StaticLayoutAdapter emptyScheduleAdapter=new StaticLayoutAdapter(R.layout.mobile_campus_view_schedule_empty);
            // Both the detail adapter and the empty adapter are built on every load, and both go
            // to the week header through bindAdapters below, even though only one of them is added
            // to the feed here.
            emptyScheduleAdapter.setViewType(9);

            /**
             * 判断是否有数据再决定添加详细列表还是空视图
             */
            if (scheduleList!=null&&scheduleList.size()>0)
                adapter.addAdapter(scheduleDetailAdapter);
            else
                adapter.addAdapter(emptyScheduleAdapter);
            scheduleHeadAdapter.bindAdapters(adapter,scheduleDetailAdapter,emptyScheduleAdapter);
        }

    private void addCourseSection(DelegateAdapter adapter, final ICampusList iCampusList)
        {
            /**
             * 加载课表数据
             */
            if (iCampusList.COURSE==null)
                return;
            // The server's teaching week dates the term, for the welcome page's week.
            WeekUtils.setCurrentWeek(iCampusList.COURSE.WEEK);
            HeaderAdapter headerAdapter=new HeaderAdapter();
            headerAdapter.setHeader(HeaderAdapter.buildHeader(R.mipmap.mobile_campus_icon_course,
                    iCampusList.COURSE.YYMC,(TextUtils.isEmpty(iCampusList.COURSE.WEEK)||"0".equals(iCampusList.COURSE.WEEK))?"":"第"+iCampusList.COURSE.WEEK+"周",true));
            headerAdapter.setOnHeaderClickListener(new HeaderAdapter.HeaderClickListener()
            {
                @Override
                public void onHeaderClick(View view)
                {
                        // The header opens the course app through openApp, using the section's
                        // YYID with LX set to "1".
                        YDAPPInfo.DATABean appBean=new YDAPPInfo.DATABean();
                        appBean.setYYID(iCampusList.COURSE.YYID);
                        appBean.setLX("1");
                        openApp(appBean);
                }
            });

            // A 9 dp top margin is added when some exams survived filtering, or when there is no
            // push data; the header sits flush only when push banners are present and the exam
            // list is empty.
            if ((iCampusList.EXAMINATION!=null&&iCampusList.EXAMINATION.EXAMDATA!=null&&iCampusList.EXAMINATION.EXAMDATA.size()>0) ||
                    iCampusList.PUSH==null||iCampusList.PUSH.PUSHDATA==null||iCampusList.PUSH.PUSHDATA.size()==0)
            {
                headerAdapter.setMargins(0,DensityUtil2.dpToPx(activity,9.0F),0,0);
            }
            adapter.addAdapter(headerAdapter);
            /**
             * 判断有数据再添加
             */
            if (iCampusList.COURSE.COURSEDATA!=null&&iCampusList.COURSE.COURSEDATA.size()>0)
                {
                    /**
                     * 添加课程表滚动控件
                     */
                    CourseAdapter adapter1=new CourseAdapter();
                    adapter1.setData(iCampusList.COURSE.COURSEDATA);
                    adapter1.setOnCourseClickListener(new CourseAdapter.CourseClickListener()
                    {
                        @Override
                        public void onCourseClick(View view, ICampusList.COURSEBean.COURSEDATABean course)
                        {
                            Bundle bundle=new Bundle();
                            // Uses REQUEST_SCHEDULE_DETAIL, so returning with RESULT_OK reloads
                            // the whole feed.
                            bundle.putString("xlh",course.XLH);
                            ((BaseActivity)activity).openActivityByNameForResult(
                                 activity,AppConstants.COURSE_DETAIL,bundle,REQUEST_SCHEDULE_DETAIL
                            );
                        }
                    });
                    adapter.addAdapter(adapter1);
                    // The usage row, which opens the widget guide with a slide-in animation, comes
                    // after the course list and is shown only when courses exist.
                    UsageAdapter usageAdapter=new UsageAdapter();
                    usageAdapter.setOnUsageClickListener(new UsageAdapter.OnUsageClickListener() {
                        @Override
                        public void onUsageClick(View view) {
                            startActivity(new Intent(activity,AppWidgetGuideActivity.class));
                            activity.overridePendingTransition(R.anim.push_top_from_bottom,R.anim.common_anim_none);
                        }
                    });
                    usageAdapter.setMargins(0,0,0,0);
                    adapter.addAdapter(usageAdapter);
                }
            else
                {
                    // With no course data, a static timetable-empty layout takes the place of both
                    // the course list and the usage row.
                    StaticLayoutAdapter layoutAdapter=new StaticLayoutAdapter(R.layout.mobile_campus_view_timetable_empty);
                    layoutAdapter.setViewType(6);
                    adapter.addAdapter(layoutAdapter);
                }

        }

    private void addPushSection(DelegateAdapter adapter, ICampusList iCampusList)
        {
            if ( iCampusList.PUSH!=null
                    &&iCampusList.PUSH.PUSHDATA!=null
                    &&iCampusList.PUSH.PUSHDATA.size()>0)
              {
                    if ( this.pushAdapter==null )
                        {
                            this.pushAdapter =new PushScrollAdapter();
                        }
                    // Data and click listener are set again on the reused adapter for each load,
                    // and it is added back to the adapter after the clear in populateAdapter.
                    this.pushAdapter.setPushData(iCampusList.PUSH.PUSHDATA);

                    this.pushAdapter.setListener(new PushScrollAdapter.PushItemClickListener() {
                        @Override
                        public void onItemClick(ICampusList.PUSHBean.PUSHDATABean item) {
                            openApp(item);
                        }
                    });

                    adapter.addAdapter(pushAdapter);
              }
        }

    /**
     * 移除没有考试时间的考试信息，并判断是否还有剩余的考试信息
     */
    private boolean hasExamData(@NonNull List<ICampusList.EXAMINATIONBean.EXAMDATABean> list)
        {
            boolean state = false;
            // Removes each entry whose KSSJ is empty, mutating the server list that ExamAdapter
            // later shows. The i-- re-checks the element that shifted into the freed slot: for
            // [empty, empty, filled], both empties are removed, one item is left and the method
            // returns true.
            for (int i = 0; i < list.size(); i++)
                {
                    ICampusList.EXAMINATIONBean.EXAMDATABean bean = list.get(i);
                    if (TextUtils.isEmpty(bean.KSSJ))
                        {
                            list.remove(i);
                            i--;
                        }
                }
            if (list.size()>0)
                state = true;
            return state;
        }

    private void addExamSection(DelegateAdapter adapter, final ICampusList iCampusList)
        {
            /**
             * 判断有考试数据才添加考试部分
             */
            if (iCampusList.EXAMINATION==null
                    ||iCampusList.EXAMINATION.EXAMDATA==null
                    ||iCampusList.EXAMINATION.EXAMDATA.size()<=0
                    ||!hasExamData(iCampusList.EXAMINATION.EXAMDATA))
                return;
            HeaderAdapter headerAdapter=new HeaderAdapter();
            headerAdapter.setHeader(HeaderAdapter.buildHeader(R.mipmap.mobile_campus_icon_text,
                    iCampusList.EXAMINATION.YYMC,"",true));
            headerAdapter.setOnHeaderClickListener(new HeaderAdapter.HeaderClickListener()
            {
                @Override
                public void onHeaderClick(View view)
                {
                    YDAPPInfo.DATABean appBean=new YDAPPInfo.DATABean();
                    appBean.setYYID(iCampusList.EXAMINATION.YYID);
                    appBean.setLX("1");
                    openApp(appBean);
                }
            });
            adapter.addAdapter(headerAdapter);

            ExamAdapter examAdapter=new ExamAdapter();
            examAdapter.setMargins(0,0,0,DensityUtil2.dpToPx(activity,8.0F));
            examAdapter.setData(iCampusList.EXAMINATION.EXAMDATA);
            examAdapter.setOnExamClickListener(new ExamAdapter.OnExamClickListener()
            {
                @Override
                public void onItemClick(View v, ICampusList.EXAMINATIONBean.EXAMDATABean examdataBean)
                {
                    // An exam click shows its fields as key-value rows in a dialog instead of
                    // opening another screen.
                    List<KeyValueEntity> dataList=FinishExamListAdapter.createFinishExamBeanList(examdataBean);
                    new KeyValueDialog(activity,dataList).show();
                }
            });
            adapter.addAdapter(examAdapter);
        }

    private void addDutyPlanSection(DelegateAdapter adapter, final ICampusList iCampusList)
        {
            if (iCampusList.dutyPlan==null)
                return;
            HeaderAdapter headerAdapter=new HeaderAdapter();
            headerAdapter.setHeader(HeaderAdapter.buildHeader(R.mipmap.duty_person,
                    iCampusList.dutyPlan.getYYMC()+"/",iCampusList.dutyPlan.getDAY(),true));
            headerAdapter.setOnHeaderClickListener(new HeaderAdapter.HeaderClickListener()
            {
                @Override
                public void onHeaderClick(View view)
                {
                  AppJumpUtil.jumpToApp(activity,iCampusList.dutyPlan.getAppBean());
                }
            });
            adapter.addAdapter(headerAdapter);
            List<ICampusList.DutyPlanBean.DutyPlanListBean> list=iCampusList.dutyPlan.getDutyPlanList();

            if (list!=null&&list.size()>0)
              {
                  DutyPalnItemAdapter dutyPalnItemAdapter=new DutyPalnItemAdapter(getContext());
                  dutyPalnItemAdapter.setData(list);
                  dutyPalnItemAdapter.setOnCallClickListener(new DutyPalnItemAdapter.OnCallClickListener()
                  {
                      @Override
                      public void onCall(String tel)
                      {
                        // Empty numbers are ignored, so the call dialog only opens with something
                        // to dial.
                        if (!TextUtils.isEmpty(tel))
                          showCallDialog(tel);
                      }
                  });
                  adapter.addAdapter(dutyPalnItemAdapter);
              }else
                  {
                      StaticLayoutAdapter emptyAdapter=new StaticLayoutAdapter(R.layout.mobile_campus_view_no_duty);
                      emptyAdapter.setViewType(6);
                      adapter.addAdapter(emptyAdapter);
                  }
        }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
        {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_SCHEDULE_DETAIL&&resultCode==Activity.RESULT_OK) {
                loadData();
            }
        }

    private void showCallDialog(final String phone)
        {
            callDialog =new ConfirmDialog(activity, new OnDialogClickListener()
                {
                    @Override
                    public void onConfirm()
                    {
                        // Dialing starts only on confirm; cancel just closes the dialog.
                        PhoneUtil.call(activity,phone);
                    }

                    @Override
                    public void onCancel()
                        {

                        }
                });
            callDialog.setShowCancel(true);
            callDialog.setTitleText("拨打电话");
            callDialog.setMessageText(phone);
            if (!callDialog.isShowing())
                callDialog.show();

        }



    private List<ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail> findTodaySchedule(List<ICampusList.SCHEDULEBean.SCHEDULEDATABean> list)
        {
            if (list==null)
                return null;
            Calendar calendar=Calendar.getInstance();
            // Calendar.MONTH is zero-based, hence the +1; the fields are joined without zero
            // padding, then parsed and reformatted through DateUtil.DATE_FORMAT so the string
            // matches that format before it is compared with rq.
            String todayDate=String.valueOf(calendar.get(Calendar.YEAR))+"-"
                    +String.valueOf(calendar.get(Calendar.MONTH)+1)+"-"
                    +String.valueOf(calendar.get(Calendar.DATE));
            try {
                todayDate= DateUtil.DATE_FORMAT.format(DateUtil.DATE_FORMAT.parse(todayDate));
                for (ICampusList.SCHEDULEBean.SCHEDULEDATABean data :list)
                    {
                        // Returns the detail list of the first entry whose rq equals today. Null
                        // comes back when nothing matches, when the list is null or when parsing
                        // fails, and the caller then shows the empty layout.
                        if (todayDate.equals(data.rq))
                            return data.detail;
                    }
            } catch (ParseException e) {
                e.printStackTrace();
            }//解决时间格式不统一的问题
            return null;
        }

    @Override
    public String getPageName()
        {
            return null;
        }

    @Override
    public boolean shouldRestoreState(Bundle savedInstanceState)
        {
            return true;
        }
    private void openCustomScheduleDetail(ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail scheduleDetail)
        {
            Bundle bundle=new Bundle();
            // Custom schedules pass SCHEDULE_ID under the "xlh" key rather than XLH, and are
            // opened for a result so that a change made there reloads the feed.
            bundle.putString("xlh",scheduleDetail.SCHEDULE_ID);
            startActivityForResultByName(this.getActivity(),AppConstants.CUSTOM_SCHEDULE_DETAIL, bundle,REQUEST_SCHEDULE_DETAIL);
        }
    private void openCourseDetail(ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail scheduleDetail)
    {
        Bundle bundle = new Bundle();
        bundle.putString("xlh", scheduleDetail.XLH);
        // Request code 1459 is not handled in onActivityResult, so returning from a course opened
        // from the schedule list never reloads the feed, unlike a course opened from the timetable
        // section.
        startActivityForResultByName(this.getActivity(), AppConstants.COURSE_DETAIL, bundle, 1459);
    }

    private void openMyMeetingDetail(ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail scheduleDetail)
        {
            Bundle bundle = new Bundle();
            bundle.putString("xlh", scheduleDetail.XLH);
            // Meeting details also receive TASK_TYPE; they are started without a result, so
            // nothing reloads when they close.
            bundle.putString("TASK_TYPE",scheduleDetail.TASK_TYPE);
            startActivityByName(this.getActivity(),AppConstants.MEETING_DETAIL,bundle);
        }

    private void openWeekPlanDetail(ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail scheduleDetail)
        {
            String id=scheduleDetail.XLH;
            Bundle bundle=new Bundle();
            bundle.putString("xlh",id);
            // IS_JOIN goes to the week plan screen as "is_join" next to the item's XLH.
            bundle.putInt("is_join",scheduleDetail.IS_JOIN);
            startActivityByName(activity,AppConstants.WEEK_PLAN_DETAIL,bundle);
        }

}
