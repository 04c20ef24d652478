package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向图片条（风采 / 课程）：每项一张图和名称，点击回报序号。
 */
class BannerListAdapter extends RecyclerView.Adapter<BannerListAdapter.Holder> {
    private final List<String[]> items = new ArrayList<>();
    private ZhySectionView.OnItemClickListener listener;

    void setItems(List<String[]> nameAndImage) {
        items.clear();
        if (nameAndImage != null) {
            items.addAll(nameAndImage);
        }
        notifyDataSetChanged();
    }

    void setListener(ZhySectionView.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140, parent.getResources().getDisplayMetrics());
        layout.setLayoutParams(new RecyclerView.LayoutParams(w, RecyclerView.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(parent.getContext());
        image.setBackgroundColor(Color.parseColor("#EEEEEE"));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        layout.addView(image, new LinearLayout.LayoutParams(w, w * 9 / 16));
        TextView name = new TextView(parent.getContext());
        name.setSingleLine(true);
        layout.addView(name);
        return new Holder(layout, image, name);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        String[] item = items.get(position);
        holder.name.setText(item[0] == null ? "" : item[0]);
        if (!TextUtils.isEmpty(item[1])) {
            Glide.with(holder.itemView.getContext()).load(item[1]).into(holder.image);
        } else {
            Glide.with(holder.itemView.getContext()).load((String) null).into(holder.image);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        Holder(LinearLayout v, ImageView image, TextView name) {
            super(v);
            this.image = image;
            this.name = name;
        }
    }
}
