/*
 * Lays out rounded buttons at one third of the screen width each, with a name, a remotely loaded
 * icon and a background colour taken from the bean. Taps on a button are reported through
 * OnCenterButtonClickListener. The row width comes from getScreenWidth minus 10dp converted by the
 * local dpToPx. The holder captures the layout's inflated background once, so every bind can
 * restore it before applying a bean colour.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageLoadUtil;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean;
import com.noober.background.drawable.DrawableCreator;

import java.util.List;

public class ZhyCenterButtonItemAdapter extends RecyclerView.Adapter<ZhyCenterButtonItemAdapter.CenterButtonViewHolder> {

    private Context context;
    /**
     * Set by setCenters with no change notification; a null list gives zero rows.
     */
    private List<ZhyBean.CenterBean> centers;

    OnCenterButtonClickListener listener;

    public ZhyCenterButtonItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final CenterButtonViewHolder holder, final int position) {
        final ZhyBean.CenterBean bean = centers.get(position);
        ViewGroup.LayoutParams layoutParams = holder.rootLayout.getLayoutParams();
        // Three buttons share the screen width less 10dp. For example, a 1080px screen at density
        // 3 gives 10dp = 30px and (1080 − 30) / 3 = 350px per button. The width is written into
        // the existing layout params object and not passed back through setLayoutParams.
        layoutParams.width = (getScreenWidth(context) - dpToPx(10)) / 3;
        holder.nameView.setText(bean.getName());
        String icon = bean.getIcon();
        // Icon loading is handed to ImageLoadUtil, with the default app icon resource passed for
        // its placeholder options.
        ImageLoadUtil.displayImage(0, icon, holder.iconView, ImageLoadUtil.buildDisplayOptions(Integer.valueOf(0), R.mipmap.default_app_icon, R.mipmap.default_app_icon, R.mipmap.default_app_icon, true));
        String colors = bean.getColors();
        // colors is a comma-separated list and only the first entry is used. Color.parseColor
        // throws IllegalArgumentException on an entry it cannot read. When colors is empty, the
        // layout's own background is shown.
        holder.buttonLayout.setBackground(holder.defaultBackground);
        if (!TextUtils.isEmpty(colors)) {
            String[] split = colors.split(",");
            if (split != null && split.length>0){
                String color = split[0];
                Drawable drawable = new DrawableCreator.Builder()
                        .setCornersRadius(DensityUtil2.dpToPx(context, 30))
                        .setSolidColor(Color.parseColor(color))
                        .build();
                holder.buttonLayout.setBackground(drawable);
            }
        }
        holder.buttonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name text view is passed to the listener, not the button layout that
                // received the tap, and the position is the one captured at bind time.
                if (listener != null) listener.onItemClick(holder.nameView, position);
            }
        });
    }

    @Override
    public CenterButtonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CenterButtonViewHolder(LayoutInflater
                .from(parent.getContext()).inflate(R.layout.mobile_campus_view_main_zhy_center_button_item, parent, false));
    }

    /**
     * Only stores the list without notifying the adapter, so it must be called before the adapter
     * is attached, or be followed by a refresh.
     */
    public void setCenters(List<ZhyBean.CenterBean> centers) {
        this.centers = centers;
    }

    public void setOnItemClickListener(OnCenterButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return centers == null ? 0 : centers.size();
    }

    /**
     * Converts dp to pixels with the display density and rounds to the nearest pixel by adding 0.5
     * before truncating; for example, 10dp at density 2.75 gives 28.0 → 28.
     */
    private int dpToPx(float dpValue) {
        Resources context = this.context.getResources();
        final float scale = context.getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Reads the default display's full pixel width from the window service, not the width of the
     * RecyclerView.
     */
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    static class CenterButtonViewHolder extends RecyclerView.ViewHolder {

        LinearLayout rootLayout;

        LinearLayout buttonLayout;

        TextView nameView;

        ImageView iconView;

        /**
         * Captured once when the holder is created, before any bind changes the background, so it
         * keeps the inflated layout's own background for later restores.
         */
        Drawable defaultBackground;

        CenterButtonViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.llRoot);
            buttonLayout = itemView.findViewById(R.id.llLayout);
            defaultBackground = buttonLayout.getBackground();
            nameView = itemView.findViewById(R.id.tvContent);
            iconView = itemView.findViewById(R.id.ivIcon);
        }
    }

    public interface OnCenterButtonClickListener {
        void onItemClick(View view, int position);
    }

}
