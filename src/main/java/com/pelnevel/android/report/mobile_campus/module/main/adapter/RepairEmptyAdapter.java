/*
 * Single-item vlayout section showing the empty-state layout with an add control. A tap on the
 * control calls OnEmptyClickListener.onAddClick. The item's view type is 0 unless setViewType
 * changes it.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelnevel.android.report.mobile_campus.R;

public class RepairEmptyAdapter extends DelegateAdapter.Adapter<RepairEmptyAdapter.EmptyViewHolder> {
	
	private SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
	/**
	 * Returned by getItemViewType for the one item. It is 0 until setViewType is called.
	 */
	private int viewType;
	
	@Override
	public LayoutHelper onCreateLayoutHelper() {
		return layoutHelper;
	}
	
	@Override
	public void onBindViewHolder(EmptyViewHolder holder, int position) {
		// The listener is read at tap time, so it can be set after binding. With none set, taps do
		// nothing.
		holder.addView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onAddClick();
				}
			}
		});
	}
	
	@Override
	public EmptyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mobile_campus_view_repaire_empty_whtl, viewGroup, false);
		return new RepairEmptyAdapter.EmptyViewHolder(view);
	}
	
	static class EmptyViewHolder extends RecyclerView.ViewHolder {
		
		TextView addView;
		
		EmptyViewHolder(View itemView) {
			super(itemView);
			// tvAdd is the only view this holder looks up; it is the one the click is wired to.
			addView = itemView.findViewById(R.id.tvAdd);
		}
	}
	
	OnEmptyClickListener listener;
	
	public void setOnEmptyClickListener(OnEmptyClickListener listener) {
		this.listener = listener;
	}
	
	public interface OnEmptyClickListener {
		void onAddClick();
	}
	
	@Override
	public int getItemViewType(int position) {
		return viewType;
	}
	
	public void setViewType(int type) {
		this.viewType = type;
	}
	
	@Override
	public int getItemCount() {
		// Always one row, with no data behind it.
		return 1;
	}
}
