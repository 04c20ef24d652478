/*
 * Conversation list screen built on ConversationLayout. Tapping a conversation asks for permission
 * 148, then opens a group chat through ImChatLauncher or a one-to-one chat in ImActivity, and
 * long-pressing shows a popup menu of PopMenuAction entries. initViews configures the title bar
 * and fills menuActions, and initData attaches the list and back-button listeners, reading the
 * titleBar and conversationLayout set in initViews. The right title action opens
 * MyImGroupActivity, and the IM event listener is registered while paused and removed while
 * resumed.
 */
package com.pelnevel.android.lyyd.base.view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.chat.ImChatLauncher;
import com.pelnevel.android.lyyd.report.baselibrary.framework.view.listener.OnViewClickListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionCallback;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;

import java.util.ArrayList;
import java.util.List;

public class MyConversationActivity extends BaseActivityEx {
    private TitleBarLayout titleBar;
    private ConversationLayout conversationLayout;
    private ListView menuList;
    private PopDialogAdapter popAdapter;
    /**
     * Shared by the popup's item clicks and its rename loop; initMenuActions refills this same
     * list instead of replacing it.
     */
    private List<PopMenuAction> menuActions = new ArrayList<>();
    private PopupWindow popupWindow;

    /**
     * Builds one delete action that removes the conversation at the position and ConversationInfo
     * passed by the popup, then swaps it into the field list.
     */
    private void initMenuActions() {
        List<PopMenuAction> menuActions = new ArrayList<>();
        PopMenuAction action = new PopMenuAction();
        //删除聊天
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                conversationLayout.deleteConversation(position, (ConversationInfo) data);
            }
        });
        action.setActionName(getResources().getString(R.string.mobile_campus_chat_delete));
        menuActions.add(action);

        this.menuActions.clear();
        this.menuActions.addAll(menuActions);
    }

    /**
     * Nothing is shown when there are no actions. Each call makes a new view, adapter and
     * PopupWindow and overwrites the popupWindow field, so later clicks and the timed dismiss act
     * on the latest window.
     */
    private void showPopMenu(final int position, final ConversationInfo conversationInfo, float x, float y) {
        if (menuActions == null || menuActions.size() == 0) {
            return;
        }
        View pop = LayoutInflater.from(this).inflate(R.layout.pop_menu_layout, null);
        menuList = (ListView) pop.findViewById(R.id.pop_menu_list);
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                PopMenuAction action = menuActions.get(i);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(position, conversationInfo);
                }
                popupWindow.dismiss();
            }
        });
        // Toggles the pin wording to match the conversation: a pinned one gets the unpin label
        // where the pin label was, and an unpinned one the reverse, while names matching neither
        // are left alone. The rename changes the shared action objects, so it carries over to
        // later popups.
        for (int i = 0; i < menuActions.size(); i++) {
            PopMenuAction action = menuActions.get(i);
            if (conversationInfo.isTop()) {
                if (action.getActionName().equals(getResources().getString(R.string.mobile_campus_chat_top))) {
                    action.setActionName(getResources().getString(R.string.mobile_campus_quit_chat_top));
                }
            } else {
                if (action.getActionName().equals(getResources().getString(R.string.mobile_campus_quit_chat_top))) {
                    action.setActionName(getResources().getString(R.string.mobile_campus_chat_top));
                }
            }
        }
        popAdapter = new PopDialogAdapter();
        menuList.setAdapter(popAdapter);
        popAdapter.setDataSource(menuActions);
        // x and y are truncated to int here before the window is anchored on conversationLayout.
        popupWindow = PopWindowUtil.popupWindow(pop, conversationLayout, (int) x, (int) y);
        // Dismisses the window held in popupWindow 10000 milliseconds later; the field is read
        // when the runnable fires, not now.
        conversationLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.dismiss();
            }
        }, 10000);
    }

    /**
     * Created on the first group chat open and reused afterwards.
     */
    private ImChatLauncher groupStarter = null;

    /**
     * Passes chatInfo under the "chatInfo" key that ImActivity.shouldInterceptIntent reads, and
     * adds FLAG_ACTIVITY_NEW_TASK before starting it.
     */
    private void openChat(ChatInfo chatInfo) {
        Intent intent = new Intent(this, ImActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityDirect(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_conversation;
    }

    @Override
    public void initViews() {
        conversationLayout = (ConversationLayout) findViewTyped(R.id.conversation_layout);
        conversationLayout.initDefault();
        titleBar = conversationLayout.getTitleBar();
        titleBar.getLeftGroup().setVisibility(View.VISIBLE);
        titleBar.setLeftIcon(R.mipmap.nav_back_btn);
        titleBar.getRightIcon().setVisibility(View.GONE);
        // 会话界面修改标题栏背景
        titleBar.setBackgroundColor(getResources().getColor(R.color.ybg_white));

        // 设置标题
        titleBar.setTitle(getResources().getString(R.string.mobile_campus_private_chat_list), ITitleBarLayout.POSITION.MIDDLE);
        // The second setTitle puts the group-list label in the right slot, which the click
        // listener below turns into a link to MyImGroupActivity.
        titleBar.setTitle(getResources().getString(R.string.mobile_campus_private_group_list), ITitleBarLayout.POSITION.RIGHT);
        // 跳转群聊
        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(MyImGroupActivity.class);
            }
        });
        initMenuActions(); //初始化长按菜单选项
        // Removed here as well as in onResume, while onPause adds it back.
        TUIKit.removeIMEventListener(imEventListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TUIKit.addIMEventListener(imEventListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TUIKit.removeIMEventListener(imEventListener);
    }

    @Override
    public void initData() {
        // 会话界面标题栏返回按钮
        titleBar.getLeftGroup().setOnClickListener(new OnViewClickListener() {
            @Override
            protected void onViewClick(View v) {
                finish();
            }
        });
        // 会话列表项点击事件
        conversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, final ConversationInfo conversation) {
                // The chat opens only from onGranted, and onDenied leaves the tap without effect.
                // The ChatInfo type is Group or C2C according to isGroup, with the conversation's
                // id and title.
                requestPermission(148, new PermissionCallback() {
                    @Override
                    public void onGranted(int requestCode, List<String> permissions) {
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setType(conversation.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C);
                        chatInfo.setId(conversation.getId());
                        chatInfo.setChatName(conversation.getTitle());
                        // 根据会话类型跳转到单聊或群聊页面
                        if (conversation.isGroup()) {
                            // Group chats go through the lazily made ImChatLauncher after the
                            // keyboard is hidden; others open ImActivity via openChat.
                            hideKeyboard();
                            if (null == groupStarter) {
                                groupStarter = new ImChatLauncher();
                            }
                            groupStarter.openGroupChat(MyConversationActivity.this, chatInfo);
                        } else {
                            openChat(chatInfo);
                        }
                    }

                    @Override
                    public void onDenied(int requestCode, List<String> permissions) {

                    }
                });
            }
        });
        // 会话列表设置长按监听器
        conversationLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo conversation) {
                showPopMenuAtView(view, position, conversation);
            }
        });
    }

    /**
     * Anchors at the row's left edge and vertical middle: a row at y 300 with height 120 gives y
     * 360, and the height is halved with integer division.
     */
    private void showPopMenuAtView(View view, int position, ConversationInfo conversation) {
        showPopMenu(position, conversation, view.getX(), view.getY() + view.getHeight() / 2);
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
