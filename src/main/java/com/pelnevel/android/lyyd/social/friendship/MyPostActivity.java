/*
 * Hosts a SocialFragmentEx that shows one user's posts, keyed by the user_id extra. The extras are
 * read in shouldInterceptIntent. initViews then adds the fragment under a fixed tag, unless a
 * fragment with that tag already exists, which keeps a recreated activity from stacking a second
 * copy over the one the fragment manager restored.
 */
package com.pelnevel.android.lyyd.social.friendship;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.social.view.SocialFragmentEx;

/**
 * One user's posts (extras user_id, user_name, user_type, school_id).
 */
public class MyPostActivity extends BaseActivityEx {

    private String userId;
    private String userName;

    @Override
    protected int getLayoutResId() {
        return R.layout.social_container_activity;
    }

    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        userId = intent.getStringExtra("user_id");
        userName = intent.getStringExtra("user_name");
        return true;
    }

    @Override
    public String getPageName() {
        return "social_my_post";
    }

    @Override
    public void setupToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle(getString(R.string.social_my_post));
    }

    @Override
    public void initViews() {
        if (getSupportFragmentManager().findFragmentByTag("SocialFragmentEx") != null) {
            return;
        }
        // A missing user id is passed as an empty string, and the tag is the one the check above
        // looks for.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, SocialFragmentEx.newInstance(userId == null ? "" : userId), "SocialFragmentEx")
                .commit();
    }

    @Override
    public void initData() {
    }
}
