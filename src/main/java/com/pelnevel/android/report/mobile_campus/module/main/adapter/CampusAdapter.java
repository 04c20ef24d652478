/*
 * Shows a plain RecyclerView list of duty staff, one name per row, built from the list given to
 * the constructor. A tap on a name passes that person's phone to the OnPhoneClickListener set
 * through setOnPhoneClickListener. The icon at the end of each name shows whether a phone is
 * present.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ICampusList;

import java.util.List;

/**
 * Todo: 首页 校巡 值班人员 适配器
 */

public class CampusAdapter extends RecyclerView.Adapter<CampusAdapter.CampusViewHolder> {

	/**
	 * Kept as the caller's list reference. Changes the caller makes appear only after the caller
	 * notifies the adapter.
	 */
	private List<ICampusList.DutyPlanBean.DutyPlanListBean.DataBean> data;
	private Context context;

	public CampusAdapter(Context context, List<ICampusList.DutyPlanBean.DutyPlanListBean.DataBean> data) {
		this.context = context;
		this.data = data;
	}

	@NonNull
	@Override
	public CampusViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(context).inflate(R.layout.mobile_campus_view_duty_plan_item_2, viewGroup, false);
		return new CampusViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull CampusViewHolder holder, int i) {
		final ICampusList.DutyPlanBean.DutyPlanListBean.DataBean bean = data.get(i);
		holder.nameView.setText(bean.getUserName());
		// The listener field is read at tap time, so a listener set after binding still gets the
		// tap. The phone passed on may be empty or null.
		holder.nameView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onPhoneClick(bean.getPhone());
				}
			}
		});
		// A null or empty phone puts duty_no_phone on the right side of the name, and anything
		// else puts duty_phone. The tap listener is attached in both cases.
		boolean emptyPhone = TextUtils.isEmpty(bean.getPhone());
		holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, emptyPhone ? R.mipmap.duty_no_phone : R.mipmap.duty_phone, 0);
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	public class CampusViewHolder extends RecyclerView.ViewHolder {

		private TextView nameView;

		public CampusViewHolder(@NonNull View view) {
			super(view);
			nameView = view.findViewById(R.id.tvName);
		}
	}

	private OnPhoneClickListener listener;

	public void setOnPhoneClickListener(OnPhoneClickListener listener) {
		this.listener = listener;
	}

	public interface OnPhoneClickListener {
		void onPhoneClick(String phone);
	}
}
