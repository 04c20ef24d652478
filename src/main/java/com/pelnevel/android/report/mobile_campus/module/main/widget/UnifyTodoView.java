/*
 * Builds a to-do card with a title, a "more" link, a reload link in an error layout, and a list of
 * items drawn by UnifyTodoDetailAdapter. setDatas picks the list, empty or error layout and hands
 * non-empty data to the adapter. It also keeps a reference to that list so refreshStatus can
 * change one item and redraw just that row. Clicks on the links and rows go to the
 * OnTodoClickListener set by the host, and are skipped while it is null.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.UnifyTodoDetailAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoBean;

import java.util.ArrayList;
import java.util.List;

public class UnifyTodoView extends FrameLayout {
    RecyclerView mRecyclerView;
    LinearLayout llEmptyLayout;
    LinearLayout llErrorLayout;
    UnifyTodoDetailAdapter mAdapter;
    TextView tvMore;
    TextView tvReload;
    TextView tvTitle;

    /**
     * Starts empty, so refreshStatus before any data is a no-op. setDatas later swaps in the
     * caller's own list object.
     */
    List<UnifyTodoBean> mDatas = new ArrayList<>();
    OnTodoClickListener onMyClickListener;

    public UnifyTodoView(@NonNull Context context) {
        super(context);
        init();
    }

    public UnifyTodoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_view_unify_todo, this, true);
        tvMore = (TextView) rootView.findViewById(R.id.tvMore);
        tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        llEmptyLayout = rootView.findViewById(R.id.llEmptyLayout);
        llErrorLayout = rootView.findViewById(R.id.llErrorLayout);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.mRecyclerView);
        tvReload = (TextView) rootView.findViewById(R.id.tvReload);
        mAdapter = new UnifyTodoDetailAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onMyClickListener) {
                    onMyClickListener.onMoreClick(v);
                }
            }
        });
        tvReload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onMyClickListener) {
                    onMyClickListener.onReloadClick(v);
                }
            }
        });
        mAdapter.setOnItemClickListener(new UnifyTodoDetailAdapter.OnTodoItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (null != onMyClickListener) {
                    onMyClickListener.onItemClick(view, position);
                }
            }
        });
    }

    /**
     * Marks one item by setting its unread field to "1" and redraws only that row. With 3 items,
     * position 2 updates the last row, and position 3 is ignored. It edits the list passed to
     * setDatas, which the caller also holds.
     */
    public void refreshStatus(int position) {
        if (null != mDatas && mDatas.size() > 0 && position < mDatas.size()) {
            mDatas.get(position).setUnRead("1");
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * data16Bean goes to the adapter unchanged and only with a non-empty list. Null shows the
     * error layout and an empty list shows the empty layout. In both cases mDatas keeps the
     * previous list, so refreshStatus still acts on it.
     */
    public void setDatas(List<MainList.Data16Bean.SourceCodeBean> data16Bean, List<UnifyTodoBean> datas) {

        if (null == datas) {
            mRecyclerView.setVisibility(GONE);
            llEmptyLayout.setVisibility(GONE);
            llErrorLayout.setVisibility(VISIBLE);
        } else if (datas.size() > 0) {
            mRecyclerView.setVisibility(VISIBLE);
            llEmptyLayout.setVisibility(GONE);
            llErrorLayout.setVisibility(GONE);
            this.mDatas = datas;
            mAdapter.setData(data16Bean, datas);
        } else {
            mRecyclerView.setVisibility(GONE);
            llEmptyLayout.setVisibility(VISIBLE);
            llErrorLayout.setVisibility(GONE);
        }
    }

    public void setOnMyClickListener(OnTodoClickListener onMyClickListener) {
        this.onMyClickListener = onMyClickListener;
    }

    /**
     * Null or empty titles fall back to the fixed default heading.
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            title = "待办事项";
        }
        tvTitle.setText(title);
    }

    /**
     * Each callback receives the tapped view; onItemClick also receives the row index in the list
     * given to setDatas.
     */
    public interface OnTodoClickListener {
        void onMoreClick(View view);

        void onReloadClick(View view);


        void onItemClick(View view, int position);
    }
}
