/*
 * Plain RecyclerView adapter that lists NewsBean items, one inflated row each. Each row shows the
 * item's name, a source label fixed at construction, and the creation time formatted as a
 * year-month-day date. setNews replaces the list and refreshes every row, and a tap on a row goes
 * to the optional NewsItemClickListener with that row's position.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.NewsListHolder> {
    private List<ZhyBean.CenterBean.SubModuleListBean.NewsBean> news;
    NewsItemClickListener listener;
    /**
     * The same source text is shown on every row; it is set once in the constructor.
     */
    String from;

    public NewsListAdapter(String from) {
        this.from = from;
    }

    @Override
    public NewsListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_news_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsListHolder holder, final int position) {
        // The position is bounded by getItemCount, so it always indexes within the list passed to
        // setNews.
        ZhyBean.CenterBean.SubModuleListBean.NewsBean news1 = news.get(position);
        holder.title.setText(news1.getName());
        holder.from.setText(from);
        // create_time is read as milliseconds since the epoch, because that is what new Date(long)
        // takes.
        holder.time.setText(formatDate(news1.getCreate_time(),"yyyy-MM-dd"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the position captured when this row was bound.
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before setNews runs.
        return news == null ? 0 : news.size();
    }

    public void setNews(List<ZhyBean.CenterBean.SubModuleListBean.NewsBean> news) {
        this.news = news;
        notifyDataSetChanged();
    }

    public void setListener(NewsItemClickListener listener) {
        this.listener = listener;
    }

    static class NewsListHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView from;
        TextView time;

        NewsListHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvTitle);
            from = itemView.findViewById(R.id.tvFrom);
            time = itemView.findViewById(R.id.tvTime);
        }
    }

    public static String formatDate(long date, String pattern) {
        // A new SimpleDateFormat is built on each call, using the default locale and time zone.
        // With "yyyy-MM-dd", a value of 0 gives "1970-01-01" in UTC but "1969-12-31" in zones west
        // of UTC.
        SimpleDateFormat fmt = new SimpleDateFormat(pattern);
        return fmt.format(new Date(date));
    }

    public interface NewsItemClickListener {
        void onItemClick(View view, int position);
    }
}
