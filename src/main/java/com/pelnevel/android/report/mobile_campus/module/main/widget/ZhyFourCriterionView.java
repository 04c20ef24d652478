/*
 * Shows a grid of four jump buttons per row, filled from a list of criterion items. The
 * constructors inflate the layout, attach a four-column GridLayoutManager and set
 * ZhyFourCriterionItemAdapter. Item taps are forwarded to the OnCriterionClickListener. The
 * listener is looked up at tap time, so it can be set before or after setData.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.ZhyFourCriterionItemAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean;

import java.util.List;

public class ZhyFourCriterionView extends FrameLayout {
    RecyclerView mRecyclerView;

    ZhyFourCriterionItemAdapter mAdapter;

    OnCriterionClickListener onItemClickListener;

    public ZhyFourCriterionView(@NonNull Context context) {
        super(context);
        init();
    }

    public ZhyFourCriterionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Context context = getContext();
        View com_view = LayoutInflater.from(context).inflate(R.layout.mobile_campus_view_main_zhy_four_criterion, this, true);
        mRecyclerView = com_view.findViewById(R.id.mRecyclerView);
        // Four columns per row, so 6 items take two rows: 4 and 2.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        mAdapter = new ZhyFourCriterionItemAdapter(context);
        // Taps before setOnItemClickListener is called are dropped by the null check.
        mAdapter.setOnItemClickListener(new ZhyFourCriterionItemAdapter.OnCriterionClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The adapter receives the list and a full refresh is requested, redrawing every cell.
     */
    public void setData(List<ZhyBean.JumpButtonBean> datas) {
        mAdapter.setCriteria(datas);
        mAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnCriterionClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * position indexes the list last given to setData.
     */
    public interface OnCriterionClickListener {
        void onItemClick(View view, int position);
    }
}
