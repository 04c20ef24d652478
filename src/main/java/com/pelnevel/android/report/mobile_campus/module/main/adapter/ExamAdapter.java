/*
 * Feeds one vlayout DelegateAdapter section that lists exams on a white linear layout. Each row
 * shows the subject and a time range that formatExamTime builds from the raw start and end
 * strings. Taps on a row go to the OnExamClickListener. setData only stores the list and calls no
 * notify, so the caller has to refresh the section itself.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ICampusList;

import java.util.List;

/**
 * Todo:首页考试列表
 */

public class ExamAdapter extends DelegateAdapter.Adapter<ExamAdapter.ExamViewHolder> {

	/**
	 * One helper instance is both returned by onCreateLayoutHelper and changed by setMargins, so
	 * margins set later reach the live layout.
	 */
	private LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
	private List<ICampusList.EXAMINATIONBean.EXAMDATABean> data;
	private OnExamClickListener listener;
	
	public ExamAdapter() {
		layoutHelper.setBgColor(Color.WHITE);
	}

	/**
	 * 开始时间 "yyyy-MM-dd HH:mm" 格式化为 "MM/dd HH:mm-结束时间"，异常时返回空串
	 */
	private String formatExamTime(ICampusList.EXAMINATIONBean.EXAMDATABean bean) {
		String time = null;
		try {
			// Splitting the start on a space gives the date part at [0] and the time at [1].
			// Splitting the date on "-" gives the month at [1] and the day at [2]. So "yyyy-MM-dd
			// HH:mm" becomes "MM/dd HH:mm", and a non-empty end of the same shape adds "-HH:mm".
			String[] split = bean.KSSJ.split(" ");
			String timePeriod = split[0].split("-")[1] + "/" + split[0].split("-")[2] + " " + split[1];
			if (!TextUtils.isEmpty(bean.JSSJ)) {
				String end = bean.JSSJ.split(" ")[1];
				end = "-" + end;
				timePeriod += end;
			}
			time = timePeriod;
		} catch (Exception e) {
			LogUtil.error(ExamAdapter.class, "首页考试时间格式异常！");
		}
		return TextUtils.isEmpty(time) ? "" : time;
	}

	@Override
	public LayoutHelper onCreateLayoutHelper() {
		return layoutHelper;
	}

	@Override
	public void onBindViewHolder(ExamViewHolder holder, int position) {
		final ICampusList.EXAMINATIONBean.EXAMDATABean bean = data.get(position);
		holder.subjectView.setText(TextUtils.isEmpty(bean.KMMC) ? "" : bean.KMMC);
		holder.timeView.setText(formatExamTime(bean));
		holder.itemView.setOnClickListener(new View.OnClickListener() {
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
	public ExamViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		Context context = viewGroup.getContext();
		View itemView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_view_exam_item, viewGroup, false);
		return new ExamViewHolder(itemView);
	}

	static class ExamViewHolder extends RecyclerView.ViewHolder {

		TextView subjectView;
		TextView timeView;

		ExamViewHolder(View itemView) {
			super(itemView);
			subjectView = itemView.findViewById(R.id.tvSubject);
			timeView = itemView.findViewById(R.id.tvTime);
		}
	}

	public void setOnExamClickListener(OnExamClickListener listener) {
		this.listener = listener;
	}

	public void setData(List<ICampusList.EXAMINATIONBean.EXAMDATABean> data) {
		this.data = data;
	}

	public void setMargins(int left,int top,int right,int bottom) {
		layoutHelper.setMargin(left,top,right,bottom);
	}

	public interface OnExamClickListener {
		void onItemClick(View view, ICampusList.EXAMINATIONBean.EXAMDATABean data);
	}

	@Override
	public int getItemViewType(int position) {
		// Every row reports view type 3.
		return 3;
	}
}
