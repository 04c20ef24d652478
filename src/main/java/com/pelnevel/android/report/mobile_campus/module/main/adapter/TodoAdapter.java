/*
 * Lists to-do entries in a vlayout linear section with a grey background and dividers. Each row
 * shows subject, start time and process name from the list given to setData, which calls no
 * notify. The first row can carry a closable reminder, controlled by the constructor's count and a
 * static flag. Taps on a row's container go to OnTodoItemClickListener.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.IOfficeList;

import java.util.List;

/**
 * Todo:待办事项
 */

public class TodoAdapter extends DelegateAdapter.Adapter<TodoAdapter.TodoViewHolder> {

	private LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
	private List<IOfficeList.TODOBean.TODODATABean> data;
	private OnTodoItemClickListener listener;
	private static boolean hintShown = false;
	/**
	 * Only compared with 10 to decide whether the reminder may appear.
	 */
	private int count;
	private int marginTop;

	public TodoAdapter(int count) {
		layoutHelper.setDividerHeight(2);
		layoutHelper.setBgColor(Color.parseColor("#f2f2f2"));
		this.count = count;
	}

	@Override
	public LayoutHelper onCreateLayoutHelper() {
		return layoutHelper;
	}

	@Override
	public void onBindViewHolder(final TodoViewHolder holder, int position) {
		final IOfficeList.TODOBean.TODODATABean bean = data.get(position);
		//提醒
		if (position == 0 && !hintShown && count >= 10) {
			holder.remindLayout.setVisibility(View.VISIBLE);
			holder.containerLayout.setClickable(false);
			holder.closeView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The flag is set before notifyItemChanged(0), so the rebind of row 0 takes
					// the else branch and keeps the reminder hidden.
					hintShown = true;
					holder.remindLayout.setVisibility(View.GONE);
					notifyItemChanged(0);
					holder.containerLayout.setClickable(true);
				}
			});
		} else {
			holder.containerLayout.setClickable(true);
			holder.remindLayout.setVisibility(View.GONE);
		}
		//内容
		holder.titleView.setText(TextUtils.isEmpty(bean.subject) ? "" : bean.subject);
		holder.timeView.setText(TextUtils.isEmpty(bean.startTime) ? "" : bean.startTime);
		holder.locationView.setText(!TextUtils.isEmpty(bean.processName) ? bean.processName : "");

		// The bean is captured as final, so a tap reports the entry this holder was last bound to.
		holder.containerLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemClick(v, bean);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		// Zero rows until setData supplies a non-null list.
		return data == null ? 0 : data.size();
	}

	@Override
	public TodoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		Context context = viewGroup.getContext();
		View itemView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_view_todo_item, viewGroup, false);
		return new TodoViewHolder(itemView);
	}

	static class TodoViewHolder extends RecyclerView.ViewHolder {

		TextView titleView;
		TextView timeView;
		TextView locationView;
		LinearLayout remindLayout;
		ImageView closeView;
		LinearLayout containerLayout;

		TodoViewHolder(View itemView) {
			super(itemView);
			titleView = itemView.findViewById(R.id.tvTitle);
			timeView = itemView.findViewById(R.id.tvTime);
			locationView = itemView.findViewById(R.id.tvLocation);
			remindLayout = itemView.findViewById(R.id.llRemind);
			closeView = itemView.findViewById(R.id.ivClose);
			containerLayout = itemView.findViewById(R.id.llContainer);
		}
	}

	public void setOnTodoItemClickListener(OnTodoItemClickListener listener) {
		this.listener = listener;
	}

	public void setData(List<IOfficeList.TODOBean.TODODATABean> data) {
		this.data = data;
	}

	public void setMarginTop(int marginTop) {
		this.marginTop = marginTop;
	}

	public interface OnTodoItemClickListener {
		void onItemClick(View view, IOfficeList.TODOBean.TODODATABean data);
	}

	@Override
	public int getItemViewType(int position) {
		// Every row reports view type 2.
		return 2;
	}
}
