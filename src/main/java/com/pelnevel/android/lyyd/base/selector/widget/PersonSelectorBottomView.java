/*
 * Bottom bar of a person selector that inflates its own layout and shows the selected count, a
 * select-all toggle and a finish button. Callers wire behaviour through the setter methods, and
 * the bar keeps no selection state itself. setSelectedPeopleCount is what switches the finish
 * button between its enabled and disabled look.
 */
package com.pelnevel.android.lyyd.base.selector.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.view.listener.OnViewClickListener;

public class PersonSelectorBottomView extends FrameLayout {
    private TextView tv_selected_text; // 已选择
    private TextView tv_selected_count; // 已选择数量
    private CheckBox cb_check_all; // 全选按钮
    private LinearLayout ll_check_all_text; // 全选文字
    private TextView tv_finish; // 完成按钮

    public PersonSelectorBottomView(@NonNull Context context) {
        super(context);
        init();
    }

    public PersonSelectorBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors end here. The layout is attached to this FrameLayout, so the findViewById
     * calls below search it, and the finish button keeps the disabled look until a positive count
     * arrives.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_base_selector_bottom_view, this, true);
        tv_selected_text = findViewById(R.id.tv_selected_text);
        tv_selected_count = findViewById(R.id.tv_selected_count);
        cb_check_all = findViewById(R.id.cb_check_all);
        ll_check_all_text = findViewById(R.id.ll_check_all_text);
        tv_finish = findViewById(R.id.tv_finish);

        setSubmitEnable(false);
    }

    /**
     * Only the text area gets a click listener: a tap flips the checkbox, then reports the new
     * state to checkedListener, and the handler is wrapped with debounce(400).
     */
    public void setCheckAllListener(final CompoundButton.OnCheckedChangeListener checkedListener) {
        ll_check_all_text.setOnClickListener(new OnViewClickListener() {
            @Override
            protected void onViewClick(View v) {
                cb_check_all.setChecked(!cb_check_all.isChecked());
                checkedListener.onCheckedChanged(cb_check_all, cb_check_all.isChecked());
            }
        }.debounce(400));
    }

    /**
     * Sets the checkbox directly; no checked-change listener is attached to it here, so this does
     * not call the listener given to setCheckAllListener.
     */
    public void setIsAllCheck(boolean isCheckAll){
        cb_check_all.setChecked(isCheckAll);
    }

    public void setOnSubmitListener(OnClickListener clickListener) {
        tv_finish.setOnClickListener(clickListener);
    }

    public void setSearchSelectedListener(OnClickListener clickListener) {
        tv_selected_text.setOnClickListener(clickListener);
        tv_selected_count.setOnClickListener(clickListener);
    }

    /**
     * Negative counts are clamped to zero: -3 shows "0人" with the disabled look, while 2 shows
     * "2人" with the enabled look.
     */
    public void setSelectedPeopleCount(int selectedCount) {
        if (selectedCount < 0) selectedCount = 0;
        tv_selected_count.setText(selectedCount + "人");

        setSubmitEnable(selectedCount > 0);
    }

    /**
     * Changes only the finish button's text and background colours.
     */
    public void setSubmitEnable(boolean enable) {
        tv_finish.setTextColor(enable
                ? getResources().getColor(R.color.white)
                : getResources().getColor(R.color.common_color_3));
        tv_finish.setBackgroundColor(enable
                ? Color.parseColor("#1B68B7")
                : getResources().getColor(R.color.common_color_36));
    }
}
