/*
 * Checks that start-up leaves the app's shared services ready. The Application under Robolectric
 * must be CampusApplication and the base application singleton; Hawk must be built, the log
 * directory must exist, the ybg3.db helper must be registered and IM must hold a context. Push
 * stays off until consent. Opening the launch activity then shows that foreground tracking and
 * top-activity tracking see it, and finishAllActivities finishes it.
 */
package com.pelnevel.android.lyyd.report.lifecycle;

import android.app.Activity;
import android.app.Application;

import com.orhanobut.hawk.Hawk;
import com.pelnevel.android.lyyd.base.base.ForegroundTracker;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.dbutil.DBYBG3_SQLiteOpenHelper;
import com.pelnevel.android.lyyd.report.baseapp.core.config.constant.AppSettings;
import com.pelnevel.android.lyyd.report.baseapp.core.config.storage.path.PathConfig;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DBUtil;
import com.pelnevel.android.report.mobile_campus.AppTest;
import com.pelnevel.android.report.mobile_campus.module.launch.view.CommonLaunchActivity;
import com.tencent.qcloud.tim.uikit.TUIKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Robolectric creates the Application before the test body runs, so the first checks see start-up
 * state alone.
 */
@RunWith(RobolectricTestRunner.class)
public class CampusApplicationTest {

    /** The manifest's Application runs AppInitializer.onAppCreate whole at start. */
    @Test
    public void startInitialisesTheAppAndTracksItsActivities() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof CampusApplication);
        assertSame(app, BaselibarayApplication.getApplication());
        assertTrue(Hawk.isBuilt());
        assertTrue(new File(PathConfig.logPath).isDirectory());
        assertTrue(DBUtil.getHelper("ybg3.db") instanceof DBYBG3_SQLiteOpenHelper);
        assertNotNull("IM initialised", TUIKit.getAppContext());
        assertFalse("push waits for the user's consent", AppSettings.isPushInitAllowed());

        // A real activity is opened only after the start-up checks, so those checks cannot depend
        // on it; the rest confirms the application follows its lifecycle.
        Activity activity = AppTest.open(CommonLaunchActivity.class);
        assertTrue(ForegroundTracker.hasResumedActivity());
        assertSame(activity, BaselibarayApplication.getApplication().getTopActivity());
        BaselibarayApplication.getApplication().finishAllActivities();
        assertTrue(activity.isFinishing());
    }
}
