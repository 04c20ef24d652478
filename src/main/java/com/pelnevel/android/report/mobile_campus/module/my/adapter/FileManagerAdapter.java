/*
 * Shows a list of file entries in a RecyclerView, each row with a name, a creation time and a
 * checkbox that is visible only in select mode. The caller owns the selection map passed to the
 * constructor and records checked states in it keyed by adapter position. Taps and long presses go
 * to OnFileActionListener together with the row's checkbox, so the listener can toggle it.
 * setFiles swaps the list and empties that shared map, so checked states from an old list never
 * mark rows of a new one. setSelectMode redraws every row to show or hide the checkboxes.
 */
package com.pelnevel.android.report.mobile_campus.module.my.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.my.entity.FileEntity;

import java.util.ArrayList;

public class FileManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<FileEntity> files;
    /**
     * Shared with the caller and keyed by row position; a position with no entry counts as
     * unchecked.
     */
    private SparseArray<Boolean> selection;
    private boolean selectMode;
    private OnFileActionListener listener;

    @SuppressLint("UseSparseArrays")
    public FileManagerAdapter(SparseArray<Boolean> selection){
        this.selection = selection;
    }

    public boolean getSelectMode(){
        return selectMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    public void setOnFileActionListener(OnFileActionListener listener){
        this.listener = listener;
    }

    public void setFiles(ArrayList<FileEntity> files) {
        this.files = files;
        selection.clear();
    }

    @Override
    public int getItemCount() {
        return files == null ? 0 : files.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Entries with isFile true get view type 0 and all others get 1. While files is null this
        // is not reached, because RecyclerView only asks for positions below getItemCount, which
        // is then 0.
        return files.get(position).isFile ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof FileViewHolder){
            final FileViewHolder viewHolder = (FileViewHolder) holder;
            viewHolder.nameView.setText(files.get(position).fileName);
            viewHolder.timeView.setText(files.get(position).createTime);
            // Both handlers capture the position from this bind and pass the row's own checkbox,
            // so the listener can change its checked state directly.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        listener.onItemClick(position, viewHolder.checkBox);
                    }
                }
            });
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if(listener != null){
                        listener.onItemLongClick(position, viewHolder.checkBox);
                    }
                    // Returning true consumes the long press, so a normal click is not also
                    // delivered for the same gesture.
                    return true;
                }
            });
            if(selectMode){
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                // The map holds boxed Booleans, so a missing entry comes back as null; for
                // example, position 3 with no entry shows unchecked instead of failing on
                // unboxing.
                viewHolder.checkBox.setChecked(selection.get(position) != null ? selection.get(position) : false);
            }else{
                viewHolder.checkBox.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Both view types inflate the same row layout into a FileViewHolder, so files and folders
        // look alike and differ only in the recycling pool they use.
        return i == 0 ?
                new FileViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mobile_campus_file_manager_item_file, viewGroup, false)) :
                new FileViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mobile_campus_file_manager_item_file, viewGroup, false));
    }

    /**
     * Finds the name, time and checkbox views once per created row, so binding only sets text,
     * visibility and listeners.
     */
    static class FileViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, timeView;
        CheckBox checkBox;

        FileViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_file_name);
            timeView = itemView.findViewById(R.id.tv_create_time);
            checkBox = itemView.findViewById(R.id.rb_select);
        }
    }

    public interface OnFileActionListener
    {
        void onItemClick(int index, CheckBox checkbox);
        void onItemLongClick(int index, CheckBox checkbox);
    }
}
