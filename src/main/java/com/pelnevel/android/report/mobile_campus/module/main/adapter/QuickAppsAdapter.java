/*
 * Shows quick apps in one row of cells whose widths come from the screen width and the number of
 * apps. The last cell gets extra width and a visible divider, and the others hide it. Tapping
 * either the outer layout or the inner background layout of a cell reports the QUICK_APPS click
 * type and the position to an optional listener. setAppList only stores the list, and a null list
 * gives zero cells.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageLoadUtil;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean;
import com.pelnevel.android.report.mobile_campus.module.main.widget.CenterModuleClickType;
import com.noober.background.view.BLLinearLayout;

import java.util.List;

/**
 * 类描述：快速应用
 */
public class QuickAppsAdapter extends RecyclerView.Adapter<QuickAppsAdapter.QuickAppsViewHolder> {

    Context context;
    /**
     * onBindViewHolder reads its size as well as its items, so every width depends on the whole
     * list, not just the row being bound.
     */
    private List<ZhyBean.CenterBean.QuickAppsBean> appList;
    OnQuickAppClickListener onQuickAppClickListener;

    public QuickAppsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public QuickAppsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuickAppsViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.mobile_campus_view_main_quick_apps_item,
                        parent,
                        false));
    }

    /**
     * dp转px
     */
    private int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; at density 3, 10dp becomes
        // 30px.
        return (int) (dp * this.context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 获得屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    @Override
    public void onBindViewHolder(QuickAppsViewHolder holder, final int position) {
        ZhyBean.CenterBean.QuickAppsBean bean = appList.get(position);

        // The cast needs llLayout to be the item's root view placed directly in the RecyclerView,
        // or it throws ClassCastException.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.layout.getLayoutParams();
        int w;
        // With more than three apps each cell takes 5/17 of the usable width, so roughly 3.4 cells
        // are visible: at 1080px and density 3, (1080 - 60 - 120) * 5 / 17 = 4500 / 17 = 264.
        if (appList.size() > 3) {
            w = (getScreenWidth(context)/*屏幕宽度*/ - dpToPx(10) * 2 - dpToPx(10) * 4) * 5 / 17;
        } else {
            // With three or fewer apps the same usable width is split evenly: (1080 - 60 - 120) /
            // 3 = 300 at 1080px and density 3.
            w = (getScreenWidth(context) - dpToPx(10) * 2 - dpToPx(10) * 4) / 3;
        }
        if (position == appList.size() - 1) {
            // The last cell gets two 10dp margins instead of one (264 + 60 = 324 in the example)
            // and shows its divider line.
            layoutParams.width = w + dpToPx(10) * 2;
            holder.lineView.setVisibility(View.VISIBLE);
        } else {
            // Every other cell gets one 10dp margin (264 + 30 = 294 in the example), and its line
            // is GONE, so it takes up no space.
            layoutParams.width = w + dpToPx(10);
            holder.lineView.setVisibility(View.GONE);
        }
        holder.layout.setLayoutParams(layoutParams);

        ImageLoadUtil.displayImage(
                0,
                bean.getIcon(),
                holder.iconView,
                ImageLoadUtil.buildDisplayOptions(
                        0,
                        R.mipmap.default_app_icon,
                        R.mipmap.default_app_icon,
                        R.mipmap.default_app_icon,
                        true));
        holder.nameView.setText(bean.getName());

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onQuickAppClickListener != null) {
                    onQuickAppClickListener.onQuickAppClick(CenterModuleClickType.QUICK_APPS, position);
                }
            }
        });
        // The inner background layout gets the same handler, so a tap on either layer gives the
        // same callback.
        holder.innerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onQuickAppClickListener != null) {
                    onQuickAppClickListener.onQuickAppClick(CenterModuleClickType.QUICK_APPS, position);
                }
            }
        });
    }

    static class QuickAppsViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        BLLinearLayout innerLayout;
        ImageView iconView;
        TextView nameView;
        View lineView;

        QuickAppsViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.llLayout);
            innerLayout = itemView.findViewById(R.id.llLayoutIn);
            iconView = itemView.findViewById(R.id.ivEnter);
            nameView = itemView.findViewById(R.id.tvEnter);
            lineView = itemView.findViewById(R.id.vLine);
        }
    }

    public void setAppList(List<ZhyBean.CenterBean.QuickAppsBean> appList) {
        // Only stores the reference; because widths depend on list size, every visible cell must
        // rebind after the caller notifies the adapter.
        this.appList = appList;
    }

    @Override
    public int getItemCount() {
        // Null before setAppList means zero cells, so onBindViewHolder is never reached with a
        // null list.
        return appList == null ? 0 : appList.size();
    }

    public void setOnQuickAppClickListener(OnQuickAppClickListener onQuickAppClickListener) {
        this.onQuickAppClickListener = onQuickAppClickListener;
    }

    public interface OnQuickAppClickListener {
        void onQuickAppClick(CenterModuleClickType type, int position);
    }
}
