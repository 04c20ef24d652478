/*
 * Builds a notification card: a horizontal strip of tabs above a list of notices, with a title, a
 * "more" link, and a reload link that sits in an error layout. The constructors inflate the layout
 * and wire both adapters and both links once. Every user action goes to the one
 * OnNotificationClickListener the host sets, and each callback is skipped while none is set. The
 * host supplies tabs through setTabDatas and the notices for the chosen tab through
 * setContentDatas, which picks the list, empty or error layout. getTabSelect reads back the tab
 * index that the tab adapter holds.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.UnifyNotificationContentAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.UnifyNotificationTabAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyNotificationBean;

import java.util.List;

public class UnifyNotificationView extends FrameLayout {
    RecyclerView mTabRecyclerView;
    RecyclerView mContentRecyclerView;
    LinearLayout llEmptyLayout;
    LinearLayout llErrorLayout;
    UnifyNotificationTabAdapter mTabAdapter;
    UnifyNotificationContentAdapter mContentAdapter;
    OnNotificationClickListener onItemClickListener;
    TextView tvTitle;
    TextView tvReload;
    TextView tvMore;
    /**
     * Context passed to the constructor; it builds the tab layout manager and both adapters.
     */
    Context mContext;

    public UnifyNotificationView(@NonNull Context context) {
        super(context);
        mContext = context;
        init();
    }

    public UnifyNotificationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // Attaching to this FrameLayout makes rootView the view itself, so every lookup below
        // searches the inflated children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_view_unify_notification_main, this, true);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        tvMore = rootView.findViewById(R.id.tvMore);
        tvReload = rootView.findViewById(R.id.tvReload);
        llEmptyLayout = rootView.findViewById(R.id.llEmptyLayout);
        llErrorLayout = rootView.findViewById(R.id.llErrorLayout);

        mTabRecyclerView = rootView.findViewById(R.id.mTabRecyclerView);

        // The tab row scrolls horizontally and is not reversed; the content list gets no layout
        // manager here, so it relies on one set in the layout file.
        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mTabRecyclerView.setLayoutManager(centerLayoutManager);
        mTabAdapter = new UnifyNotificationTabAdapter(mContext);
        mTabRecyclerView.setAdapter(mTabAdapter);
        mTabAdapter.setOnTabClickListener(new UnifyNotificationTabAdapter.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                // Tapping the tab that is already selected does nothing, so the host is not asked
                // to reload. For example, with tab 0 selected, tapping 2 scrolls to it, marks it
                // and reports 2; tapping 2 again is ignored.
                if (mTabAdapter.getSelectedPosition() != position) {
                    mTabRecyclerView.smoothScrollToPosition(position);
                    mTabAdapter.setSelectedPosition(position);
                    // A full refresh redraws both the old and the new selected tab.
                    mTabAdapter.notifyDataSetChanged();
                    if (null != onItemClickListener) {
                        onItemClickListener.onTabItemClick(position);
                    }
                }
            }
        });

        mContentRecyclerView = rootView.findViewById(R.id.mContentRecyclerView);
        mContentAdapter = new UnifyNotificationContentAdapter(mContext);
        mContentRecyclerView.setAdapter(mContentAdapter);
        // Only the row index is forwarded; the host must map it back to the list it passed to
        // setContentDatas.
        mContentAdapter.setOnContentClickListener(new UnifyNotificationContentAdapter.OnContentClickListener() {
            @Override
            public void onContentClick(int position) {
                if (null != onItemClickListener) {
                    onItemClickListener.onContentItemClick(position);
                }
            }
        });
        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener) {
                    onItemClickListener.onMoreClick();
                }
            }
        });
        tvReload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener) {
                    onItemClickListener.onReloadClick(v);
                }
            }
        });
    }

    /**
     * 获取选中的通知
     */
    public int getTabSelect() {
        // Returns 0 right after setTabDatas, and after that the last tab tapped.
        return mTabAdapter.getSelectedPosition();
    }

    /**
     * Null shows the error layout, an empty list shows the empty layout, and only a non-empty list
     * reaches the adapter. In the null and empty cases the adapter keeps its previous rows,
     * hidden.
     */
    public void setContentDatas(List<UnifyNotificationBean> datas) {
        if (null == datas) {
            mContentRecyclerView.setVisibility(GONE);
            llEmptyLayout.setVisibility(GONE);
            llErrorLayout.setVisibility(VISIBLE);
        } else if (datas.size() > 0) {
            mContentRecyclerView.setVisibility(VISIBLE);
            llEmptyLayout.setVisibility(GONE);
            llErrorLayout.setVisibility(GONE);
            mContentAdapter.setDatas(datas);
        } else {
            mContentRecyclerView.setVisibility(GONE);
            llEmptyLayout.setVisibility(VISIBLE);
            llErrorLayout.setVisibility(GONE);
        }
    }

    public void setOnItemClickListener(OnNotificationClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setTabDatas(List<MainList.Data17Bean.TabBean> datas) {
        if (null != mTabAdapter) {
            // The selection is reset to 0 before the new tabs arrive, so an index from the old
            // list is not applied to the new one. No onTabItemClick fires, so the host loads tab
            // 0's content itself.
            mTabAdapter.setSelectedPosition(0);
            mTabAdapter.setTabs(datas);
            // Jumps without animation back to the first tab.
            mTabRecyclerView.scrollToPosition(0);
        }
    }

    public void setTitle(String title) {
        // Null or empty titles fall back to the fixed default heading.
        if (TextUtils.isEmpty(title)) {
            title = "通知公告";
        }
        tvTitle.setText(title);
    }

    /**
     * Callbacks carry positions only; onReloadClick also passes the tapped reload view.
     */
    public interface OnNotificationClickListener {
        void onMoreClick();

        void onReloadClick(View view);

        void onTabItemClick(int position);

        void onContentItemClick(int position);
    }
}
