package com.pelnevel.android.report.mobile_campus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.LifeManagerSession;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionManager;
import com.pelnevel.android.report.mobile_campus.module.launch.view.MobileCampusLoginNewActivity;
import com.pelnevel.stubserver.StubServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the stub backend as a rule, running the main looper while the app's
 * background requests answer, following the activity the app starts, and logging in through the
 * login screen.
 */
public final class AppTest {

    private AppTest() {
    }

    /** Starts the stub backend (fresh data from seed.json) before a test and stops it after. */
    public static class Backend extends ExternalResource {
        @Override
        protected void before() {
            // The app's storage is fresh in each test, but its in-memory user and school are static.
            SessionManager.userInfoChanged = true;
            SchoolEntityUtils.reloadSchool();
            StubServer.start();
            // a new process reads the user again; statics outlive a test in Robolectric
            SessionManager.userInfoChanged = true;
        }

        @Override
        protected void after() {
            StubServer.stop();
            // The next test is a new process: its session manager reads the stored user afresh.
            SessionManager.userInfoChanged = true;
        }
    }

    /** Runs the main looper for the given time of the app's clock, letting network replies in. */
    public static void run(long millis) {
        for (long t = 0; t < millis; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            sleep(5);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds, failing after thirty seconds of real time. */
    public static void runUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("condition not reached in time", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            sleep(10);
        }
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Creates and resumes the activity an intent names, as the system would. */
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Logs in through the login screen with an account the stub backend keeps. */
    public static void login(String account, String password) throws Exception {
        final MobileCampusLoginNewActivity login = open(MobileCampusLoginNewActivity.class);
        run(500);
        CheckBox agree = login.findViewById(R.id.cb_privacy_policy_agree);
        if (agree != null && !agree.isChecked()) {
            agree.setChecked(true);
        }
        ((TextView) login.findViewById(R.id.tiAccount)).setText(account);
        ((TextView) login.findViewById(R.id.tiPwd)).setText(password);
        login.findViewById(R.id.tvLogin).performClick();
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The user is saved before the device check answers: wait for the page or dialog it leads to.
                Dialog dialog = ShadowDialog.getLatestDialog();
                return LifeManagerSession.isLoggedIn() && (login.isFinishing() || dialog != null && dialog.isShowing());
            }
        });
        run(200);
        while (nextStarted() != null) {
            // the pages the login opened are not part of what the caller tests
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
