package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.report.mobile_campus.module.app.entity.UnreadNum;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.view.badge.UnreadFilter;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ItemClickListener;
import com.pelnevel.android.report.mobile_campus.module.main.widget.MainAppView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A two-column app grid that also applies unread badges through accept.
 */
public class MainAppAdapter<T extends YDAPPInfo.DATABean> extends DelegateAdapter.Adapter<MainAppAdapter.MainAppViewHolder> implements UnreadFilter {
	
	private List<T> data = new ArrayList<>();
	
	@Override
	public LayoutHelper onCreateLayoutHelper() {
		GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
		// The 1dp spacing is converted from the application context and passed to both U and T.
		int space = DensityUtil2.dpToPx(BaselibarayApplication.getApplication().getBaseContext(), 1.0F);
		layoutHelper.setHGap(space);
		layoutHelper.setVGap(space);
		return layoutHelper;
	}
	
	public T getItem(int pos) {
		return data.get(pos);
	}
	
	@Override
	public void onBindViewHolder(MainAppViewHolder holder, final int position) {
		MainAppView mainItemView = (MainAppView) holder.itemView;
		final T bean = getItem(position);
		// Only Data3Bean rows get a subtitle, trimmed, so their SUBTITLE must not be null. The
		// last flag is true only for the final row.
		mainItemView.setData(bean.getYYTB(), bean, bean instanceof MainList.Data3Bean ? ((MainList.Data3Bean) bean).SUBTITLE.trim() : "", position == data.size() - 1);
		mainItemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemClick(v, bean,position);
				}
			}
		});
	}
	
	public List<T> getData() {
		return data;
	}
	
	@Override
	public int getItemCount() {
		return data.size();
	}
	
	@Override
	public MainAppViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		Context context = viewGroup.getContext();
		return new MainAppViewHolder(new MainAppView(context));
	}
	
	public void setData(List<T> data) {
		// Must not be null: getItemCount and accept call it directly.
		this.data = data;
		notifyDataSetChanged();
	}
	
	static class MainAppViewHolder extends RecyclerView.ViewHolder {
		
		public MainAppViewHolder(View itemView) {
			super(itemView);
		}
	}
	
	@Override
	public boolean accept(ArrayList<UnreadNum> badges) {
		Map<String, String> badgeMap = new HashMap<>();
		// A later badge with the same YYID overwrites an earlier one. Badges with a blank YYID are
		// skipped.
		if (badges != null && badges.size() > 0) {
			for (UnreadNum badge : badges) {
				if (!TextUtils.isEmpty(badge.YYID)) {
					badgeMap.put(badge.YYID, badge.READ_NUM);
				}
			}
		}
		
		// With no apps the badge map is discarded and nothing counts as changed.
		if (data == null || data.size() == 0)
			return false;
		
		boolean changed = false;
		for (T app : data) {
			// Every count is reset first, so apps missing from the badges end at 0.
			app.unReadNum = 0;
			String badge = badgeMap.get(app.getYYID());
			if (!TextUtils.isEmpty(badge)) {
				try {
					app.unReadNum = Integer.parseInt(badge);
					// Returns true only if at least one count parsed, so clearing every badge
					// returns false.
					changed = true;
				} catch (Exception e) {
					e.printStackTrace();
					// A non-numeric value is kept as unReadTip, with unReadNum left at 0.
					app.unReadTip = badge;
				}
			}
		}
		return changed;
	}
	
	private ItemClickListener<T> listener;
	
	public void setOnAppClickListener(ItemClickListener<T> listener) {
		this.listener = listener;
	}

	@Override
	public int getItemViewType(int position) {
		return 4;
	}
}
