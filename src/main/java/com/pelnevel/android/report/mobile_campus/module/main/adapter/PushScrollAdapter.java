/*
 * Shows push titles in a single row: one title appears as plain text, and any other count goes to
 * a TextBannerView that cycles through them. setPushData copies the title of each push item, in
 * order, into a separate list, so a banner index maps straight back to the matching push item.
 * onBindViewHolder keeps the bound banner in a field, which startBanner and stopBanner then drive;
 * both do nothing before the first bind or when there is at most one title. Clicks on either view
 * report the matching push item to PushItemClickListener.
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
import com.pelnevel.android.report.mobile_campus.module.main.entity.ICampusList;
import com.superluo.textbannerlibrary.TextBannerView;

import java.util.ArrayList;
import java.util.List;

public class PushScrollAdapter extends DelegateAdapter.Adapter<PushScrollAdapter.PushScrollHolder> {
    /**
     * Null until setPushData receives a non-empty list.
     */
    private List<ICampusList.PUSHBean.PUSHDATABean> pushData;
    /**
     * Runs parallel to pushData: titles.get(i) is the title of pushData.get(i).
     */
    private List<String> titles = new ArrayList<>();
    private PushItemClickListener listener;
    /**
     * The banner of the most recently bound holder; it is null before the first bind.
     */
    private TextBannerView banner;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public PushScrollHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new PushScrollHolder(LayoutInflater.from(context).inflate(R.layout.mobile_campus_view_push_scroll, parent, false));
    }

    @Override
    public void onBindViewHolder(PushScrollHolder holder, int position) {

        banner = holder.banner;
        // 只有一条时用文本显示, 否则滚动显示
        if (titles.size() == 1) {
            holder.banner.setVisibility(View.GONE);
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText(titles.get(0));
        } else {
            holder.banner.setVisibility(View.VISIBLE);
            holder.text.setVisibility(View.GONE);
            holder.banner.setDatas(titles);
        }

        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fires only when exactly one push item exists, which matches the single-text case
                // above.
                if (listener != null && pushData.size() == 1) {
                    listener.onItemClick(pushData.get(0));
                }
            }
        });
        holder.banner.setItemOnClickListener(new com.superluo.textbannerlibrary.interfaces.ITextBannerItemClickListener() {
            @Override
            public void onItemClick(String item, int position) {
                if (listener != null) {
                    // The banner position indexes titles, and because titles mirrors pushData, the
                    // same index picks the push item.
                    listener.onItemClick(pushData.get(position));
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public void setListener(PushItemClickListener listener) {
        this.listener = listener;
    }

    public void setPushData(List<ICampusList.PUSHBean.PUSHDATABean> pushData) {
        // Null or empty input is ignored, so the previous data and titles stay in place.
        if (pushData == null || pushData.size() <= 0) {
            return;
        }
        this.pushData = pushData;
        // The titles are rebuilt from scratch each time. No notify follows, so the row shows them
        // at its next bind.
        titles.clear();
        for (int i = 0; i < pushData.size(); i++) {
            titles.add(pushData.get(i).title);
        }
    }

    public void startBanner() {
        // Animation runs only for more than one title, because a single title uses the static text
        // view.
        if (titles.size() > 1 && banner != null) {
            banner.startViewAnimator();
        }
    }

    public void stopBanner() {
        if (titles.size() > 1 && banner != null) {
            banner.stopViewAnimator();
        }
    }

    static class PushScrollHolder extends RecyclerView.ViewHolder {
        TextBannerView banner;
        TextView text;

        PushScrollHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.tbScrollView);
            text = itemView.findViewById(R.id.tvScrollView);
        }
    }

    public interface PushItemClickListener {
        void onItemClick(ICampusList.PUSHBean.PUSHDATABean item);
    }
}
