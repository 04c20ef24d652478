package com.tencent.qcloud.tim.uikit.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Stand-in for TUIKit's PopWindowUtil: shows a view as a focusable, outside-dismissable popup at
 * a point of a parent view.
 */
public class PopWindowUtil {

    public static PopupWindow popupWindow(View windowView, View parent, int x, int y) {
        PopupWindow popup = new PopupWindow(windowView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.setTouchable(true);
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        popup.showAtLocation(parent, Gravity.NO_GRAVITY, location[0] + x, location[1] + y);
        return popup;
    }
}
