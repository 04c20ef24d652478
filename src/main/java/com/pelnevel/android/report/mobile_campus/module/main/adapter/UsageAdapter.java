/*
 * Single-item vlayout section that inflates the usage layout and forwards taps on its tvUsage text
 * to the OnUsageClickListener. setMargins changes the same SingleLayoutHelper that
 * onCreateLayoutHelper returns.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelnevel.android.report.mobile_campus.R;

public class UsageAdapter extends DelegateAdapter.Adapter<UsageAdapter.UsageViewHolder> {

	/**
	 * Kept as a field so that margins set after creation apply to the helper already handed out.
	 */
	private SingleLayoutHelper layoutHelper = new SingleLayoutHelper();

	@Override
	public LayoutHelper onCreateLayoutHelper() {
		return layoutHelper;
	}

	@Override
	public void onBindViewHolder(UsageViewHolder holder, int position) {
		// The listener is read at tap time, so it can be set after binding. With none set, taps do
		// nothing.
		holder.usageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onUsageClick(v);
				}
			}
		});
	}

	@Override
	public UsageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		Context context = viewGroup.getContext();
		View itemView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_view_usage_item, viewGroup, false);
		return new UsageViewHolder(itemView);
	}

	static class UsageViewHolder extends RecyclerView.ViewHolder {

		TextView usageView;

		UsageViewHolder(View itemView) {
			super(itemView);
			usageView = itemView.findViewById(R.id.tvUsage);
		}
	}

	private OnUsageClickListener listener;

	public void setOnUsageClickListener(OnUsageClickListener listener) {
		this.listener = listener;
	}

	public interface OnUsageClickListener {
		void onUsageClick(View view);
	}

	/**
	 * Arguments go straight to the helper in left, top, right, bottom order.
	 */
	public void setMargins(int left, int top, int right, int bottom) {
		layoutHelper.setMargin(left, top, right, bottom);
	}

	@Override
	public int getItemCount() {
		// Always one item, with no data behind it.
		return 1;
	}

	@Override
	public int getItemViewType(int position) {
		// The single item reports view type 5.
		return 5;
	}
}
