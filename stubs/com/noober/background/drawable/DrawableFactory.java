/*
 * Reads only the corner, solid, stroke, enabled, selected and text-colour bl_* attributes below,
 * so any other bl_* attribute a layout sets is ignored here, unlike BackgroundLibrary.
 */
package com.noober.background.drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.pelnevel.android.report.mobile_campus.R;

/**
 * Stand-in for BackgroundLibrary's DrawableFactory: turns the bl_* attributes of a BL view into
 * its background drawable and text colours (through DrawableCreator).
 */
public class DrawableFactory {

    /** The builder described by the view's bl_* attributes, or null when it has none. */
    public static DrawableCreator.Builder fromAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return null;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.background);
        try {
            if (ta.getIndexCount() == 0) {
                return null;
            }
            DrawableCreator.Builder builder = new DrawableCreator.Builder();
            if (ta.hasValue(R.styleable.background_bl_corners_radius)) {
                builder.setCornersRadius(ta.getDimension(R.styleable.background_bl_corners_radius, 0));
            }
            if (ta.hasValue(R.styleable.background_bl_solid_color)) {
                builder.setSolidColor(ta.getColor(R.styleable.background_bl_solid_color, 0));
            }
            if (ta.hasValue(R.styleable.background_bl_stroke_width)) {
                builder.setStrokeWidth(ta.getDimension(R.styleable.background_bl_stroke_width, 0));
            }
            if (ta.hasValue(R.styleable.background_bl_stroke_color)) {
                builder.setStrokeColor(ta.getColor(R.styleable.background_bl_stroke_color, 0));
            }
            if (ta.hasValue(R.styleable.background_bl_enabled_solid_color)) {
                builder.setEnabledSolidColor(ta.getColor(R.styleable.background_bl_enabled_solid_color, 0),
                        ta.getColor(R.styleable.background_bl_unEnabled_solid_color, 0));
            }
            if (ta.hasValue(R.styleable.background_bl_selected_solid_color)) {
                builder.setSelectedSolidColor(ta.getColor(R.styleable.background_bl_selected_solid_color, 0),
                        ta.getColor(R.styleable.background_bl_unSelected_solid_color, 0));
            }
            if (ta.hasValue(R.styleable.background_bl_enabled_textColor)) {
                builder.setEnabledTextColor(ta.getColor(R.styleable.background_bl_enabled_textColor, 0));
            }
            if (ta.hasValue(R.styleable.background_bl_unEnabled_textColor)) {
                builder.setUnEnabledTextColor(ta.getColor(R.styleable.background_bl_unEnabled_textColor, 0));
            }
            return builder;
        } finally {
            ta.recycle();
        }
    }

    public static Drawable getDrawable(Context context, AttributeSet attrs) {
        DrawableCreator.Builder builder = fromAttributes(context, attrs);
        return builder == null ? null : builder.build();
    }

    public static ColorStateList getTextColor(Context context, AttributeSet attrs) {
        DrawableCreator.Builder builder = fromAttributes(context, attrs);
        return builder == null ? null : builder.buildTextColor();
    }
}
