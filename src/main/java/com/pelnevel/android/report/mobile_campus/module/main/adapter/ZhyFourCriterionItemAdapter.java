/*
 * Lays out text buttons four to a screen width and reports taps on their names through
 * OnCriterionClickListener. Each bind sizes the item from the display width minus 10dp, sets the
 * name and attaches the listener. The list is supplied through setCriteria.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean;

import java.util.List;

public class ZhyFourCriterionItemAdapter extends RecyclerView.Adapter<ZhyFourCriterionItemAdapter.CriterionViewHolder> {

    private Context context;
    private List<ZhyBean.JumpButtonBean> criteria;

    OnCriterionClickListener listener;

    public ZhyFourCriterionItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final CriterionViewHolder holder, final int position) {
        final ZhyBean.JumpButtonBean bean = criteria.get(position);
        ViewGroup.LayoutParams layoutParams = holder.layout.getLayoutParams();
        // Four items share the screen width less 10dp, using integer division. For example, 1080px
        // at density 3 gives (1080 − 30) / 4 = 262px, with the 2px remainder left over. The params
        // are then set back on the layout.
        layoutParams.width = (getScreenWidth(context) - dpToPx(10)) / 4;
        holder.layout.setLayoutParams(layoutParams);
        holder.nameView.setText(bean.getName());
        // Only the name text is clickable, not the surrounding layout; the listener receives the
        // name view and the position captured at bind time.
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onItemClick(holder.nameView, position);
            }
        });
    }

    @Override
    public CriterionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CriterionViewHolder(LayoutInflater
                .from(parent.getContext()).inflate(R.layout.mobile_campus_view_main_zhy_four_criterion_item, parent, false));
    }

    /**
     * Stores the list without notifying the adapter, so it must be set before the adapter is
     * attached, or be followed by a refresh.
     */
    public void setCriteria(List<ZhyBean.JumpButtonBean> criteria) {
        this.criteria = criteria;
    }

    public void setOnItemClickListener(OnCriterionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return criteria == null ? 0 : criteria.size();
    }

    /**
     * Converts dp to pixels with the display density, rounding to the nearest whole pixel.
     */
    private int dpToPx(float dpValue) {
        Resources context = this.context.getResources();
        final float scale = context.getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Returns the default display's full pixel width, which is used as the basis for the
     * quarter-width items.
     */
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


    static class CriterionViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;

        TextView nameView;

        CriterionViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.llLayout);
            nameView = itemView.findViewById(R.id.tvContent);
        }
    }

    public interface OnCriterionClickListener {
        void onItemClick(View view, int position);
    }
}
