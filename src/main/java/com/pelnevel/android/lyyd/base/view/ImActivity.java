/*
 * Chat screen for one conversation. shouldInterceptIntent pulls the ChatInfo stored under the
 * "chatInfo" extra, and initViews sets up the ChatLayout and binds that info. initData adds a
 * long-press menu on messages. Lifecycle callbacks toggle an IM event listener and tell ChatHelper
 * about foreground and background moves, and onDestroy leaves the chat.
 */
package com.pelnevel.android.lyyd.base.view;

import android.content.Intent;
import android.view.View;

import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.messaging.ChatHelper;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class ImActivity extends BaseActivityEx {
    private TitleBarLayout titleBar;
    private ChatInfo chatInfo;
    private ChatLayout chatLayout;

    /**
     * Uses the chatInfo set by shouldInterceptIntent, so it relies on that having run; the title
     * bar shows a back icon on white with the right icon hidden.
     */
    private void initChatView() {
        chatLayout.setChatInfo(chatInfo);
        titleBar.setLeftIcon(R.mipmap.nav_back_btn);
        titleBar.getRightIcon().setVisibility(View.GONE);
        titleBar.setBackgroundColor(getResources().getColor(R.color.ybg_white));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_im;
    }

    @Override
    public void initViews() {
        chatLayout = (ChatLayout) findViewTyped(R.id.chat_layout);
        chatLayout.initDefault();
        titleBar = chatLayout.getTitleBar();
        // 初始化聊天页面
        initChatView();
    }

    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        // Returns false when the extra is absent and true otherwise; the value is read as
        // Serializable, matching how MyConversationActivity.openChat stores it.
        chatInfo = (ChatInfo) intent.getSerializableExtra("chatInfo");
        if (chatInfo == null) {
            return false;
        }
        return true;
    }

    @Override
    public void initData() {
        chatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                // The menu is shown for the item one index before the reported position, anchored
                // at the tapped view.
                chatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        chatLayout.exitChat();
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, the IM event listener is registered and ChatHelper is told the app went to
        // the background; onResume reverses both.
        TUIKit.addIMEventListener(imEventListener);
        ChatHelper.enterBackground();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TUIKit.removeIMEventListener(imEventListener);
        ChatHelper.enterForeground();
    }

    @Override
    public String getPageName() {
        return null;
    }

}
