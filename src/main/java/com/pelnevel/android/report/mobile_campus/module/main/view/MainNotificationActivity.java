/*
 * Shows a screen titled "消息" by placing a MessageListFragment into the message_container view.
 * initViews also creates the message repository and schedule manager and records today's date as
 * yyyy-MM-dd. The paging and keyword fields keep their initial values in this code.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.content.Intent;
import android.widget.FrameLayout;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.schedule.manager.ScheduleManager;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.loader.MainMessageRepository;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 消息主页面
 */
@Deprecated
public class MainNotificationActivity extends BaseActivityEx {
    private FrameLayout messageContainer;
    private MessageListFragment messageFragment;
    private ScheduleManager scheduleManager;
    private int currentPage = 0;
    private String currentDate = "";
    private String currentKeyword = "";
    private int pageSize = 1;
    private int pageIndex = 1;
    private MainMessageRepository messageRepository;


    private void initMessageFragment() {
        messageFragment = new MessageListFragment();
        // replace removes any fragment already in the container before adding the new list
        // fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.message_container, messageFragment)
                .commit();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mobile_campus_activity_main_notification;
    }

    @Override
    public void initViews() {
        // The field is looked up from calendar_container, while the fragment itself is placed in
        // message_container.
        messageContainer = (FrameLayout) findViewTyped(R.id.calendar_container);
        messageRepository = new MainMessageRepository();
        scheduleManager = new ScheduleManager();
        currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        initMessageFragment();
    }

    @Override
    public void setupToolbar(ToolbarHelper toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle("消息");
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the repository callback so the repository no longer holds one from this destroyed
        // activity.
        messageRepository.setCallback(null);
    }

    @Override
    public String getPageName() {
        return null;
    }
    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        return true;
    }
}
