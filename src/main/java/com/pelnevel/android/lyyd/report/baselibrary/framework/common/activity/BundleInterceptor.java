/*
 * Adds a check deciding whether a fragment builds its view.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity;

import android.os.Bundle;

public interface BundleInterceptor extends BaseInitializer {

    boolean shouldRestoreState(Bundle savedInstanceState);

}
