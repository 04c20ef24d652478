/*
 * Single-item vlayout section whose one view is a UnifyNotificationView showing a title, tabs and
 * a content list. The adapter keeps the last bound holder. updateContents and getTabSelect2 use it
 * to reach the live view directly, while setTabDatas goes through notifyDataSetChanged and a
 * rebind. Clicks in the view are forwarded to the OnNotificationActionListener under other method
 * names.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyNotificationBean;
import com.pelnevel.android.report.mobile_campus.module.main.widget.UnifyNotificationView;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends DelegateAdapter.Adapter<NotificationAdapter.NotificationViewHolder> {
	
	List<MainList.Data17Bean.TabBean> tabs = new ArrayList<>();
	List<UnifyNotificationBean> contents = new ArrayList<>();
	String title;
	OnNotificationActionListener listener;
	/**
	 * Stays null until the first bind. Until then updateContents only stores the list, and
	 * getTabSelect2 returns 0.
	 */
	NotificationViewHolder holder;
	
	public NotificationAdapter(List<UnifyNotificationBean> contents) {
		this.contents = contents;
	}
	
	@Override
	public LayoutHelper onCreateLayoutHelper() {
		SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
		return layoutHelper;
	}
	
	@Override
	public void onBindViewHolder(NotificationViewHolder holder, int position) {
		// Recorded on every bind so that later calls reach the view currently on screen.
		this.holder = holder;
		UnifyNotificationView view = (UnifyNotificationView) holder.itemView;
		view.setTitle(title);
		// Content item click goes to onTabSelected and reload goes to onMoreClick. More goes to
		// onAddClick and tab click goes to onItemRemoved. Positions pass through unchanged.
		view.setOnItemClickListener(new UnifyNotificationView.OnNotificationClickListener() {
			@Override
			public void onContentItemClick(int position) {
				if (listener != null) {
					listener.onTabSelected(position);
				}
			}
			
			@Override
			public void onReloadClick(View view) {
				if (listener != null) {
					listener.onMoreClick(view);
				}
			}
			
			@Override
			public void onMoreClick() {
				if (listener != null) {
					listener.onAddClick();
				}
			}
			
			@Override
			public void onTabItemClick(int position) {
				if (listener != null) {
					listener.onItemRemoved(position);
				}
			}
		});
		view.setTabDatas(tabs);
		view.setContentDatas(contents);
		
	}
	
	@Override
	public NotificationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		Context context = viewGroup.getContext();
		return new NotificationAdapter.NotificationViewHolder(new UnifyNotificationView(context));
	}
	
	static class NotificationViewHolder extends RecyclerView.ViewHolder {
		
		public NotificationViewHolder(View itemView) {
			super(itemView);
		}
	}
	
	/**
	 * 更新Content内容方法
	 *
	 * @param action  true 去除  false添加/更新
	 * @param bean    待添加或待去除的条目内容  可更新数据列表
	 */
	public void updateContents(boolean action, List<UnifyNotificationBean> bean) {
		// true stores null. false stores the given list by reference, or a new empty list if none
		// was given. The view is then updated in place with no notify, and the next bind passes
		// the same stored contents again.
		if (action) {
			contents = null;
		} else {
			if (bean == null) {
				contents = new ArrayList<>();
			} else {
				contents = bean;
			}
		}
		if (null != holder) {
			((UnifyNotificationView) holder.itemView).setContentDatas(contents);
		}
	}
	
	public void setOnNotificationActionListener(OnNotificationActionListener listener) {
		this.listener = listener;
	}
	
	public void setTabDatas(List<MainList.Data17Bean.TabBean> tabs) {
		this.tabs = tabs;
		notifyDataSetChanged();
	}
	
	/**
	 * The title is read only in onBindViewHolder, so a title set after binding shows only after a
	 * rebind, for example from setTabDatas.
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	
	public int getTabSelect2() {
		if(null != holder){
			return ((UnifyNotificationView) holder.itemView).getTabSelect();
		}
		return  0;
	}
	
	@Override
	public int getItemCount() {
		// There is always exactly one item, whether tabs or contents are empty or null.
		return 1;
	}
	
	public interface OnNotificationActionListener {
		void onTabSelected(int position);
		
		void onMoreClick(View view);
		
		void onAddClick();
		
		void onItemRemoved(int position);
	}
	
	@Override
	public int getItemViewType(int position) {
		return 0;
	}
}
