/*
 * Renders a list of to-do entries, each with a coloured source tag, a title, an applicant line and
 * an unread marker, and reports row taps through OnTodoItemClickListener. setData supplies the
 * entries together with a table of source-code beans. For each row, findStyleId looks up the
 * entry's source code in that table to get a style id. getTextColor and getBackgroundColor map
 * that style id to a pair of colour resources for the tag. One typeface loaded from assets in the
 * constructor is shared by every tag view.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoBean;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;

import java.util.List;

public class UnifyTodoDetailAdapter extends RecyclerView.Adapter<UnifyTodoDetailAdapter.TodoViewHolder> {

    private List<UnifyTodoBean> todos;
    /**
     * Lookup table from source code to style id; a null or empty table makes every row use the
     * default tag colours.
     */
    private List<MainList.Data16Bean.SourceCodeBean> sourceCodes;
    private Context context;
    AssetManager assets;
    /**
     * Loaded once per adapter and reused for every bound row instead of being read from assets on
     * each bind.
     */
    Typeface typeface;

    OnTodoItemClickListener listener;

    public UnifyTodoDetailAdapter(Context context) {
        this.context = context;
        assets = context.getAssets();
        // Typeface.createFromAsset throws if the asset cannot be loaded, so constructing the
        // adapter fails rather than the first bind.
        typeface = Typeface.createFromAsset(assets, "text.ttf");
    }

    @Override
    public void onBindViewHolder(TodoViewHolder holder, final int position) {
        final UnifyTodoBean bean = todos.get(position);

        holder.tagView.setTypeface(typeface);
        String sourceName = bean.getSourceName();
        // Source names are cut to their first six characters before the text size is chosen, so
        // the size tiers below never see more than six.
        if (!TextUtils.isEmpty(sourceName) && sourceName.length() > 6){
            sourceName = sourceName.substring(0, 6);
        }
        // The tag text shrinks as the name grows: 1–2 characters use 12sp, 3–4 use 11sp, and 5–6
        // use 9.5sp. For example, an 8-character name is cut to 6 and gets 9.5sp. A null or empty
        // name skips this block, so the recycled view keeps the size from its previous bind.
        if (!TextUtils.isEmpty(sourceName)) {
            if (sourceName.length() <= 2){
                holder.tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            } else if (sourceName.length() <= 4) {
                holder.tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
            } else {
                holder.tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP,9.5f);
            }
        }
        // The name was already cut to six characters above, so truncateSourceName returns it
        // unchanged here.
        holder.tagView.setText(truncateSourceName(sourceName));
        // Text and background colours both go through findStyleId with the same source code, so a
        // tag always gets a matching pair.
        holder.tagView.setTextColor(getTextColor(bean.getSourceCode()));
        Drawable drawable = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil2.dpToPx(context, 6))
                .setSolidColor(getBackgroundColor(bean.getSourceCode()))
                .setPadding(DensityUtil2.dpToPx(context, 3),DensityUtil2.dpToPx(context, 3), DensityUtil2.dpToPx(context, 3),  DensityUtil2.dpToPx(context, 3))
                .build();
        holder.tagView.setBackground(drawable);
        // Every row resets these four visibilities, so only the applicant line shows, whatever a
        // recycled view showed before.
        holder.applyPeopleView.setVisibility(View.VISIBLE);
        holder.applyTimeView.setVisibility(View.GONE);
        holder.reachTimeView.setVisibility(View.GONE);
        holder.currentNodeView.setVisibility(View.GONE);
        String unRead = bean.getUnRead();
        // The unread dot is shown only when unRead is exactly the string "0"; null, empty or any
        // other value hides it.
        holder.unreadView.setVisibility(!TextUtils.isEmpty(unRead) && "0".equals(unRead) ? View.VISIBLE : View.GONE);
        // A missing title is replaced by a single space, so the title view is never given null or
        // empty text.
        holder.titleView.setText(TextUtils.isEmpty(bean.getTitle()) ? " " : bean.getTitle());
        holder.applyPeopleView.setText("申请人：" + bean.getApplyPeopleName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position passed is the one captured at bind time.
                if (listener != null) listener.onItemClick(view, position);
            }
        });
    }

    /**
     * Returns the style id of the first bean whose source code equals sourceCode. It returns an
     * empty string when the table is null or empty, when sourceCode is null, or when nothing
     * matches, so the callers fall to their default case.
     */
    private String findStyleId(String sourceCode) {
        if (sourceCodes != null && sourceCodes.size() > 0) {
            for (MainList.Data16Bean.SourceCodeBean bean : sourceCodes) {
                if (sourceCode != null && sourceCode.equals(bean.getSourceCode())) {
                    return bean.getStyleId();
                }
            }
            return "";
        } else {
            return "";
        }
    }

    /**
     * Maps a style id to a text colour resource and resolves it through the context's resources;
     * any id not listed, including the empty string, gets the default text colour.
     */
    private int getTextColor(String sourceCode) {
        int color;
        String styleId = findStyleId(sourceCode);
        switch (styleId) {
            case "blue_E8F3FF":
                color = R.color.color_unify_todo_oa_text;
                break;
            case "pink_FFE5E3":
                color = R.color.color_unify_todo_jiaowu_text;
                break;
            case "orange_FFF4E7":
                color = R.color.color_unify_todo_xuegong_text;
                break;
            case "green_E7F2E8":
                color = R.color.color_unify_todo_banshidatin_text;
                break;
            case "blue_E3F1FF":
                color = R.color.color_unify_todo_other_text;
                break;
            case "purple_FBDFFF":
                color = R.color.color_unify_todo_renshi_text;
                break;
            case "green_DEE8D5":
                color = R.color.color_unify_todo_zichanguanli_text;
                break;
            default:
                color = R.color.color_unify_todo_default_text;
                break;
        }
        return context.getResources().getColor(color);
    }

    /**
     * Uses the same style-id cases as getTextColor but picks the matching background resource, so
     * text and background colours come as pairs.
     */
    private int getBackgroundColor(String sourceCode){
        int color;
        String styleId = findStyleId(sourceCode);
        switch (styleId) {
            case "blue_E8F3FF":
                color = R.color.color_unify_todo_oa_back;
                break;
            case "pink_FFE5E3":
                color = R.color.color_unify_todo_jiaowu_back;
                break;
            case "orange_FFF4E7":
                color = R.color.color_unify_todo_xuegong_back;
                break;
            case "green_E7F2E8":
                color = R.color.color_unify_todo_banshidatin_back;
                break;
            case "blue_E3F1FF":
                color = R.color.color_unify_todo_other_back;
                break;
            case "purple_FBDFFF":
                color = R.color.color_unify_todo_renshi_back;
                break;
            case "green_DEE8D5":
                color = R.color.color_unify_todo_zichanguanli_back;
                break;
            default:
                color = R.color.color_unify_todo_default_back;
                break;
        }
        return context.getResources().getColor(color);
    }

    /**
     * Keeps at most the first six characters; null and empty strings are returned as they are.
     */
    private String truncateSourceName(String sourceName){
        if (!TextUtils.isEmpty(sourceName) && sourceName.length() > 6) {
            return sourceName.substring(0, 6);
        } else {
            return sourceName;
        }
    }

    @Override
    public TodoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TodoViewHolder(LayoutInflater
                .from(parent.getContext()).inflate(R.layout.mobile_campus_item_unify_todo_detail, parent, false));
    }

    @Override
    public int getItemCount() {
        return todos == null ? 0 : todos.size();
    }

    /**
     * Both lists are replaced together and the whole list is redrawn, so the colour lookup always
     * uses the table that arrived with these entries.
     */
    public void setData(List<MainList.Data16Bean.SourceCodeBean> sourceCodes, List<UnifyTodoBean> todos) {
        this.sourceCodes = sourceCodes;
        this.todos = todos;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnTodoItemClickListener listener){
        this.listener = listener;
    }

    static class TodoViewHolder extends RecyclerView.ViewHolder {

        BLTextView tagView;
        TextView titleView;
        TextView applyPeopleView;
        TextView applyTimeView;
        TextView reachTimeView;
        TextView currentNodeView;

        View unreadView;

        TodoViewHolder(View itemView) {
            super(itemView);
            tagView = itemView.findViewById(R.id.tvTag);
            titleView = itemView.findViewById(R.id.tvTitle);
            applyPeopleView = itemView.findViewById(R.id.tvApplyPeople);
            applyTimeView = itemView.findViewById(R.id.tvApplyTime);
            reachTimeView = itemView.findViewById(R.id.tvReachTime);
            currentNodeView = itemView.findViewById(R.id.tvCurrentNode);
            unreadView = itemView.findViewById(R.id.vUnread);
        }
    }

    public interface OnTodoItemClickListener{
        void onItemClick(View view, int position);
    }
}
