/*
 * Lists messages in a vlayout section, each row showing a coloured tag and a title. One
 * LinearLayoutHelper is built in the constructor and returned by every onCreateLayoutHelper call.
 * In each row, the tag text comes from SUBTITLE and the tag colour from TYPE, and the divider is
 * hidden on the last row. A click passes the message bean to the optional listener. setItems only
 * stores the list without notifying, so rows change only when the host refreshes the adapter.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.IOfficeList.MESSAGEBean;

import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * 消息列表视图的适配器
 */
public class MessageListAdapter2 extends DelegateAdapter.Adapter<MessageListAdapter2.MessageViewHolder> {

    /**
     * May be null, in which case the count is zero.
     */
    private List<MESSAGEBean.MESSAGEDATABean> items;
    private MessageClickListener listener;
    private LinearLayoutHelper layoutHelper;

    public MessageListAdapter2() {
        layoutHelper = new LinearLayoutHelper();
        // The color int -1 has all bits set, which is opaque white, and it becomes the background
        // of the whole section.
        layoutHelper.setBgColor(-1);
    }

    /**
     * 获取不同类型通知标识颜色
     * @param type 类型码
     */
    private int colorForType(String type) {
        // "0" maps to the first color and "1" to the second; any other value, including null, also
        // gets the first color, so a TYPE of "2" looks like "0".
        if ("0".equals(type)) {
            return Color.parseColor("#FF6767");
        }
        if ("1".equals(type)) {
            return Color.parseColor("#337CED");
        }
        //其他类型与"0"同色
        return Color.parseColor("#FF6767");
    }

    /**
     * 设置颜色和边框颜色
     * @param view 标识视图
     */
    private void applyTypeStyle(TextView view, String type) {
        // The cast requires the tag's background to be a GradientDrawable; both the text color and
        // the stroke take the color chosen for the type.
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        int color = colorForType(type);
        view.setTextColor(color);
        // A stroke width of 1dp is converted to pixels at the device density.
        drawable.setStroke(DensityUtil.dip2px(1), color);//长度是1dp不是1px
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // Returns zero for a null list, so a section whose items were never set shows nothing.
        return items == null ? 0 : items.size();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.mobile_campus_view_message_item, viewGroup, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder messageViewHolder, int position) {

        final MESSAGEBean.MESSAGEDATABean message = items.get(position);

        MessageViewHolder holder = messageViewHolder;

        // Only the last row hides its divider; for example, with four messages, position 3 has no
        // line.
        holder.lineView.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);

        String subTitle = message.SUBTITLE;
        // An empty or null subtitle falls back to the default tag text.
        holder.tagView.setText(TextUtils.isEmpty(subTitle) ? "通知" : subTitle);
        applyTypeStyle(holder.tagView, message.TYPE);
        // A null title is shown as an empty string.
        holder.titleView.setText(TextUtils.isEmpty(message.TITLE) ? "" : message.TITLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, message);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return 6;// 定义每种消息的类型
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {


        /**
         * The child views are looked up once in the constructor and reused on every bind.
         */
        TextView tagView;
        TextView titleView;
        View lineView;

        MessageViewHolder(View view) {
            super(view);

            tagView = (TextView) view.findViewById(R.id.tvTag);
            titleView = (TextView) view.findViewById(R.id.tvTitle);
            lineView = view.findViewById(R.id.vLine);
        }
    }

    public void setListener(MessageClickListener listener) {
        this.listener = listener;
    }

    public interface MessageClickListener {
        void onItemClick(View view, MESSAGEBean.MESSAGEDATABean bean);
    }

    /**
     * 设置数据
     */
    public void setItems(List<MESSAGEBean.MESSAGEDATABean> datas) {
        this.items = datas;
    }
}
