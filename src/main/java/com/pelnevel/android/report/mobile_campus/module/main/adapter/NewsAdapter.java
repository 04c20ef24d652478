/*
 * Shows a list of quick news entries as text rows, each with a divider line in a configurable
 * colour. The divider is hidden on the last row, and taps on the text report the NEWS click type
 * and the row position to an optional listener. Both setters only store values, and a null list
 * gives zero rows.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean;
import com.pelnevel.android.report.mobile_campus.module.main.widget.CenterModuleClickType;

import java.util.List;

/**
 * 类描述：新闻
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

    private Context context;
    private List<ZhyBean.CenterBean.QuickNewsBean> newsList;
    /**
     * Eight hex digits, so Color.parseColor reads the first pair as alpha. Any string given to
     * setLineColor must be one parseColor accepts, or binding throws IllegalArgumentException.
     */
    String lineColor = "#807DEEAE";
    OnNewsClickListener onNewsClickListener;

    public NewsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.mobile_campus_view_main_news_item,
                        parent,
                        false));
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, final int position) {
        final ZhyBean.CenterBean.QuickNewsBean bean = newsList.get(position);

        holder.contentView.setText(bean.getName());
        // INVISIBLE keeps the divider's space, so the last row keeps the same height as the others
        // while its line is not drawn.
        holder.lineView.setVisibility(position == newsList.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        holder.lineView.setBackgroundColor(Color.parseColor(lineColor));

        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNewsClickListener != null) {
                    // Sends the position this row had when it was bound, captured in the final
                    // parameter, rather than a freshly read adapter position.
                    onNewsClickListener.onNewsClick(CenterModuleClickType.NEWS, position);
                }
            }
        });

    }

    static class NewsViewHolder extends RecyclerView.ViewHolder {

        TextView contentView;
        View lineView;

        NewsViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tvContent);
            lineView = itemView.findViewById(R.id.vLine);
        }
    }

    /**
     * Keeps the caller's list reference without notifying, so callers must notify the adapter
     * afterwards to get a new row count and rebinding.
     */
    public void setNewsList(List<ZhyBean.CenterBean.QuickNewsBean> newsList) {
        this.newsList = newsList;
    }

    public void setLineColor(String lineColor) {
        this.lineColor = lineColor;
    }

    @Override
    public int getItemCount() {
        // A null list, before setNewsList is called, shows an empty list instead of failing in
        // onBindViewHolder.
        return newsList == null ? 0 : newsList.size();
    }

    public void setOnNewsClickListener(OnNewsClickListener onNewsClickListener) {
        this.onNewsClickListener = onNewsClickListener;
    }

    public interface OnNewsClickListener {
        void onNewsClick(CenterModuleClickType type, int position);
    }
}
