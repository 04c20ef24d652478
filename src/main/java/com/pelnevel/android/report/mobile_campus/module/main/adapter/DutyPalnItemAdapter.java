/*
 * Lists duty shifts in a single-column vlayout section. Each row is a title plus a list of people
 * built by hand inside a LinearLayout. The Context given to the constructor inflates both the row
 * views and the person views. Tapping a person passes that person's phone string, which may be
 * empty or null, to the optional OnCallClickListener.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ICampusList;

import java.util.ArrayList;
import java.util.List;

/**
 * iCampus 值班安排：每个班次一行（班次名 + 值班人员），点人员的电话交给 OnCallClickListener。
 */
public class DutyPalnItemAdapter extends DelegateAdapter.Adapter<DutyPalnItemAdapter.DutyViewHolder> {

    public interface OnCallClickListener {
        void onCall(String tel);
    }

    private final Context context;
    private List<ICampusList.DutyPlanBean.DutyPlanListBean> data = new ArrayList<>();
    private OnCallClickListener listener;

    public DutyPalnItemAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ICampusList.DutyPlanBean.DutyPlanListBean> data) {
        this.data = data == null ? new ArrayList<ICampusList.DutyPlanBean.DutyPlanListBean>() : data;
        notifyDataSetChanged();
    }

    public void setOnCallClickListener(OnCallClickListener listener) {
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A divider height of 1 between rows, on a white background.
        LinearLayoutHelper helper = new LinearLayoutHelper(1);
        helper.setBgColor(0xFFFFFFFF);
        return helper;
    }

    @NonNull
    @Override
    public DutyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DutyViewHolder(LayoutInflater.from(context).inflate(R.layout.mobile_campus_item_duty_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DutyViewHolder holder, int position) {
        ICampusList.DutyPlanBean.DutyPlanListBean plan = data.get(position);
        holder.titleView.setText(TextUtils.isEmpty(plan.getTitle()) ? "" : plan.getTitle());
        // Person views are cleared on every bind because holders are recycled; without this, a
        // reused row would keep the previous shift's people and add the new ones below them.
        holder.personLayout.removeAllViews();
        List<ICampusList.DutyPlanBean.DutyPlanListBean.DataBean> persons = plan.getData();
        // A shift with a null person list shows only its title, and the clear above has already
        // removed any stale people.
        if (persons == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // person is final, so each row's click handler passes its own phone.
        for (final ICampusList.DutyPlanBean.DutyPlanListBean.DataBean person : persons) {
            // Inflating with the parent and attachToRoot false gives the row the LinearLayout's
            // layout params; addView below attaches it.
            View row = inflater.inflate(R.layout.mobile_campus_item_duty_person, holder.personLayout, false);
            TextView nameView = row.findViewById(R.id.tvDutyName);
            TextView phoneView = row.findViewById(R.id.tvDutyPhone);
            nameView.setText(TextUtils.isEmpty(person.getUserName()) ? "" : person.getUserName());
            phoneView.setText(TextUtils.isEmpty(person.getPhone()) ? "" : person.getPhone());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The phone is read at tap time and may be null or empty; checking it is
                        // left to the listener.
                        listener.onCall(person.getPhone());
                    }
                }
            });
            holder.personLayout.addView(row);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 29 keeps duty rows apart from the other home section types.
        return 29;
    }

    static class DutyViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final LinearLayout personLayout;

        DutyViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvDutyTitle);
            personLayout = itemView.findViewById(R.id.llDutyPersons);
        }
    }
}
