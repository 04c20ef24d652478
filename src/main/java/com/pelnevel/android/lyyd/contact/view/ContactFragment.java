/*
 * Loads the contact book groups into an expandable list and handles taps on it. initViews has to
 * run before initData, which wires group clicks to the adapter and to ExpandedGroupChecker, routes
 * contact buttons to chat or dialer, then starts the first request; onRetry repeats that request.
 * Request results switch the MultiStateView between content, empty and error.
 */
package com.pelnevel.android.lyyd.contact.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.chat.ImChatLauncher;
import com.pelnevel.android.lyyd.contact.OnContactActionListener;
import com.pelnevel.android.lyyd.contact.R;
import com.pelnevel.android.lyyd.contact.adapter.ContactExpandableAdapter;
import com.pelnevel.android.lyyd.contact.api.ContactApi;
import com.pelnevel.android.lyyd.contact.entity.InitData;
import com.pelnevel.android.lyyd.contact.helper.ExpandedGroupChecker;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.util.ArrayList;

/**
 * Contacts tab: the contact book groups from the server in an expandable list. Expanded groups
 * are remembered by name; a person's message button opens a chat, the call button the dialer.
 */
public class ContactFragment extends BaseFragmentEx {

    private MultiStateView stateView;
    private ExpandableListView listView;
    private ContactExpandableAdapter adapter;
    private final ExpandedGroupChecker checker = new ExpandedGroupChecker();
    private final ContactApi api = new ContactApi();

    public static ContactFragment newInstance() {
        return new ContactFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_contact_fragment;
    }

    @Override
    public boolean shouldRestoreState(Bundle savedInstanceState) {
        return true;
    }

    @Override
    public String getPageName() {
        return "contact";
    }

    @Override
    public void initViews() {
        stateView = findViewById(R.id.common_multi_state_view);
        listView = findViewById(R.id.elv_contact);
        listView.setGroupIndicator(null);
        adapter = new ContactExpandableAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                InitData group = adapter.getGroup(groupPosition);
                boolean expand = !parent.isGroupExpanded(groupPosition);
                adapter.setGroupExpanded(groupPosition, expand);
                // The group name is the stored key, so groups sharing a name share one remembered
                // expanded state.
                checker.setExpanded(group.name, expand);
                adapter.notifyDataSetChanged();
                // Returning true consumes the click, so ExpandableListView does not expand or
                // collapse the group by itself.
                return true;
            }
        });
        adapter.setListener(new OnContactActionListener() {
            @Override
            public void onContactClick(int action, String phone, String targetId) {
                // Action 0 opens a chat when a target id is present; any other action value dials
                // when a phone number is present. Empty values do nothing.
                if (action == 0) {
                    if (!TextUtils.isEmpty(targetId)) {
                        new ImChatLauncher().registAndChat(getActivity(), targetId, "");
                    }
                } else if (!TextUtils.isEmpty(phone)) {
                    // ACTION_DIAL only opens the dialer with the number filled in; no call is
                    // placed, so no call permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    startActivity(intent);
                }
            }
        });
        loadGroups();
    }

    private void loadGroups() {
        api.loadGroups(new JsonRequestCallback<InitData>(InitData.class) {
            @Override
            public void onSuccess(String code, String msg, String raw, ArrayList<InitData> list, Object tag) {
                // A null or empty reply clears groups from an earlier load before the empty view
                // is shown.
                if (list == null || list.isEmpty()) {
                    adapter.clearGroups();
                    showEmptyView(stateView);
                    return;
                }
                adapter.setGroups(list);
                showContentView(stateView);
            }

            @Override
            public void onFailure(String code, String msg, String detail, Object tag) {
                // The error view only replaces an empty list; when a reload fails after groups
                // were shown, they stay on screen.
                if (adapter.getGroupCount() == 0) {
                    showErrorView(stateView);
                }
            }
        });
    }

    @Override
    public void onRetry() {
        // Repeats the same request; groups already shown stay until it answers.
        loadGroups();
    }
}
