/*
 * Only the XML constructor exists here, so the view can be made only by inflating a layout.
 */
package com.noober.background.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.noober.background.drawable.DrawableFactory;

/**
 * Stand-in for BackgroundLibrary's BLEditText: a EditText whose background (and text colours) come
 * from its bl_* attributes.
 */
public class BLEditText extends EditText {

    public BLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        Drawable background = DrawableFactory.getDrawable(context, attrs);
        if (background != null) {
            setBackground(background);
        }
        ColorStateList textColor = DrawableFactory.getTextColor(context, attrs);
        if (textColor != null) {
            setTextColor(textColor);
        }
    }
}
