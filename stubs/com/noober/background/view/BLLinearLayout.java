package com.noober.background.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.noober.background.drawable.DrawableFactory;

/**
 * Stand-in for BackgroundLibrary's BLLinearLayout: a LinearLayout whose background (and text colours) come
 * from its bl_* attributes.
 */
public class BLLinearLayout extends LinearLayout {

    public BLLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        Drawable background = DrawableFactory.getDrawable(context, attrs);
        if (background != null) {
            setBackground(background);
        }
    }
}
