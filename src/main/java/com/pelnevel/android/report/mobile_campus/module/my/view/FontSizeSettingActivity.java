/*
 * Lets the user pick a font scale step with a seek bar and previews it as the bar moves. Progress
 * counts from zero while FontScale steps count from 1, so initViews sets progress to step minus
 * one and the listener added in initData adds the one back. Each progress change the listener sees
 * saves the step at once and redraws the preview.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.content.Intent;
import android.util.TypedValue;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.messaging.FontScale;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.report.mobile_campus.R;

/**
 * 字体大小设置：滑块在 1 到 FontScale.getMaxIndex() 档之间选择，预览文字按该档的缩放比例显示，
 * 所选档位立即经 FontScale 保存。
 */
public class FontSizeSettingActivity extends BaseActivityEx {
    private static final float PREVIEW_TEXT_SP = 16f;

    private SeekBar seekBar;
    private TextView previewView;
    private TextView scaleView;

    @Override
    protected int getLayoutResId() {
        return R.layout.mobile_campus_activity_font_size;
    }

    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        return true;
    }

    @Override
    public void setupToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle(getString(R.string.mobile_campus_font_size));
    }

    @Override
    public void initViews() {
        seekBar = findViewById(R.id.sbFontSize);
        previewView = findViewById(R.id.tvPreview);
        scaleView = findViewById(R.id.tvScale);
        // Progress runs from 0 to max-1, one position per step from 1 to getMaxIndex(); with 5
        // steps, max is 4.
        seekBar.setMax(FontScale.getMaxIndex() - 1);
        int index = FontScale.getScaleIndex();
        // A stored step outside 1..getMaxIndex() is shown as step 2 instead.
        if (index < 1 || index > FontScale.getMaxIndex()) {
            index = 2;
        }
        seekBar.setProgress(index - 1);
        showScale(index);
    }

    @Override
    public void initData() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Progress 0 is step 1, so progress 3 saves and shows step 4.
                int index = progress + 1;
                FontScale.setScaleIndex(index);
                showScale(index);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    private void showScale(int index) {
        float scale = FontScale.scaleFor(index);
        // The preview size is the 16sp base times the step's scale; a scale of 1.25 gives 20sp.
        previewView.setTextSize(TypedValue.COMPLEX_UNIT_SP, PREVIEW_TEXT_SP * scale);
        // With 5 steps, step 3 at scale 1.1 reads "3 / 5  (x1.10)".
        scaleView.setText(String.format(java.util.Locale.getDefault(), "%d / %d  (x%.2f)", index, FontScale.getMaxIndex(), scale));
    }

    @Override
    public String getPageName() {
        return "font_size";
    }
}
