package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pelnevel.android.lyyd.report.baselibrary.R;

/**
 * Dialog whose content comes from createContentView and whose width is a share of the screen
 * width. The (context, theme, ratio) constructor builds the window at once; the (context)
 * constructor leaves it to the subclass, which calls initWindow when its fields are ready.
 */
public abstract class AbstractBaseDialog extends Dialog {

    protected Context context;
    private float widthRatio = 0.8f;
    private boolean windowReady;

    public AbstractBaseDialog(Context context) {
        super(context, R.style.BaseDialog);
        this.context = context;
    }

    public AbstractBaseDialog(Context context, int theme, float widthRatio) {
        super(context, theme);
        this.context = context;
        this.widthRatio = widthRatio;
        initWindow();
    }

    /**
     * 对话框内容
     */
    protected abstract View createContentView();

    /**
     * Sets the content view and the window size; runs once.
     */
    protected void initWindow() {
        if (windowReady) {
            return;
        }
        windowReady = true;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(createContentView());
        applyWidth();
    }

    /**
     * Width as a share of the screen width (1 = full width).
     */
    public void setWidthRatio(float ratio) {
        widthRatio = ratio;
        applyWidth();
    }

    public void setAnimationStyle(int styleRes) {
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(styleRes);
            if (widthRatio >= 1) {
                window.setGravity(Gravity.BOTTOM);
            }
        }
    }

    private void applyWidth() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio);
        window.setAttributes(params);
    }
}
