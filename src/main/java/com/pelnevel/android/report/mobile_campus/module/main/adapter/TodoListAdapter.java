package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.lyyd.oa.util.TodoUtil;
import com.pelnevel.android.lyyd.oa.todo.entity.DataTodoBean;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ItemClickListener;
import com.pelnevel.android.report.mobile_campus.module.main.widget.MainListItemView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 主页接口 --- 收文的列表视图的数据适配器
 */
public class TodoListAdapter extends DelegateAdapter.Adapter<TodoListAdapter.TodoViewHolder> {


    /**
     * Starts as an empty list so the count is zero before setItems; setItems replaces it with
     * whatever list it is given.
     */
    private List<DataTodoBean> items = new ArrayList<>(); //数据源
    private ItemClickListener<DataTodoBean> listener; //监听器

    /**
     * 日期格式转换
     * @param docCreated 发送日期
     */
    private String formatDocDate(String docCreated) {
        // Parses the value as date plus hours and minutes, then formats only the date, which drops
        // the time. Text that fails to parse, such as a value with no time part, is returned
        // unchanged. docCreated must not be null, because only ParseException is caught.
        String formDate = docCreated;
    
        SimpleDateFormat formatYear = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // DateFormat.parse reads from the start of the string and does not require all of it,
            // so text after the minutes is ignored.
            Date date = dateFormat.parse(docCreated);
            formDate = formatYear.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formDate;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public DataTodoBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(TodoViewHolder todoViewHolder, final int position) {
        MainListItemView itemView = (MainListItemView) todoViewHolder.itemView;
        final DataTodoBean data = getItem(position);


        // The date passes through formatDocDate on every bind.
        itemView.setData(data.subject, formatDocDate(data.docCreated));
        //点击事件设置
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(v, data, position);
            }
        });
    }

    @Override
    public TodoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        // Every holder wraps a MainListItemView, which the cast in onBindViewHolder relies on.
        return new TodoViewHolder(new MainListItemView(context));
    }

    @Override
    public int getItemViewType(int position) {
        return 8;// 定义每种消息的类型
    }

    /**
     * 设置数据
     */
    public void setItems(List<DataTodoBean> datas) {
        // Each bean is prepared in place before it is stored; a null or empty list skips the loop
        // and is stored as it is.
        if(datas != null && datas.size() > 0){
            for (DataTodoBean data : datas) {
                TodoUtil.prepare(data);
            }
        }
        this.items = datas;
        notifyDataSetChanged();
    }

    /**
     * 设置监听器
     */
    public void setItemClickListener(ItemClickListener<DataTodoBean> listener) {
        this.listener = listener;
    }

    static class TodoViewHolder extends RecyclerView.ViewHolder {

        public TodoViewHolder(View itemView) {
            super(itemView);
        }
    }
}
