package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoBean;
import com.pelnevel.android.report.mobile_campus.module.main.widget.UnifyTodoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：待办
 */
public class TodoCardAdapter extends DelegateAdapter.Adapter<TodoCardAdapter.TodoCardViewHolder> {
	
	private List<UnifyTodoBean> todos;
	String title;
	OnTodoCardActionListener listener;
	/**
	 * Set on every bind. It is null before the first one.
	 */
	TodoCardViewHolder holder;
	private List<MainList.Data16Bean.SourceCodeBean> sourceCodes;
	
	public TodoCardAdapter(List<UnifyTodoBean> todos) {
		this.todos = todos;
	}
	
	@Override
	public LayoutHelper onCreateLayoutHelper() {
		return new SingleLayoutHelper();
	}
	
	@Override
	public void onBindViewHolder(TodoCardViewHolder holder, int position) {
		this.holder = holder;
		UnifyTodoView view = (UnifyTodoView) holder.itemView;
		view.setTitle(title);
		// Item clicks pass view and position to onItemClick. Reload goes to onMoreClick and more
		// goes to onCloseClick.
		view.setOnMyClickListener(new UnifyTodoView.OnTodoClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				if (listener != null) {
					listener.onItemClick(view,position);
				}
			}
			
			@Override
			public void onReloadClick(View view) {
				if (listener != null) {
					listener.onMoreClick(view);
				}
			}
			
			@Override
			public void onMoreClick(View view) {
				if (listener != null) {
					listener.onCloseClick(view);
				}
			}
		});
		// sourceCodes and title are read only here. Values set later through setSourceCodes or
		// setTitle show only after a rebind, such as the one updateTodos triggers.
		view.setDatas(sourceCodes, todos);
	}
	
	@Override
	public int getItemCount() {
		return 1;
	}
	
	@Override
	public TodoCardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		Context context = viewGroup.getContext();
		return new TodoCardAdapter.TodoCardViewHolder(new UnifyTodoView(context));
	}
	
	public interface OnTodoCardActionListener {
		void onItemClick(View view, int position);
		
		void onMoreClick(View view);
		
		void onCloseClick(View view);
	}
	
	static class TodoCardViewHolder extends RecyclerView.ViewHolder {
		
		public TodoCardViewHolder(View itemView) {
			super(itemView);
		}
	}
	
	/**
	 * Uses the holder recorded in onBindViewHolder, so at least one bind has to come first.
	 */
	public void refreshStatus2(int index) {
		((UnifyTodoView)holder.itemView).refreshStatus(index);
	}
	
	/**
	 * 更新Todo方法
	 *
	 * @param action  true 去除  false添加/更新
	 * @param bean    待添加或待去除的条目内容  可更新数据列表
	 */
	public void updateTodos(boolean action, List<UnifyTodoBean> bean) {
		if (action) {
			todos = null;
		} else {
			if (bean == null) {
				todos = new ArrayList<>();
			} else {
				todos = bean;
			}
		}
		notifyDataSetChanged();
	}
	
	public void setOnTodoCardActionListener(OnTodoCardActionListener listener) {
		this.listener = listener;
	}
	
	public void setSourceCodes(List<MainList.Data16Bean.SourceCodeBean> sourceCodes) {
		this.sourceCodes = sourceCodes;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	@Override
	public int getItemViewType(int position) {
		// View type 0, the same constant NotificationAdapter returns.
		return 0;
	}
}
