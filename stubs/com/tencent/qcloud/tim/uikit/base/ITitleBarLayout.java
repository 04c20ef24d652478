package com.tencent.qcloud.tim.uikit.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

    ImageView getLeftIcon();

    ImageView getRightIcon();

    TextView getLeftTitle();

    TextView getMiddleTitle();

    TextView getRightTitle();

    void setLeftIcon(int resId);

    void setRightIcon(int resId);

    void setTitle(String title, POSITION position);

    void setOnLeftClickListener(View.OnClickListener listener);

    void setOnRightClickListener(View.OnClickListener listener);
}
