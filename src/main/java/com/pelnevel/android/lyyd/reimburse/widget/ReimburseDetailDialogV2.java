/*
 * Dialog that lists the parameter entries of one reimbursement in a vertical RecyclerView and
 * closes from its confirm button. createContentView inflates the layout and caps its content block
 * at 70% of the screen height. setDetail swaps the adapter's data, so one dialog instance can be
 * reused for different rows.
 */
package com.pelnevel.android.lyyd.reimburse.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.pelnevel.android.lyyd.reimburse.R;
import com.pelnevel.android.lyyd.reimburse.adapter.ReimburseDetailAdapter;
import com.pelnevel.android.lyyd.reimburse.entity.ReimbursedV2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;

public class ReimburseDetailDialogV2 extends AbstractBaseDialog {
    private RecyclerView recyclerView;
    private ReimburseDetailAdapter detailAdapter;

    /**
     * The confirm button and the RecyclerView are looked up right after super, so both must exist
     * in the layout that createContentView inflates.
     */
    public ReimburseDetailDialogV2(final Context context) {
        super(context, R.style.BaseDialog, 0.8f);
        findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.rv_container);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        detailAdapter = new ReimburseDetailAdapter();
        recyclerView.setAdapter(detailAdapter);
    }

    /**
     * 设置最大高度，不超过屏幕高度的70%
     */
    private void addHeightLimit(final View target) {
        // The check runs on every layout pass. Example: on a 2000 px tall screen the cap is
        // 1400.0, so a 1600 px block is set to 1400 px. Once capped, the height equals the limit
        // and is no longer greater, so later passes leave it alone.
        target.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int height = v.getHeight();
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                double maxHeight = displayMetrics.heightPixels * 0.7;
                if (height > maxHeight) {
                    // The cast requires the target's parent to be a LinearLayout.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) target.getLayoutParams();
                    layoutParams.height = (int) maxHeight;
                    target.setLayoutParams(layoutParams);
                }
            }
        });
    }

    @Override
    protected View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.mobile_campus_reimburse_dialog_detailv2, null);
        addHeightLimit(view.findViewById(R.id.ll_content));
        return view;
    }

    public void setDetail(ReimbursedV2 reimburse) {
        // The data is replaced and the adapter notified, so a reused dialog shows only the new
        // reimbursement's entries.
        detailAdapter.setData(reimburse.PARAM_LIST);
        detailAdapter.notifyDataSetChanged();
    }
}
