/*
 * Builds a dialog body with one inflated row per KeyValueEntity, keys and values in list order,
 * plus a close button that dismisses the dialog.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.KeyValueEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.report.mobile_campus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 逐行显示"名称：值"的对话框，带关闭按钮
 */
public class KeyValueDialog extends AbstractBaseDialog {

    private final List<KeyValueEntity> items;

    public KeyValueDialog(Context context, List<KeyValueEntity> items) {
        super(context);
        // A null list is replaced by an empty one, so the dialog then shows just the close button.
        this.items = items == null ? new ArrayList<KeyValueEntity>() : items;
        initWindow();
    }

    @Override
    protected View createContentView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.appcore_dialog_key_value, null);
        ViewGroup container = view.findViewById(R.id.appcore_key_value_container);
        for (KeyValueEntity item : items) {
            // Null entries are skipped rather than shown as blank rows.
            if (item == null) {
                continue;
            }
            // Inflated against the container for its layout params but not attached, because
            // addView below attaches it once.
            View row = inflater.inflate(R.layout.appcore_item_key_value, container, false);
            ((TextView) row.findViewById(R.id.appcore_item_key)).setText(item.getKey());
            ((TextView) row.findViewById(R.id.appcore_item_value)).setText(item.getValue());
            container.addView(row);
        }
        view.findViewById(R.id.appcore_key_value_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
