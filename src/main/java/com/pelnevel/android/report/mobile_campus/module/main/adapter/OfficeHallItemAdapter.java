/*
 * Lays out a sub-module's apps as fixed-width cells, each showing an icon loaded from its URL and
 * a name. On every bind the cell width is worked out from the screen width so that four cells and
 * five 10dp gaps fill one screen row. A tap on a cell reports that cell's layout and its position
 * to an optional listener. setAppList only stores the list, and a null list gives zero rows.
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

import java.util.List;

/**
 * 类描述：办事大厅item
 */
public class OfficeHallItemAdapter extends RecyclerView.Adapter<OfficeHallItemAdapter.OfficeHallItemViewHolder> {

    private Context context;
    private List<ZhyBean.CenterBean.SubModuleListBean.AllAppsBean> appList;
    OnOfficeHallItemClickListener onOfficeHallItemClickListener;

    public OfficeHallItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public OfficeHallItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OfficeHallItemViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.mobile_campus_view_main_all_apps_item,
                        parent,
                        false));
    }

    /**
     * dp转px
     */
    private int dpToPx(float dp) {
        // Adding 0.5 before truncating to int rounds to the nearest pixel: 10dp at density 2.625
        // is 26.25, plus 0.5 is 26.75, which truncates to 26.
        return (int) (dp * this.context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 获得屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // Reads the full display width in pixels from the default display's metrics; it is static
        // so it needs a context passed in.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    @Override
    public void onBindViewHolder(final OfficeHallItemViewHolder holder, final int position) {
        ZhyBean.CenterBean.SubModuleListBean.AllAppsBean bean = appList.get(position);

        ViewGroup.LayoutParams params = holder.layout.getLayoutParams();
        // Four cells and five 10dp gaps: on a 1080px screen at density 3 a gap is 30px, so (1080 -
        // 150) / 4 = 232, the remainder dropped by integer division.
        int width = (getScreenWidth(context)/*屏幕宽度*/ - dpToPx(10) * 5) / 4;
        params.width = width;
        // Set on every bind because holders are recycled; the value depends only on the screen, so
        // every cell gets the same width.
        holder.layout.setLayoutParams(params);

        // The image comes from the bean's icon URL, with display options built from the default
        // app icon resource.
        ImageLoadUtil.displayImage(
                0,
                bean.getIcon(),
                holder.imageView,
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
                if (onOfficeHallItemClickListener != null) {
                    // Passes holder.layout, the same view that received the click, with the
                    // position captured when the cell was bound.
                    onOfficeHallItemClickListener.onOfficeHallItemClick(holder.layout, position);
                }
            }
        });
    }

    static class OfficeHallItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        ImageView imageView;
        TextView nameView;

        OfficeHallItemViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.llLayout);
            imageView = itemView.findViewById(R.id.ivImage);
            nameView = itemView.findViewById(R.id.tvName);
        }
    }

    public void setAppList(List<ZhyBean.CenterBean.SubModuleListBean.AllAppsBean> appList) {
        this.appList = appList;
    }

    @Override
    public int getItemCount() {
        // A null list before setAppList gives zero cells.
        return appList == null ? 0 : appList.size();
    }

    public void setOnOfficeHallItemClickListener(OnOfficeHallItemClickListener onOfficeHallItemClickListener) {
        this.onOfficeHallItemClickListener = onOfficeHallItemClickListener;
    }

    public interface OnOfficeHallItemClickListener {
        void onOfficeHallItemClick(View view, int position);
    }
}
