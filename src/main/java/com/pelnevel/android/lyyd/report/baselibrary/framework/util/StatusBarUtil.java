/*
 * Sets the window's status bar colour and picks light or dark icons from that colour.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * Status bar colouring.
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * Colours the status bar; a light colour switches the icons to dark.
     */
    public static void setColor(Activity activity, int color) {
        // Below Lollipop the call does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // The translucent flag is cleared and system bar backgrounds are drawn; both are needed
        // for setStatusBarColor to take effect.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Weighted brightness from 0 to 1. White (255,255,255) gives 1.0 and turns dark icons
            // on; black gives 0 and turns them off.
            double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
            View decor = activity.getWindow().getDecorView();
            // Starts from the current flags, so only the light status bar bit changes.
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(luminance > 0.5 ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
