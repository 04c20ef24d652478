/*
 * Supplies a one-row title header to a vlayout DelegateAdapter, placed in its own section by a
 * SingleLayoutHelper. onBindViewHolder picks an icon, a title and an optional add control from
 * titleType, then fills a MainGroupTitleView built in code. The setters for type, add icon and
 * listener only store fields and do not notify the adapter, so their values show on the next bind.
 * The add-click callback reads the listener and titleType at tap time, so later changes to either
 * apply without a rebind.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.widget.MainGroupTitleView;

/**
 * 类描述：标题栏
 */
public class MainGroupTitleAdapter extends com.alibaba.android.vlayout.DelegateAdapter.Adapter<MainGroupTitleAdapter.TitleViewHolder> {
    /**
     * Until setTitleType is called, binding uses the share icon and an empty title.
     */
    private MainGroupTitleType titleType = MainGroupTitleType.MAIN_DEFAULT;
    private String title = null;
    /**
     * Zero means no icon has been given; only the MAIN_NEWS branch reads it, and only a nonzero
     * value shows its back control.
     */
    private int addDrawable = 0;

    /**
     * May stay null; the click handler checks for null before calling it.
     */
    private OnAddClickListener onAddClickListener;

    public enum MainGroupTitleType {
        MAIN_SCHEDULE,//日程
        MAIN_NEWS,//新闻
        MAIN_NOTICE,//校内通知
        MAIN_TODO,//我的待办
        MAIN_RECEIVE,//收文
        MAIN_DEFAULT,//默认
        APP_LIST,
        MY_MODULE//我的模块
    }

    public MainGroupTitleAdapter(String title) {
        this.title = title;
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.SingleLayoutHelper();
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The header view is constructed directly from the parent's context rather than inflated
        // from a layout.
        return new TitleViewHolder(new MainGroupTitleView(context));
    }

    @Override
    public void onBindViewHolder(TitleViewHolder holder, int position) {
        int drawable;
        MainGroupTitleView groupTitleView = (MainGroupTitleView) holder.itemView;
        // Reset first so that every type except MAIN_SCHEDULE, and MAIN_NEWS with a nonzero
        // addDrawable, leaves the add control hidden.
        groupTitleView.setAddShow(false);
        switch (titleType) {
            case MAIN_SCHEDULE:
                drawable = R.mipmap.mobile_campus_main_schedule;
                // The resolved default is written back into the title field, so it persists: after
                // MAIN_NEWS binds with a null title the field holds 新闻, and a later switch to
                // MAIN_NOTICE still shows 新闻.
                title = TextUtils.isEmpty(title) ? "日程" : title;
                groupTitleView.setAddShow(true);
                groupTitleView.setAddText("新增日程");
                break;
            case APP_LIST:
                drawable = R.mipmap.mobile_campus_main_workapply;
                title = TextUtils.isEmpty(title) ? "列表" : title;
                break;
            case MAIN_NEWS:
                drawable = R.mipmap.mobile_campus_main_new;
                title = TextUtils.isEmpty(title) ? "新闻" : title;
                // With a nonzero resource from setAddDrawable the control shows that icon with the
                // label 返回; otherwise the label is emptied and the control stays hidden.
                if (addDrawable != 0) {
                    groupTitleView.setAddShow(true);
                    groupTitleView.setAddDrawable(addDrawable);
                    groupTitleView.setAddText("返回");
                } else {
                    groupTitleView.setAddText("");
                    groupTitleView.setAddShow(false);
                }
                break;
            case MAIN_NOTICE:
                drawable = R.mipmap.mobile_campus_main_notice;
                title = TextUtils.isEmpty(title) ? "校内通知" : title;
                break;
            case MAIN_TODO:
                drawable = R.mipmap.mobile_campus_main_workapply;
                title = TextUtils.isEmpty(title) ? "我的待办" : title;
                break;
            case MAIN_RECEIVE:
                drawable = R.mipmap.mobile_campus_main_notice;
                title = TextUtils.isEmpty(title) ? "收文" : title;
                break;
            case MY_MODULE:
                drawable = R.mipmap.mobile_campus_mian_mymodule;
                title = TextUtils.isEmpty(title) ? "我的模块" : title;
                break;
            case MAIN_DEFAULT:
            default:
                drawable = R.mipmap.icon_share;
                // MAIN_DEFAULT and any unmatched value clear the title field itself, so a later
                // type falls back to its own default text.
                title = "";
                break;
        }
        groupTitleView.setTitleDrawable(drawable);
        groupTitleView.setTitleText(title);

        groupTitleView.setOnClickAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddClickListener != null) {
                    // Reports the type current at the moment of the tap, which can differ from the
                    // type used when this row was bound.
                    onAddClickListener.onAddClick(v, titleType);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, so the header is laid out even before a title or type
        // is set.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, because every header row uses the same MainGroupTitleView.
        return 0;
    }

    /**
     * Does not refresh the view; the new type appears after the adapter is notified and the row
     * rebinds.
     */
    public void setTitleType(MainGroupTitleType titleType) {
        this.titleType = titleType;
    }

    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }

    /**
     * Pass zero to remove the back control from MAIN_NEWS on the next bind.
     */
    public void setAddDrawable(int resId) {
        this.addDrawable = resId;
    }

    public interface OnAddClickListener {
        void onAddClick(View view, MainGroupTitleType type);
    }

}
