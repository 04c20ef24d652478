/*
 * Adapts a list of CommentInfo to rows of the student_score_comment_item layout. Each row's
 * tv_name, tv_time and tv_content views are filled from getXM, getFBSJ and getNR, with any null
 * read as empty. The list is held by reference and can be swapped with setDate.
 */
package com.pelnevel.android.lyyd.student_score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.student_score.R;
import com.pelnevel.android.lyyd.student_score.entity.CommentInfo;

import java.util.List;

/**
 * Rows of score comments: author, time and text.
 */
public class ScoreCommentListAdapter extends BaseAdapter {
    private final Context context;
    private List<CommentInfo> data;

    public ScoreCommentListAdapter(Context context, List<CommentInfo> data) {
        this.context = context;
        this.data = data;
    }

    public void setDate(List<CommentInfo> data) {
        // Only swaps the reference. Nothing is redrawn until notifyDataSetChanged is called on
        // this adapter.
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public CommentInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are. All three texts are set below on each call, so no
        // value from an earlier row shows through.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.student_score_comment_item, parent, false);
        }
        CommentInfo info = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(info.getXM() == null ? "" : info.getXM());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(info.getFBSJ() == null ? "" : info.getFBSJ());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(info.getNR() == null ? "" : info.getNR());
        return convertView;
    }
}
