/*
 * Draws one title row for a home-page module: icon, title, subtitle and, when the row is
 * clickable, an arrow. The caller builds a Header with buildHeader, hands it to setHeader, and may
 * set margins and a click listener; until a header is set the adapter reports no rows. The single
 * SingleLayoutHelper is kept in a field so setMargins can still change it after
 * onCreateLayoutHelper has returned it.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelnevel.android.report.mobile_campus.R;

/**
 * iCampus / iOffice 各模块的标题行：图标、标题、副标题（如“第3周”），
 * 可点击的标题行右侧显示箭头，点击交给 HeaderClickListener。
 */
public class HeaderAdapter extends DelegateAdapter.Adapter<HeaderAdapter.HeaderViewHolder> {

    /** 标题行的内容 */
    public static class Header {
        public final int iconRes;
        public final String title;
        public final String subTitle;
        /**
         * Controls both the arrow and whether a tap reaches the HeaderClickListener.
         */
        public final boolean clickable;

        public Header(int iconRes, String title, String subTitle, boolean clickable) {
            this.iconRes = iconRes;
            this.title = title;
            this.subTitle = subTitle;
            this.clickable = clickable;
        }
    }

    public interface HeaderClickListener {
        void onHeaderClick(View view);
    }

    private final SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
    /**
     * Null until setHeader is called; getItemCount and onBindViewHolder both key off it.
     */
    private Header header;
    private HeaderClickListener listener;

    public HeaderAdapter() {
        layoutHelper.setBgColor(0xFFFFFFFF);
    }

    public static Header buildHeader(int iconRes, String title, String subTitle, boolean clickable) {
        return new Header(iconRes, title, subTitle, clickable);
    }

    /**
     * Replacing the header refreshes the row; passing null removes it, since the count drops to 0.
     */
    public void setHeader(Header header) {
        this.header = header;
        notifyDataSetChanged();
    }

    /**
     * Changes the same helper object that onCreateLayoutHelper returns.
     */
    public void setMargins(int left, int top, int right, int bottom) {
        layoutHelper.setMargin(left, top, right, bottom);
    }

    public void setOnHeaderClickListener(HeaderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public HeaderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HeaderViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mobile_campus_item_main_header, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HeaderViewHolder holder, int position) {
        if (header == null) {
            return;
        }
        // A zero id is skipped, so no image resource is set for headers without an icon.
        if (header.iconRes != 0) {
            holder.iconView.setImageResource(header.iconRes);
        }
        // Null or empty titles and subtitles become empty text.
        holder.titleView.setText(TextUtils.isEmpty(header.title) ? "" : header.title);
        holder.subTitleView.setText(TextUtils.isEmpty(header.subTitle) ? "" : header.subTitle);
        holder.arrowView.setVisibility(header.clickable ? View.VISIBLE : View.GONE);
        if (header.clickable) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the tap happens, so one set after binding still
                    // receives clicks.
                    if (listener != null) {
                        listener.onHeaderClick(v);
                    }
                }
            });
        } else {
            // setOnClickListener makes a view clickable even when given null, so clickability is
            // switched off after it; swapping the two calls would leave a recycled row pressable.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }
    }

    @Override
    public int getItemCount() {
        // 0 rows without a header, otherwise exactly 1.
        return header == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 22;
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView titleView;
        final TextView subTitleView;
        final ImageView arrowView;

        HeaderViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.ivHeaderIcon);
            titleView = itemView.findViewById(R.id.tvHeaderTitle);
            subTitleView = itemView.findViewById(R.id.tvHeaderSubTitle);
            arrowView = itemView.findViewById(R.id.ivHeaderArrow);
        }
    }
}
