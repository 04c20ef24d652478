/*
 * These Robolectric tests cover the launch flow: the consent dialog on the launcher screen, the
 * delay before it moves on, and the welcome screen that forwards to the main screen. Each test
 * opens an activity through AppTest, advances time in measured slices, and reads the next started
 * intent to see where the flow went and when. The privacy flags are set and read through
 * PrivacyPreferences. The backend rule supplies the stub server that the welcome screen calls, and
 * one test stops that server to cover the failure case.
 */
package com.pelnevel.android.report.mobile_campus.module.launch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.data.cache.local.preference.app.privacy.PrivacyPreferences;
import com.pelnevel.android.report.mobile_campus.AppTest;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.commond.jpush.JPushExtraBean;
import com.pelnevel.android.report.mobile_campus.module.MainActivity;
import com.pelnevel.android.report.mobile_campus.module.launch.view.CommonLaunchActivity;
import com.pelnevel.android.report.mobile_campus.module.launch.view.LoginedLaunchActivity;
import com.pelnevel.android.report.mobile_campus.module.launch.widget.PrivacyExitDialog;
import com.pelnevel.stubserver.StubServer;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * JUnit applies this rule around every test, and the StubServer calls below rely on the
     * backend it sets up.
     */
    @Rule
    public AppTest.Backend backend = new AppTest.Backend();

    @Test
    public void firstLaunchAgreeInitialisesPushSavesBothFlagsAndGoesOnAfterOneSecond() {
        Activity launch = AppTest.open(CommonLaunchActivity.class);
        // On a first launch the most recently shown dialog must be the privacy dialog, still open.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyExitDialog && dialog.isShowing());

        dialog.findViewById(R.id.btn_ok).performClick();
        // Both flags are asserted right after the click, before any time passes, so the agree
        // handler saves them at once.
        assertTrue(PrivacyPreferences.isPrivacyAgreed());
        assertFalse(PrivacyPreferences.isFirstLaunch());
        // The 900 + 200 split brackets the one-second delay: at 900 ms nothing has started, and by
        // 1100 ms the next screen has.
        AppTest.run(900);
        // Push init is checked before navigation, to show that it follows consent rather than the
        // move to the next screen.
        assertTrue("push initialised after consent", UMConfigure.getInitStatus());
        assertNull(AppTest.nextStarted());
        AppTest.run(200);
        assertEquals(LoginedLaunchActivity.class.getName(), AppTest.nextStarted().getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void firstLaunchDisagreeClosesTheAppAndAsksAgainNextTime() {
        Activity launch = AppTest.open(CommonLaunchActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(launch.isFinishing());
        assertFalse(PrivacyPreferences.isPrivacyAgreed());
        // Refusing keeps the first-launch flag set, and that flag is what brings the dialog back
        // on the reopen below.
        assertTrue(PrivacyPreferences.isFirstLaunch());
        // 2000 ms is past both launch delays, which proves no navigation was left scheduled after
        // the refusal.
        AppTest.run(2000);
        assertNull(AppTest.nextStarted());

        AppTest.open(CommonLaunchActivity.class);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void laterLaunchGoesOnAfterOneAndAHalfSecondsWithoutTheDialog() {
        // With both flags set this way, the launcher treats the run as a later launch and skips
        // the dialog.
        PrivacyPreferences.setPrivacyAgreed(true);
        PrivacyPreferences.setFirstLaunch(false);
        Activity launch = AppTest.open(CommonLaunchActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        // 1400 ms and then 200 more bracket the one-and-a-half-second delay, in the same way as
        // the first-launch test.
        AppTest.run(1400);
        // the school has no launch image: the bundled one stays
        assertNotNull(((ImageView) launch.findViewById(R.id.ivBg)).getDrawable());
        assertNull(AppTest.nextStarted());
        AppTest.run(200);
        assertEquals(LoginedLaunchActivity.class.getName(), AppTest.nextStarted().getComponent().getClassName());
    }

    @Test
    public void guestWelcomeGoesToMainWithThePushPayload() throws Exception {
        // An empty bean is enough, because only its type and its extra key are checked on the
        // forwarded intent.
        JPushExtraBean payload = new JPushExtraBean();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginedLaunchActivity.class);
        intent.putExtra("jpush_extra", payload);
        // No login happens first, so the welcome screen runs as a guest.
        AppTest.open(intent);
        AppTest.run(1100);
        Intent main = AppTest.nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The payload must reach the main screen under the same "jpush_extra" key that the welcome
        // screen received.
        assertTrue(main.getSerializableExtra("jpush_extra") instanceof JPushExtraBean);
    }

    @Test
    public void loggedInWelcomeShowsTheGreetingWithWeekdayThenMain() throws Exception {
        AppTest.login("20230001", "campus123");
        final Activity welcome = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), LoginedLaunchActivity.class));
        // The test polls until nameView has text, since filling it happens at no fixed time after
        // opening.
        AppTest.runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) welcome.findViewById(R.id.nameView)).getText().length() > 0;
            }
        });
        String greeting = ((TextView) welcome.findViewById(R.id.nameView)).getText().toString();
        // The greeting is passed as the failure message, so a mismatch prints the text that was
        // actually shown.
        assertTrue(greeting, greeting.contains("同学"));
        assertTrue(((TextView) welcome.findViewById(R.id.dateView2)).getText().toString().contains("星期"));
        // 1600 ms after the greeting appears, the welcome screen must have started the main
        // screen.
        AppTest.run(1600);
        assertEquals(MainActivity.class.getName(), AppTest.nextStarted().getComponent().getClassName());
    }

    @Test
    public void loggedInWelcomeShowsTheServersImageInsteadOfTheGreeting() throws Exception {
        AppTest.login("20230001", "campus123");
        // A welcome-image URL in the server's systemSwitch object makes the screen hide llLayout,
        // the greeting area, and show the image instead.
        StubServer.object("systemSwitch").addProperty("app_welcome_page_url", StubServer.baseUrl() + "/upload/welcome.png");
        final Activity welcome = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), LoginedLaunchActivity.class));
        AppTest.runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return welcome.findViewById(R.id.llLayout).getVisibility() == View.GONE;
            }
        });
        AppTest.runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next = AppTest.nextStarted();
                return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
            }
        });
    }

    @Test
    public void loggedInWelcomeStillGoesToMainWhenTheServerFails() throws Exception {
        AppTest.login("20230001", "campus123");
        // The server is stopped before the welcome screen opens, so its request fails, yet the
        // flow must still reach the main screen.
        StubServer.stop();
        AppTest.open(new Intent(RuntimeEnvironment.getApplication(), LoginedLaunchActivity.class));
        AppTest.runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next = AppTest.nextStarted();
                return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
            }
        });
    }
}
