/*
 * Shows a grid of three buttons per row, filled from a list of center items. The constructors
 * inflate the layout, attach a three-column GridLayoutManager and set ZhyCenterButtonItemAdapter.
 * Item taps are forwarded to the OnCenterButtonClickListener. The listener is looked up at tap
 * time, so it can be set before or after setData.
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
import com.pelnevel.android.report.mobile_campus.module.main.adapter.ZhyCenterButtonItemAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean;

import java.util.List;

public class ZhyCenterButtonView extends FrameLayout {
    RecyclerView mRecyclerView;

    ZhyCenterButtonItemAdapter mAdapter;

    OnCenterButtonClickListener onItemClickListener;

    public ZhyCenterButtonView(@NonNull Context context) {
        super(context);
        init();
    }

    public ZhyCenterButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Context context = getContext();
        View com_view = LayoutInflater.from(context).inflate(R.layout.mobile_campus_view_main_zhy_center_button, this, true);
        mRecyclerView = com_view.findViewById(R.id.mRecyclerView);
        // Three columns per row, so 7 items take three rows: 3, 3 and 1.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        mAdapter = new ZhyCenterButtonItemAdapter(context);
        // Taps before setOnItemClickListener is called are dropped by the null check.
        mAdapter.setOnItemClickListener(new ZhyCenterButtonItemAdapter.OnCenterButtonClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(view,position);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The adapter receives the list and a full refresh is requested, redrawing every cell.
     */
    public void setData(List<ZhyBean.CenterBean> datas) {
        mAdapter.setCenters(datas);
        mAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnCenterButtonClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * position indexes the list last given to setData.
     */
    public interface OnCenterButtonClickListener {
        void onItemClick(View view,int position);
    }
}
