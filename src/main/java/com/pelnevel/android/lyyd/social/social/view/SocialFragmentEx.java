/*
 * Shows social posts in a fragment. initViews binds a two-line SimpleAdapter to the rows list.
 * Each refresh then asks SocialManager's API for posts and rebuilds rows in the callback. A
 * refresh runs on the first data load and on every retry. The optional user id travels in the
 * arguments Bundle that newInstance sets, and it is read again on every refresh. rows is the
 * adapter's backing data, so it is cleared and refilled in place and never replaced.
 */
package com.pelnevel.android.lyyd.social.social.view;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.base.manager.SocialManager;
import com.pelnevel.android.lyyd.social.entity.SocialPost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The campus circle's post list: all posts, or one user's posts when created with a user id.
 */
public class SocialFragmentEx extends BaseFragmentEx {

    private MultiStateView stateView;
    private ListView listView;
    private final List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;

    public static SocialFragmentEx newInstance(String userId) {
        SocialFragmentEx fragment = new SocialFragmentEx();
        Bundle args = new Bundle();
        // A null userId is stored as null, and refresh reads it back as the empty string, because
        // getString returns its default for a missing or null value.
        args.putString("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.social_fragment_list;
    }

    @Override
    public boolean shouldRestoreState(Bundle savedInstanceState) {
        return true;
    }

    @Override
    public String getPageName() {
        return "social";
    }

    @Override
    public void initViews() {
        stateView = findViewById(R.id.common_multi_state_view);
        listView = findViewById(R.id.lv_social);
        adapter = new SimpleAdapter(getContext(), rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "content"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        refresh();
    }

    /** Reloads the posts. */
    public void refresh() {
        // Guards against calls made before initViews has created the list and adapter. Such calls
        // are dropped, not queued, so initViews must run before refresh can do anything.
        if (listView == null) {
            return;
        }
        String userId = getArguments() == null ? "" : getArguments().getString("user_id", "");
        SocialManager.getApi().getPosts(userId, new JsonRequestCallback<SocialPost>(SocialPost.class) {
            @Override
            public void onSuccess(String code, String msg, String raw, ArrayList<SocialPost> list, Object tag) {
                rows.clear();
                if (list != null) {
                    for (SocialPost post : list) {
                        Map<String, String> row = new HashMap<>();
                        // Example: userName "Ann" and time "12:00" give "Ann  12:00". A null part
                        // becomes empty, so a missing time leaves "Ann" followed by two spaces.
                        row.put("title", (post.userName == null ? "" : post.userName) + "  " + (post.time == null ? "" : post.time));
                        row.put("content", post.content == null ? "" : post.content);
                        rows.add(row);
                    }
                }
                adapter.notifyDataSetChanged();
                if (rows.isEmpty()) {
                    showEmptyView(stateView);
                } else {
                    showContentView(stateView);
                }
            }

            @Override
            public void onFailure(String code, String msg, String detail, Object tag) {
                // A failure shows the error state only while nothing has loaded yet. Posts from an
                // earlier success stay on screen.
                if (rows.isEmpty()) {
                    showErrorView(stateView);
                }
            }
        });
    }

    @Override
    public void onRetry() {
        refresh();
    }
}
