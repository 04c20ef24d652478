/*
 * Shows a single white row with an image and a hint text when a home-page module has nothing to
 * list. The image resource and hint are fixed at construction, so a different hint needs a new
 * adapter; onBindViewHolder copies both into the views found in the inflated layout.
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
 * 首页模块没有数据时的一行：一张图和一句提示（提示为空时不显示文字）。
 */
public class EmptyAdapter extends DelegateAdapter.Adapter<EmptyAdapter.EmptyViewHolder> {
    private final int imageRes;
    private final String tips;

    public EmptyAdapter(int imageRes, String tips) {
        this.imageRes = imageRes;
        this.tips = tips;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A new white single-item helper is made on each call; nothing else in the adapter keeps a
        // reference to it.
        SingleLayoutHelper helper = new SingleLayoutHelper();
        helper.setBgColor(0xFFFFFFFF);
        return helper;
    }

    @NonNull
    @Override
    public EmptyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EmptyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mobile_campus_item_main_empty, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EmptyViewHolder holder, int position) {
        holder.imageView.setImageResource(imageRes);
        holder.tipsView.setText(tips);
        // A null or empty hint hides the text, leaving only the image.
        holder.tipsView.setVisibility(TextUtils.isEmpty(tips) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whatever the constructor arguments.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed view type; the adapters in this package each return a different number (20, 22,
        // 23, 30 to 33).
        return 20;
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView tipsView;

        EmptyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivEmpty);
            tipsView = itemView.findViewById(R.id.tvEmpty);
        }
    }
}
