/*
 * Shows the news entries of a sub-module as text rows, reusing the quick news row layout. Every
 * row, including the last, shows its divider line, painted in a colour that can be replaced
 * through setLineColor. A tap on a row's text sends the tapped view and the bound position to an
 * optional listener. The setters only store values, and a null list gives zero rows.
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

import java.util.List;

/**
 * 类描述：新闻item
 */
public class NewsItemAdapter extends RecyclerView.Adapter<NewsItemAdapter.NewsItemViewHolder> {

    private Context context;
    private List<ZhyBean.CenterBean.SubModuleListBean.NewsBean> newsList;
    /**
     * Six hex digits, so Color.parseColor draws the line fully opaque; a replacement from
     * setLineColor must also be parseable, or binding throws.
     */
    private String lineColor = "#7DEEAE";
    OnNewsItemClickListener onNewsItemClickListener;

    public NewsItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public NewsItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsItemViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.mobile_campus_view_main_news_item,
                        parent,
                        false));
    }

    @Override
    public void onBindViewHolder(NewsItemViewHolder holder, final int position) {
        ZhyBean.CenterBean.SubModuleListBean.NewsBean bean = newsList.get(position);

        holder.contentView.setText(bean.getName());
        // Unlike the quick news list, the last row's divider is not hidden here.
        holder.lineView.setBackgroundColor(Color.parseColor(lineColor));
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNewsItemClickListener != null) {
                    // Passes the clicked text view and the position captured at bind time.
                    onNewsItemClickListener.onNewsItemClick(v, position);
                }
            }
        });
    }

    static class NewsItemViewHolder extends RecyclerView.ViewHolder {

        TextView contentView;
        View lineView;

        NewsItemViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tvContent);
            lineView = itemView.findViewById(R.id.vLine);
        }
    }

    public void setLineColor(String lineColor) {
        this.lineColor = lineColor;
    }

    public void setNewsList(List<ZhyBean.CenterBean.SubModuleListBean.NewsBean> newsList) {
        // Stores the reference only; the RecyclerView picks up the new contents after the caller
        // notifies the adapter.
        this.newsList = newsList;
    }

    @Override
    public int getItemCount() {
        // Null means no data has been set yet, so zero rows are shown.
        return newsList == null ? 0 : newsList.size();
    }

    public void setOnNewsItemClickListener(OnNewsItemClickListener onNewsItemClickListener) {
        this.onNewsItemClickListener = onNewsItemClickListener;
    }

    public interface OnNewsItemClickListener {
        void onNewsItemClick(View view, int position);
    }
}
