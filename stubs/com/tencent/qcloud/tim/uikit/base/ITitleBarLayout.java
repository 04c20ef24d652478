package com.tencent.qcloud.tim.uikit.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Stand-in for TUIKit's ITitleBarLayout: a title bar with a left group (back icon and text), a
 * middle title and a right group (text and icon).
 */
public interface ITitleBarLayout {

    enum POSITION {
        LEFT, MIDDLE, RIGHT
    }

    LinearLayout getLeftGroup();

    LinearLayout getRightGroup();

    ImageView getRightIcon();

    void setLeftIcon(int resId);

    void setTitle(String title, POSITION position);

    void setOnRightClickListener(View.OnClickListener listener);
}
