package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.Context;

/**
 * dp to pixel conversion with the context's display density.
 */
public final class DensityUtil2 {

    private DensityUtil2() {
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
