/*
 * Feeds a two-column vlayout grid of blocks, each with a picture, a name and a trimmed subtitle.
 * The picture comes from PICTURE when it is set and from the app icon YYTB otherwise, with the
 * default app icon as the fallback resource. setData keeps the given list, or an empty one for
 * null, and redraws everything. Taps go to the optional ItemClickListener with the item and its
 * position.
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
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页带图片和副标题的应用块：两列，每块一张图、名称和副标题。
 */
public class Data5Adapter extends DelegateAdapter.Adapter<Data5Adapter.BlockViewHolder> {
    private List<MainList.Data5Bean> data = new ArrayList<>();
    private ItemClickListener<MainList.Data5Bean> listener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Two spans per row on white; items fill rows in order, so five blocks give two full rows
        // and one half row.
        GridLayoutHelper helper = new GridLayoutHelper(2);
        helper.setBgColor(0xFFFFFFFF);
        return helper;
    }

    public void setData(List<MainList.Data5Bean> data) {
        this.data = data == null ? new ArrayList<MainList.Data5Bean>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener<MainList.Data5Bean> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public BlockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BlockViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mobile_campus_item_main_app_block, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BlockViewHolder holder, final int position) {
        final MainList.Data5Bean item = data.get(position);
        holder.nameView.setText(TextUtils.isEmpty(item.getYYMC()) ? "" : item.getYYMC());
        // Unlike the app row section, an empty subtitle keeps its view and just shows no text, so
        // all blocks keep the same layout.
        holder.subtitleView.setText(TextUtils.isEmpty(item.SUBTITLE) ? "" : item.SUBTITLE.trim());
        // With PICTURE empty and YYTB set, the icon is loaded; with both empty, an empty or null
        // address is passed to loadImage.
        UnreadBadges.loadImage(holder.pictureView, TextUtils.isEmpty(item.PICTURE) ? item.getYYTB() : item.PICTURE,
                R.mipmap.default_app_icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 27 marks this section's holders.
        return 27;
    }

    /**
     * The block has no unread view, and this adapter does not implement UnreadFilter.
     */
    static class BlockViewHolder extends RecyclerView.ViewHolder {
        final ImageView pictureView;
        final TextView nameView;
        final TextView subtitleView;

        BlockViewHolder(View itemView) {
            super(itemView);
            pictureView = itemView.findViewById(R.id.ivBlockPicture);
            nameView = itemView.findViewById(R.id.tvBlockName);
            subtitleView = itemView.findViewById(R.id.tvBlockSubtitle);
        }
    }
}
