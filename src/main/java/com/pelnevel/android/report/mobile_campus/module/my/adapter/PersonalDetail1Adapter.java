/*
 * Renders title/content rows for a personal-details list, with an optional trailing arrow on each
 * item and a divider under every row except the last. setItems replaces the list and redraws it. A
 * tap anywhere on a row's root layout passes that row's item to the OnItemClickListener, if one is
 * set.
 */
package com.pelnevel.android.report.mobile_campus.module.my.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.my.entity.PersonalDetailItemBean;

import java.util.List;

public class PersonalDetail1Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PersonalDetailItemBean> items;
    Context context;
    OnItemClickListener listener;

    public PersonalDetail1Adapter(Context context) {
        this.context = context;
    }

    public void setItems(List<PersonalDetailItemBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates DetailViewHolder, so this cast holds for every row.
        DetailViewHolder viewHolder = (DetailViewHolder) holder;
        PersonalDetailItemBean item = items.get(position);
        String title = item.getTitle();
        String content = item.getContent();

        viewHolder.titleView.setText(title);
        viewHolder.contentView.setText(content);
        // The arrow is shown per item from its isShowArrow flag, so a recycled row never keeps the
        // previous item's arrow.
        viewHolder.arrowView.setVisibility(item.isShowArrow ? View.VISIBLE : View.GONE);
        // Hides the divider on the final row only: with 4 items, position 3 gets GONE and
        // positions 0 to 2 keep their line.
        viewHolder.lineView.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);

        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    // The bean captured at bind time is handed over, so the listener receives the
                    // item itself rather than a position.
                    listener.onItemClick(item);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new DetailViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_personal_detail, viewGroup, false));
    }

    /**
     * Looks up the root, text, arrow and divider views once when a row is created, so each bind
     * only sets content and visibility.
     */
    static class DetailViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootView;
        TextView titleView, contentView;
        ImageView arrowView;
        View lineView;

        DetailViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.llRootView);
            titleView = itemView.findViewById(R.id.tvTitle);
            contentView = itemView.findViewById(R.id.tvContent);
            arrowView = itemView.findViewById(R.id.ivArrow);
            lineView = itemView.findViewById(R.id.vLine);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(PersonalDetailItemBean item);
    }
}
