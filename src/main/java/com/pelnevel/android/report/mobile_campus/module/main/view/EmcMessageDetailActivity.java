/*
 * Shows the detail of one message. shouldInterceptIntent copies the message id, channel code,
 * title, content, send time and sender from the intent extras, and initViews relies on these
 * fields. When content was passed in, the fields are shown at once. Otherwise a
 * MessageDetailLoader fetches the body by id and channel code, and its callback switches the
 * MultiStateView between the loading, empty and content states.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import com.pelnevel.android.report.mobile_campus.R;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.report.mobile_campus.module.main.loader.MessageDetailLoader;

public class EmcMessageDetailActivity extends BaseActivityEx {
    private TextView senderView;
    private TextView titleView;
    private TextView contentView3;
    private TextView timeView;

    private String messageId;
    private MessageDetailLoader loader;
    private String channelCode;
    private MultiStateView stateView;
    private String title;
    private String content;
    private String sendTime;
    private String sendBy;

    @Override
    protected int getLayoutResId() {
        return R.layout.mobile_campus_activity_emc_message_detail;
    }

    @Override
    public void initViews() {
        stateView = (MultiStateView) findViewById(R.id.common_multi_state_view);
        timeView = (TextView) findViewById(R.id.tvTime);
        senderView = (TextView) findViewById(R.id.tvSendBy);
        titleView = (TextView) findViewById(R.id.tvTitle);
        contentView3 = (TextView) findViewById(R.id.tvContent);

        // A missing or empty CONTENT extra triggers the network load; the loader is created only
        // on this path, and loadMessageDetail needs it to exist.
        if (TextUtils.isEmpty(content)){
            loader = new MessageDetailLoader();
            loadMessageDetail();
        }else {
            showDefaultContentView(stateView);
            titleView.setText(title);
            contentView3.setText(content);
            // An empty sender hides the sender line instead of showing just the label.
            if (TextUtils.isEmpty(sendBy)){
                senderView.setVisibility(View.GONE);
            }else {
                senderView.setText("发布人员："+ sendBy);
                senderView.setVisibility(View.VISIBLE);
            }
            // With no send time, the time view's visibility is left as the layout defines it.
            if (!TextUtils.isEmpty(sendTime)){
                timeView.setVisibility(View.VISIBLE);
                timeView.setText("发布日期：" + sendTime);
            }
        }
    }

    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        messageId = intent.getStringExtra("xlh");
        channelCode = intent.getStringExtra("channelCode");
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("CONTENT");
        sendTime = intent.getStringExtra("SENDTIME");
        sendBy = intent.getStringExtra("SENDBY");
        return true;
    }

    private void loadMessageDetail(){
        // setDetailCallback returns the loader, so loadDetail runs right after the callback is
        // registered.
        loader.setDetailCallback(new JsonCallback<String>(String.class) {

            @Override
            public void onStart(Object extra) {
                super.onStart(extra);
                showDefaultLoadingView(stateView);
            }

            @Override
            public void onFailure(String dtype, String code, String msg, Object extra) {
                super.onFailure(dtype, code, msg,extra);
                // On failure the empty state is shown together with a toast, so the page never
                // stays in the loading state.
                showDefaultEmptyView(stateView);
                showToast("获取消息详情出错 , 请稍后再试");
            }

            @Override
            public void onSuccess(String dtype, String code, String msg, String data, Object extra) {
                showDefaultContentView(stateView);
                contentView3.setText(data);
                // A fetched message shows only its body text; the title view is hidden because the
                // response carries only the body string.
                titleView.setVisibility(View.GONE);
            }
        }).loadDetail(messageId,channelCode);
    }

    @Override
    public void setupToolbar(ToolbarHelper toolbarHelper) {
        super.setupToolbar(toolbarHelper);
        toolbarHelper.setTitle("消息详情");
    }

    @Override
    public void initData() {

    }

    @Override
    public String getPageName() {
        return null;
    }
}
