/*
 * Supports corners, one fill, a stroke, padding and only the enabled and selected states, whereas
 * BackgroundLibrary's builder also covers pressed, checked and focused states, gradients and
 * ripples.
 */
package com.noober.background.drawable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BackgroundLibrary's DrawableCreator: builds a rounded-rectangle drawable (fill,
 * stroke, corners, padding) in code, with per-state fills (enabled / selected) as a
 * StateListDrawable, and per-state text colours as a ColorStateList.
 */
public class DrawableCreator {

    public static class Builder {
        private float cornersRadius = -1;
        private Integer solidColor;
        private Integer strokeColor;
        private float strokeWidth = -1;
        private float[] padding;
        private Integer enabledSolidColor, unEnabledSolidColor;
        private Integer selectedSolidColor, unSelectedSolidColor;
        private Integer enabledTextColor, unEnabledTextColor;

        public Builder setCornersRadius(float cornersRadius) {
            this.cornersRadius = cornersRadius;
            return this;
        }

        public Builder setSolidColor(int solidColor) {
            this.solidColor = solidColor;
            return this;
        }

        public Builder setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public Builder setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder setPadding(float left, float top, float right, float bottom) {
            this.padding = new float[]{left, top, right, bottom};
            return this;
        }

        public Builder setEnabledSolidColor(int enabledSolidColor, int unEnabledSolidColor) {
            this.enabledSolidColor = enabledSolidColor;
            this.unEnabledSolidColor = unEnabledSolidColor;
            return this;
        }

        public Builder setSelectedSolidColor(int selectedSolidColor, int unSelectedSolidColor) {
            this.selectedSolidColor = selectedSolidColor;
            this.unSelectedSolidColor = unSelectedSolidColor;
            return this;
        }

        public Builder setEnabledTextColor(int enabledTextColor) {
            this.enabledTextColor = enabledTextColor;
            return this;
        }

        public Builder setUnEnabledTextColor(int unEnabledTextColor) {
            this.unEnabledTextColor = unEnabledTextColor;
            return this;
        }

        private GradientDrawable shape(Integer fill) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            if (cornersRadius >= 0) {
                drawable.setCornerRadius(cornersRadius);
            }
            if (fill != null) {
                drawable.setColor(fill);
            }
            if (strokeWidth > 0) {
                drawable.setStroke((int) strokeWidth, strokeColor == null ? 0 : strokeColor);
            }
            if (padding != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                drawable.setPadding((int) padding[0], (int) padding[1], (int) padding[2], (int) padding[3]);
            }
            return drawable;
        }

        /** The background: one shape, or a StateListDrawable when per-state fills were given. */
        public Drawable build() {
            if (enabledSolidColor == null && selectedSolidColor == null) {
                return shape(solidColor);
            }
            StateListDrawable states = new StateListDrawable();
            if (enabledSolidColor != null) {
                states.addState(new int[]{-android.R.attr.state_enabled}, shape(unEnabledSolidColor));
            }
            if (selectedSolidColor != null) {
                states.addState(new int[]{android.R.attr.state_selected}, shape(selectedSolidColor));
                states.addState(new int[]{-android.R.attr.state_selected}, shape(unSelectedSolidColor));
            }
            Integer normal = enabledSolidColor != null ? enabledSolidColor : solidColor;
            states.addState(new int[]{}, shape(normal));
            return states;
        }

        /** Text colours by state, or null when none were given. */
        public ColorStateList buildTextColor() {
            List<int[]> stateList = new ArrayList<>();
            List<Integer> colorList = new ArrayList<>();
            if (unEnabledTextColor != null) {
                stateList.add(new int[]{-android.R.attr.state_enabled});
                colorList.add(unEnabledTextColor);
            }
            if (enabledTextColor != null) {
                stateList.add(new int[]{});
                colorList.add(enabledTextColor);
            }
            if (stateList.isEmpty()) {
                return null;
            }
            int[][] states = stateList.toArray(new int[stateList.size()][]);
            int[] colors = new int[colorList.size()];
            for (int i = 0; i < colors.length; i++) {
                colors[i] = colorList.get(i);
            }
            return new ColorStateList(states, colors);
        }
    }
}
