/*
 * Feeds vlayout a stack of full-width picture rows and loads each bean's PICTURE, with the
 * empty-page image as the fallback resource. A tap is ignored when the item has neither a YYID nor
 * a URL. Otherwise the page view is recorded under the YYID and AppJumpUtil opens the entry.
 * setData keeps the given list, turns null into an empty one, and redraws all rows.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.lyyd.base.messaging.StatReporterImpl;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpUtil;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页图片入口：每行一张整宽图片，点击打开图片对应的应用（没有 YYID 和地址的图片不响应）。
 */
public class Data4Adapter extends DelegateAdapter.Adapter<Data4Adapter.PictureViewHolder> {
    private List<MainList.Data4Bean> data = new ArrayList<>();

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A fresh helper with default settings on each call; unlike the other home sections, it
        // sets no background colour.
        return new LinearLayoutHelper();
    }

    public void setData(List<MainList.Data4Bean> data) {
        this.data = data == null ? new ArrayList<MainList.Data4Bean>() : data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PictureViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mobile_campus_item_main_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PictureViewHolder holder, int position) {
        final MainList.Data4Bean item = data.get(position);
        // The app name becomes the content description, so accessibility services have something
        // to read for an image with no text.
        holder.pictureView.setContentDescription(item.getYYMC());
        UnreadBadges.loadImage(holder.pictureView, item.PICTURE, R.mipmap.mobile_campus_page_empty);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either field alone is enough: an entry with only a URL still opens, and the view
                // is then recorded with an empty or null YYID.
                if (TextUtils.isEmpty(item.getYYID()) && TextUtils.isEmpty(item.getURL())) {
                    return;
                }
                StatReporterImpl.instance.recordPageView(item.getYYID(), "");
                AppJumpUtil.jumpToApp(v.getContext(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 26 keeps picture rows apart from the other home section types.
        return 26;
    }

    static class PictureViewHolder extends RecyclerView.ViewHolder {
        final ImageView pictureView;

        PictureViewHolder(View itemView) {
            super(itemView);
            pictureView = itemView.findViewById(R.id.ivPicture);
        }
    }
}
