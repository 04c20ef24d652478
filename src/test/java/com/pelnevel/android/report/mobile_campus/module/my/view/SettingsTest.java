/*
 * Exercises the settings screen reached from the "my" tab: cache, update check, feedback, privacy,
 * font size, push and urgent-message rows. It also covers the update dialog, gesture password
 * creation and unlocking, logout, and account cancellation from the about screen.
 * settings(schoolId) saves the school id before opening settings, because the rows shown depend on
 * the school. confirmDialog presses the shared confirm button of the latest dialog and is also
 * used by MyPageTest. draw turns pad point indexes into touch events at the matching cell centres.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.pelnevel.android.lyyd.base.base.ForegroundTracker;
import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.base.messaging.FontScale;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baseapp.core.config.storage.path.PathConfig;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.LifeManagerSession;
import com.pelnevel.android.report.mobile_campus.AppTest;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.gesture.GesturePwdSaver;
import com.pelnevel.stubserver.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, about and gesture unlock, reached from the "my" tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * JUnit wraps each test in the stub backend rule, and StubServer reads that backend's records.
     */
    @Rule
    public AppTest.Backend backend = new AppTest.Backend();

    /** Main screen → my tab → settings, with the current school set to schoolId. */
    static Activity settings(String schoolId) throws Exception {
        // The school id is saved after the main screen exists but before settings starts, so the
        // settings screen reads the new id.
        Activity main = MyPageTest.myTab();
        SchoolEntity school = SchoolEntityUtils.getSchoolEntity();
        school.setSchoolId(schoolId);
        SchoolEntityUtils.saveSchool(school);
        main.findViewById(R.id.tvSetting).performClick();
        Activity s = AppTest.open(AppTest.nextStarted());
        AppTest.run(200);
        return s;
    }

    static void confirmDialog() {
        // Works on any dialog built from the base library's layout that has a dialog_confirm
        // button. A dialog without one makes findViewById return null.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(com.pelnevel.android.lyyd.report.baselibrary.R.id.dialog_confirm).performClick();
        AppTest.run(300);
    }

    @Test
    public void settingsShowAndChangeWhatTheyKeep() throws Exception {
        AppTest.login("20230001", "campus123");
        // With notifications turned off, the push switch starts unchecked.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        new File(PathConfig.getCachePath()).mkdirs();
        // setLength grows the file to exactly 3 MiB without writing data. The screen shows this as
        // "3MB", and after clearing as "0.0KB".
        try (RandomAccessFile f = new RandomAccessFile(new File(PathConfig.getCachePath(), "c.bin"), "rw")) {
            f.setLength(3 * 1024 * 1024);
        }
        Activity s = settings("DEMO");
        TextView cache = s.findViewById(R.id.cachesize);
        assertEquals("3MB", cache.getText().toString());
        s.findViewById(R.id.clean_cache).performClick();
        confirmDialog();
        assertEquals("0.0KB", cache.getText().toString());
        assertEquals(0, new File(PathConfig.getCachePath()).list().length);

        // The stub's newest version is not newer than the installed one, so only a toast appears.
        s.findViewById(R.id.update).performClick();
        AppTest.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        s.findViewById(R.id.feedback).performClick();
        assertTrue(AppTest.nextStarted().getSerializableExtra("appInfo").toString().length() > 0);
        s.findViewById(R.id.tv_privacy).performClick();
        assertEquals(AppConstants.APP_WEB_PAGE, AppTest.nextStarted().getComponent().getClassName());

        s.findViewById(R.id.font_size).performClick();
        Activity font = AppTest.open(AppTest.nextStarted());
        ((SeekBar) font.findViewById(R.id.sbFontSize)).setProgress(4);
        assertEquals(5, FontScale.getScaleIndex());

        SwitchCompat push = s.findViewById(R.id.push_setting);
        assertFalse(push.isChecked());
        // Clicking the switch opens the system notification settings instead of toggling. It stays
        // unchecked because notifications are still off.
        push.performClick();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, AppTest.nextStarted().getAction());
        assertFalse(push.isChecked());

        assertEquals(View.VISIBLE, s.findViewById(R.id.llUrgentMessage).getVisibility());
        // Turning urgent messages off asks for confirmation, then stores false under the Hawk key
        // read here. That key defaults to true when unset.
        s.findViewById(R.id.scUrgentMessage).performClick();
        confirmDialog();
        assertFalse(Hawk.get("isOpenUrgentMessage", true));
        // With the DEMO school, both the gesture row and the logout button are hidden.
        assertEquals(View.GONE, s.findViewById(R.id.llGesturePwdLayout).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.tvLogout).getVisibility());
    }

    @Test
    public void newVersionDialogOpensTheBrowser() throws Exception {
        AppTest.login("20230001", "campus123");
        ((JsonObject) StubServer.object("newestVersion")).addProperty("version", "2.0.0");
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(StubServer.baseUrl() + "/upload/app/campus.apk"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Registers a fake browser for the apk URL so the system can resolve the view intent that
        // the chooser wraps.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, browser);
        Activity s = settings("DEMO");
        s.findViewById(R.id.update).performClick();
        AppTest.runUntil(() -> ShadowDialog.getLatestDialog() instanceof com.pelnevel.android.lyyd.base.widget.UpdateDialog);
        confirmDialog();
        Intent chooser = AppTest.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Confirming the dialog starts a chooser whose inner intent points at the same apk URL.
        assertEquals(view.getData(), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData());
    }

    @Test
    public void gestureRowChecksTheLoginPasswordThenSetsTheGestureThatUnlocks() throws Exception {
        AppTest.login("20230001", "campus123");
        Activity s = settings("LYDX");
        s.findViewById(R.id.llGesturePwdLayout).performClick();
        // With the LYDX school the gesture row is shown. With no saved pattern, tapping it first
        // asks for the login password in an input dialog.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.appcore_input_edit)).setText("wrong");
        input.findViewById(R.id.appcore_input_confirm).performClick();
        AppTest.runUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password shows the server's toast and keeps the dialog open for another try.
        assertTrue(input.isShowing());
        ((EditText) input.findViewById(R.id.appcore_input_edit)).setText("campus123");
        input.findViewById(R.id.appcore_input_confirm).performClick();
        AppTest.runUntil(() -> !input.isShowing());
        Activity create = AppTest.open(AppTest.nextStarted());
        // The same pattern is drawn twice: the second drawing confirms the first before the screen
        // saves it and finishes.
        draw(create.findViewById(R.id.gplBig), 0, 4, 8, 5);
        draw(create.findViewById(R.id.gplBig), 0, 4, 8, 5);
        assertTrue(create.isFinishing());
        assertEquals(Arrays.asList(0, 4, 8, 5), GesturePwdSaver.getGesturePwd("20230001").getGesturePwds());
        s.findViewById(R.id.llGesturePwdLayout).performClick();
        Activity verify = AppTest.open(AppTest.nextStarted());
        // Drains every queued start, so the intent read after drawing is the one the unlock
        // starts.
        while (AppTest.nextStarted() != null) {
            // the main screen's permission requests
        }
        draw(verify.findViewById(R.id.gplBig), 0, 4, 8, 5);
        assertEquals(AppConstants.MAIN_PAGE, AppTest.nextStarted().getComponent().getClassName());
    }

    @Test
    public void logoutForTheSchoolsThatShowIt() throws Exception {
        AppTest.login("20230001", "campus123");
        // The GJKF school shows the logout button, which uses a tips dialog with its own confirm
        // id.
        Activity s = settings("GJKF");
        s.findViewById(R.id.tvLogout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.appcore_tips_confirm).performClick();
        AppTest.runUntil(() -> !LifeManagerSession.isLoggedIn());
        // Logout ends both the local session and the stub server's session for the user.
        assertFalse(StubServer.hasSession("20230001"));
    }

    @Test
    public void aboutShowsVersionAndCancelsTheAccount() throws Exception {
        AppTest.login("20230002", "campus456");
        Activity s = settings("HBMZ");
        s.findViewById(R.id.about_app_btn).performClick();
        Activity about = AppTest.open(AppTest.nextStarted());
        // The about screen shows the version as a V-prefixed name followed by an underscore and a
        // number.
        assertEquals("V1.0_1", ((TextView) about.findViewById(R.id.about_app_tv_app_version)).getText().toString());
        about.findViewById(R.id.logOff).performClick();
        // Lets a second pass between opening the confirmation and pressing its confirm button.
        SystemClock.sleep(1000);
        confirmDialog();
        AppTest.runUntil(() -> !LifeManagerSession.isLoggedIn());
        // Cancelling the account removes it from the stub server and signs the user out.
        assertNull(StubServer.account("20230002"));
    }

    @Test
    public void gestureUnlockFreezesAfterFiveTriesThenOpensMain() throws Exception {
        AppTest.login("20230001", "campus123");
        // A pattern already saved makes the gesture row go straight to verification.
        GesturePwdSaver.saveGesturePwd("20230001", Arrays.asList(0, 1, 2, 5));
        Activity s = settings("LYDX");
        s.findViewById(R.id.llGesturePwdLayout).performClick();
        Activity verify = AppTest.open(AppTest.nextStarted());
        while (AppTest.nextStarted() != null) {
            // the main screen's permission requests
        }
        View pad = verify.findViewById(R.id.gplBig);
        TextView tip = verify.findViewById(R.id.tvErrorTip);
        // The bound phone is shown masked, keeping the first three and last three digits.
        assertEquals("138*****001", ((TextView) verify.findViewById(R.id.tvPhone)).getText().toString());
        // Five wrong patterns in a row freeze the pad for 60 seconds. Even the correct pattern
        // then starts nothing until the wait has passed.
        for (int i = 0; i < 5; i++) {
            draw(pad, 0, 3, 6, 7);
        }
        assertEquals("冻结60s", tip.getText().toString());
        draw(pad, 0, 1, 2, 5);
        assertNull(AppTest.nextStarted());
        AppTest.run(61000);
        draw(pad, 0, 1, 2, 5);
        assertEquals(AppConstants.MAIN_PAGE, AppTest.nextStarted().getComponent().getClassName());
        assertTrue(verify.isFinishing());
    }

    @Test
    public void cdjsAsksForTheSavedGestureAfterFiveMinutesInTheBackground() throws Exception {
        AppTest.login("20230001", "campus123");
        GesturePwdSaver.saveGesturePwd("20230001", Arrays.asList(0, 1, 2, 5));
        Activity s = settings("CDJS");
        // Makes the tracker see no active activities and a background time 301 000 ms ago, just
        // over five minutes. Starting a new settings activity with the CDJS school then starts
        // secondary validation.
        ForegroundTracker.getInstance().activeActivityCount = 0;
        ForegroundTracker.getInstance().backgroundTimestamp = System.currentTimeMillis() - 301000;
        // A fresh instance taken through its full lifecycle performs the foreground check on
        // start.
        Robolectric.buildActivity(s.getClass()).setup();
        Intent check = AppTest.nextStarted();
        assertEquals(AppConstants.SECONDARY_VALIDATION, check.getComponent().getClassName());
        Activity verify = AppTest.open(check);
        while (AppTest.nextStarted() != null) {
            // the main screen's permission requests
        }
        draw(verify.findViewById(R.id.gplBig), 0, 3, 6, 7);
        // A wrong pattern on the validation screen starts nothing, and the saved pattern opens the
        // main screen.
        assertNull(AppTest.nextStarted());
        draw(verify.findViewById(R.id.gplBig), 0, 1, 2, 5);
        assertEquals(AppConstants.MAIN_PAGE, AppTest.nextStarted().getComponent().getClassName());
    }

    /** Draws a pattern through the 3x3 pad's points, as a finger would. */
    static void draw(View pad, int... points) {
        // The pad is treated as a centred square split into 3×3 cells. For example, with a 300×450
        // pad, cell is 100 and the vertical offset is (450−300)/2 = 75. Point 5 (column 2, row 1)
        // then lands at x = 250 and y = 225.
        float cell = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        for (int i = 0; i < points.length; i++) {
            float x = (pad.getWidth() - cell * 3) / 2 + cell * (points[i] % 3 + 0.5f);
            float y = (pad.getHeight() - cell * 3) / 2 + cell * (points[i] / 3 + 0.5f);
            // The first point is pressed with ACTION_DOWN and later points are MOVEs. The UP comes
            // at the last point's coordinates, so a single point gives a DOWN followed by an UP.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Events are made with down time and event time 0 and no meta state, and are sent
            // straight to the pad.
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
            if (i == points.length - 1) {
                pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }
}
