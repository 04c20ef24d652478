/*
 * Adds a hook letting an activity inspect its incoming intent.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity;

import android.content.Intent;

public interface IntentInterceptor extends BaseInitializer {

    boolean shouldInterceptIntent(Intent intent);

}
