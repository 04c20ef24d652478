/*
 * Shows a plain text list of user names, either the users followed or the followers.
 * shouldInterceptIntent reads the list type from the intent, which setupToolbar and initData then
 * rely on for the title and the request. initViews binds an ArrayAdapter to the names list and
 * creates the presenter. initData shows the loading state and asks the presenter for the list.
 * onListLoaded replaces the names and switches the state view to empty or content.
 */
package com.pelnevel.android.lyyd.social.friendship;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.entity.UserInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.friendship.presenter.FriendshipPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Users the current user follows, or who follow them (extra "UserListType").
 */
public class FriendshipUserListActivity extends BaseActivityEx implements FriendshipView {

    public enum UserListType {
        FOLLOWING, FOLLOWER
    }

    /**
     * Stays FOLLOWING when the extra is missing or is not a UserListType.
     */
    private UserListType listType = UserListType.FOLLOWING;
    private MultiStateView stateView;
    /**
     * The adapter reads this list directly, so onListLoaded changes it in place instead of
     * replacing it.
     */
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private FriendshipPresenter presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.social_list_activity;
    }

    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        Object type = intent.getSerializableExtra("UserListType");
        if (type instanceof UserListType) {
            listType = (UserListType) type;
        }
        return true;
    }

    @Override
    public String getPageName() {
        return "social_user_list";
    }

    @Override
    public void setupToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle(getString(listType == UserListType.FOLLOWING ? R.string.social_following : R.string.social_follower));
    }

    @Override
    public void initViews() {
        stateView = (MultiStateView) findViewTyped(R.id.common_multi_state_view);
        ListView listView = (ListView) findViewTyped(R.id.lv_social);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        presenter = new FriendshipPresenter(this);
    }

    @Override
    public void initData() {
        showDefaultLoadingView(stateView);
        // The enum is mapped to the type strings the server expects.
        presenter.loadUserList(listType == UserListType.FOLLOWING ? "following" : "follower");
    }

    @Override
    public void onListLoaded(List<String> list) {
        names.clear();
        names.addAll(list);
        adapter.notifyDataSetChanged();
        // An empty result, including the empty list the presenter gives on failure, shows the
        // empty view.
        if (names.isEmpty()) {
            showDefaultEmptyView(stateView);
        } else {
            showDefaultContentView(stateView);
        }
    }

    @Override
    public void onUserInfo(UserInfo user) {
    }
}
