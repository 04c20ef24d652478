/*
 * Presents a full-width dialog where the user picks one option from a list of to-do sort orders.
 * Tapping a row only moves the highlight inside UnifyTodoSortAdapter. The cancel and OK buttons
 * are forwarded to an OnSortClickListener, which reads the choice back through getSelected. The
 * layout is inflated once and cached by createContentView, and showAtPosition resets the highlight
 * before each showing.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.UnifyTodoSortAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoSortBean;

import java.util.List;

public class UnifyTodoSortDialog extends AbstractBaseDialog {
    private View contentView;

    private RecyclerView recyclerView;
    private TextView cancelView;
    private TextView okView;
    UnifyTodoSortAdapter sortAdapter;
    OnSortClickListener onSortClickListener;
    List<UnifyTodoSortBean> sortList;
    /**
     * Index highlighted when the dialog is built; later changes live only in the adapter.
     */
    int selectedIndex;

    /**
     * 待办事项的排序对话框
     */
    public UnifyTodoSortDialog(Context context, List<UnifyTodoSortBean> datas, int selectIndex) {
        super(context);
        sortList = datas;
        selectedIndex = selectIndex;
        initView();
    }


    private void initView() {
        // recyclerView, cancelView and okView are only assigned in createContentView(), so the layout
        // must already be inflated before the lookups below.
        initWindow();
        // A ratio of 1 makes the dialog span the full width.
        setWidthRatio(1);
        setAnimationStyle(R.style.ExpressionPopupAnim);
        // Touching outside does not close the dialog, so it is closed only through the buttons.
        setCanceledOnTouchOutside(false);
        sortAdapter = new UnifyTodoSortAdapter(getContext());
        recyclerView.setAdapter(sortAdapter);
        // The selection and the rows are handed over before any user input, so the initial
        // highlight matches selectIndex.
        sortAdapter.setSelectedPosition(selectedIndex);
        sortAdapter.setSorts(sortList);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onSortClickListener) {
                    onSortClickListener.onCancel(v);
                }
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onSortClickListener) {
                    onSortClickListener.onOk(v);
                }
            }
        });
        // Row taps do not reach onSortClickListener. The choice becomes visible to the host only
        // when it calls getSelected, typically from onOk.
        sortAdapter.setOnItemClickListener(new UnifyTodoSortAdapter.OnSortItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (sortAdapter.getSelectedPosition() != position) {
                    sortAdapter.setSelectedPosition(position);
                    sortAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected View createContentView() {
        // Inflating only once keeps the same views on repeated calls, so the fields assigned here
        // stay valid for initView and later methods.
        if (contentView == null) {
            contentView = getLayoutInflater().inflate(R.layout.layout_dialog_unify_todo_sort, null);
            cancelView = contentView.findViewById(R.id.tvCancel);
            okView = contentView.findViewById(R.id.tvOk);
            recyclerView = contentView.findViewById(R.id.mRecyclerView);
        }
        return contentView;
    }

    /**
     * Reflects the last tapped row even if the user then presses cancel.
     */
    public int getSelected() {
        return sortAdapter.getSelectedPosition();
    }

    public void setOnSortClickListener(OnSortClickListener onSortClickListener) {
        this.onSortClickListener = onSortClickListener;
    }

    /**
     * Passing the last confirmed index discards a highlight left over from a cancelled visit, then
     * scrolls to it before showing.
     */
    public void showAtPosition(int position) {
        sortAdapter.setSelectedPosition(position);
        sortAdapter.notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(position);
        show();
    }

    public interface OnSortClickListener {
        void onCancel(View view);

        void onOk(View view);
    }
}
