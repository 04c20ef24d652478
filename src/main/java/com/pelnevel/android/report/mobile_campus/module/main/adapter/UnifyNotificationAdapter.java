/*
 * Backs a ListView of unified notifications, with a title, publisher and publish time on each row.
 * Callers replace rows with setDatas or append further pages with addDatas. getView recycles rows
 * through a ViewHolder kept in the row's tag and fills them with the static bind helper, which
 * UnifyNotificationContentAdapter also uses. A tap opens the notice URL through
 * UnreadBadges.openH5.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyNotificationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 统一通知列表：标题、发布人、发布时间；点击在网页页面打开通知。
 */
public class UnifyNotificationAdapter extends BaseAdapter {
    private final Context context;
    /**
     * This is the adapter's own list, and callers' entries are copied into it. Later changes to
     * the caller's list don't show until setDatas or addDatas runs again.
     */
    private final List<UnifyNotificationBean> datas = new ArrayList<>();

    public UnifyNotificationAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces every row. A null list leaves the adapter empty, and the view is refreshed either
     * way.
     */
    public void setDatas(List<UnifyNotificationBean> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows. A null list adds nothing but still triggers a refresh.
     */
    public void addDatas(List<UnifyNotificationBean> list) {
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public UnifyNotificationBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_item_unify_notification, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the ViewHolder stored in its tag at first inflation,
            // so findViewById doesn't run again.
            holder = (ViewHolder) convertView.getTag();
        }
        final UnifyNotificationBean bean = datas.get(position);
        bind(holder.titleView, holder.publisherView, holder.timeView, bean);
        // The listener is reset on every bind because a recycled row may now show a different
        // bean. Keeping the old listener would open the previous row's notice.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnreadBadges.openH5(context, "unifyNotice", bean.getUrl());
            }
        });
        return convertView;
    }

    /**
     * Null or empty fields become an empty string, which also clears text left over from a
     * recycled row.
     */
    static void bind(TextView titleView, TextView publisherView, TextView timeView, UnifyNotificationBean bean) {
        titleView.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
        publisherView.setText(TextUtils.isEmpty(bean.getPublisher()) ? "" : bean.getPublisher());
        timeView.setText(TextUtils.isEmpty(bean.getPublishTime()) ? "" : bean.getPublishTime());
    }

    static class ViewHolder {
        final TextView titleView;
        final TextView publisherView;
        final TextView timeView;

        ViewHolder(View view) {
            titleView = view.findViewById(R.id.tvNoticeTitle);
            publisherView = view.findViewById(R.id.tvNoticePublisher);
            timeView = view.findViewById(R.id.tvNoticeTime);
        }
    }
}
