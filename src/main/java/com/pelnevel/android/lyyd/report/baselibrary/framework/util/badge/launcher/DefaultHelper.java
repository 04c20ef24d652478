package com.pelnevel.android.lyyd.report.baselibrary.framework.util.badge.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The common badge broadcast ("android.intent.action.BADGE_COUNT_UPDATE") that many launchers
 * listen to.
 */
public class DefaultHelper implements Helper {

    public static final String ACTION = "android.intent.action.BADGE_COUNT_UPDATE";

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void setBadge(Context context, ComponentName component, int count) {
        Intent intent = new Intent(ACTION);
        intent.putExtra("badge_count", Math.max(0, count));
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
