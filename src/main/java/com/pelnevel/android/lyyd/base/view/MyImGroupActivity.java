/*
 * Group list screen. A ContactListView loads the group data source in initViews and again on every
 * resume, and tapping a group requests permission 148 before opening its chat through a lazily
 * created ImChatLauncher. The toolbar shows the group-list title.
 */
package com.pelnevel.android.lyyd.base.view;

import android.content.Intent;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.chat.ImChatLauncher;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionCallback;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;

import java.util.List;

public class MyImGroupActivity extends BaseActivityEx {
    private ContactListView contactList;
    private ImChatLauncher groupStarter;

    /**
     * Reloads the same GROUP_LIST source; onResume calls it so the list is fetched again each time
     * the screen returns to the front.
     */
    public void reloadContacts() {
        contactList.loadDataSource(ContactListView.DataSource.GROUP_LIST);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_im_group;
    }

    @Override
    public void initViews() {
        contactList = (ContactListView) findViewById(R.id.group_list);
        contactList.loadDataSource(ContactListView.DataSource.GROUP_LIST);
        contactList.setOnItemClickListener(new ContactListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, final ContactItemBean contact) {
                // Everything happens in onGranted, so a denied request leaves the tap without
                // effect.
                requestPermission(148, new PermissionCallback() {
                    @Override
                    public void onGranted(int requestCode, List<String> permissions) {
                        hideKeyboard();
                        // One launcher is made on the first granted tap and reused for later ones.
                        if (null == groupStarter) {
                            groupStarter = new ImChatLauncher();
                        }
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setType(TIMConversationType.Group);
                        // The chat name falls back from remark to nickname to the id: an empty
                        // remark with nickname "Study" gives "Study", and both empty gives the id.
                        // The id itself is always used as the chat id.
                        String chatName = contact.getId();
                        if (!TextUtils.isEmpty(contact.getRemark())) {
                            chatName = contact.getRemark();
                        } else if (!TextUtils.isEmpty(contact.getNickname())) {
                            chatName = contact.getNickname();
                        }
                        chatInfo.setChatName(chatName);
                        chatInfo.setId(contact.getId());
                        groupStarter.openGroupChat(MyImGroupActivity.this, chatInfo);
                    }

                    @Override
                    public void onDenied(int requestCode, List<String> permissions) {

                    }
                });
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void setupToolbar(ToolbarHelper toolbarHelper) {
        super.setupToolbar(toolbarHelper);
        // The title matches the right-hand label that MyConversationActivity uses to link here.
        toolbarHelper.setTitle(getResources().getString(R.string.mobile_campus_private_group_list));
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadContacts();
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
