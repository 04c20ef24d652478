package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Window mode helpers.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * Hides the status bar and lays the page out over the whole screen.
     */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
