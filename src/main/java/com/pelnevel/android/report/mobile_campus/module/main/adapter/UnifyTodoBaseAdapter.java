/*
 * Shared base for the pending and completed unified to-do ListViews. Each row shows a source tag,
 * title, applicant and creation time, plus an unread dot whose visibility each subclass decides
 * through showUnread. The tag colors come from looking up the item's source code in the
 * source-code list given at construction, taking its styleId, and mapping that through two
 * parallel switch tables to color resources. Data is replaced or appended with setDatas and
 * addDatas, and taps go to an optional OnItemClickListener.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 统一待办列表（待办 / 已办）共用部分：来源标签（颜色按来源的 styleId）、标题、申请人、时间，
 * 点击交给 OnItemClickListener。
 */
public abstract class UnifyTodoBaseAdapter extends BaseAdapter {

    /**
     * Receives the ListView that getView got as parent, plus the tapped row's index in datas.
     */
    public interface OnItemClickListener {
        void onItemClick(View parent, int position);
    }

    protected final Context context;
    /**
     * Kept as given, not copied. A null list makes every item fall back to the default tag colors.
     */
    private final List<MainList.Data16Bean.SourceCodeBean> sourceCodes;
    /**
     * Protected so subclasses can change an item in place and refresh.
     */
    protected final List<UnifyTodoBean> datas = new ArrayList<>();
    private OnItemClickListener listener;

    UnifyTodoBaseAdapter(Context context, List<MainList.Data16Bean.SourceCodeBean> sourceCodes) {
        this.context = context;
        this.sourceCodes = sourceCodes;
    }

    /**
     * Replaces all rows; null leaves the list empty. setDatas refreshes in either case, and
     * addDatas appends the same way.
     */
    public void setDatas(List<UnifyTodoBean> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addDatas(List<UnifyTodoBean> list) {
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public UnifyTodoBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** 是否显示未读红点 */
    protected abstract boolean showUnread(UnifyTodoBean bean);

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_item_unify_todo, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UnifyTodoBean bean = datas.get(position);
        String sourceName = bean.getSourceName();
        // Tag text is cut to its first six characters. For example, an eight-character source name
        // shows only its first six, and shorter names are kept whole.
        if (!TextUtils.isEmpty(sourceName) && sourceName.length() > 6) {
            sourceName = sourceName.substring(0, 6);
        }
        holder.tagView.setText(TextUtils.isEmpty(sourceName) ? "" : sourceName);
        // A row without a source name hides the tag entirely.
        holder.tagView.setVisibility(TextUtils.isEmpty(sourceName) ? View.GONE : View.VISIBLE);
        // findStyleId never returns null. This matters because switching on a null String throws
        // NullPointerException.
        String styleId = findStyleId(bean.getSourceCode());
        holder.tagView.setTextColor(context.getResources().getColor(textColor(styleId)));
        // A new drawable on each bind gives each row its own color. Sharing one instance would
        // recolor every tag that uses it.
        GradientDrawable background = new GradientDrawable();
        // Converts 6 dp to pixels. For example, on a screen with density 3.0, 6 × 3.0 = 18 px.
        background.setCornerRadius(6 * context.getResources().getDisplayMetrics().density);
        background.setColor(context.getResources().getColor(backColor(styleId)));
        holder.tagView.setBackground(background);
        holder.titleView.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
        // The applicant label is always shown, with an empty name after it when none is present.
        holder.applyPeopleView.setText("申请人：" + (TextUtils.isEmpty(bean.getApplyPeopleName()) ? "" : bean.getApplyPeopleName()));
        holder.timeView.setText(TextUtils.isEmpty(bean.getCreateTime()) ? "" : bean.getCreateTime());
        // Set on every bind so a recycled row doesn't keep the dot of the item it showed before.
        holder.unreadView.setVisibility(showUnread(bean) ? View.VISIBLE : View.GONE);
        // Rebound on every bind because a recycled row may now stand at a different position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(parent, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Returns the styleId of the first entry whose sourceCode equals the given code. No list, no
     * code, no match or a null styleId all give an empty string, which both color tables map to
     * the default colors.
     */
    private String findStyleId(String sourceCode) {
        if (sourceCodes == null || sourceCode == null) {
            return "";
        }
        for (MainList.Data16Bean.SourceCodeBean bean : sourceCodes) {
            if (sourceCode.equals(bean.getSourceCode())) {
                return bean.getStyleId() == null ? "" : bean.getStyleId();
            }
        }
        return "";
    }

    /**
     * Its keys match backColor's, so a tag's text and background come from the same style, and any
     * unknown styleId gets the default pair. For example, "blue_E8F3FF" selects the oa text color
     * and the oa background color.
     */
    private static int textColor(String styleId) {
        switch (styleId) {
            case "blue_E8F3FF":
                return R.color.color_unify_todo_oa_text;
            case "pink_FFE5E3":
                return R.color.color_unify_todo_jiaowu_text;
            case "orange_FFF4E7":
                return R.color.color_unify_todo_xuegong_text;
            case "green_E7F2E8":
                return R.color.color_unify_todo_banshidatin_text;
            case "blue_E3F1FF":
                return R.color.color_unify_todo_other_text;
            case "purple_FBDFFF":
                return R.color.color_unify_todo_renshi_text;
            case "green_DEE8D5":
                return R.color.color_unify_todo_zichanguanli_text;
            default:
                return R.color.color_unify_todo_default_text;
        }
    }

    private static int backColor(String styleId) {
        switch (styleId) {
            case "blue_E8F3FF":
                return R.color.color_unify_todo_oa_back;
            case "pink_FFE5E3":
                return R.color.color_unify_todo_jiaowu_back;
            case "orange_FFF4E7":
                return R.color.color_unify_todo_xuegong_back;
            case "green_E7F2E8":
                return R.color.color_unify_todo_banshidatin_back;
            case "blue_E3F1FF":
                return R.color.color_unify_todo_other_back;
            case "purple_FBDFFF":
                return R.color.color_unify_todo_renshi_back;
            case "green_DEE8D5":
                return R.color.color_unify_todo_zichanguanli_back;
            default:
                return R.color.color_unify_todo_default_back;
        }
    }

    /**
     * Views are looked up once per inflated row and kept in the row's tag.
     */
    static class ViewHolder {
        final TextView tagView;
        final TextView titleView;
        final TextView applyPeopleView;
        final TextView timeView;
        final View unreadView;

        ViewHolder(View view) {
            tagView = view.findViewById(R.id.tvTodoTag);
            titleView = view.findViewById(R.id.tvTodoTitle);
            applyPeopleView = view.findViewById(R.id.tvTodoApplyPeople);
            timeView = view.findViewById(R.id.tvTodoTime);
            unreadView = view.findViewById(R.id.vTodoUnread);
        }
    }
}
