/*
 * Robolectric tests that drive the app through session changes against the backend set up by the
 * AppTest.Backend rule. They cover a deep link carrying a one-use SSO ticket, QR scan results, a
 * session replaced from another device, cleared key values, an expiry event and a full logout.
 * Each test calls startApp first and, where a user is needed, AppTest.login. It then acts through
 * real views and reads the outcome from the latest Robolectric dialog, the started intent,
 * LifeManagerSession or StubServer's collections. The text and scan helpers keep dialog lookups
 * and scan-page openings short.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.view;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.base.UserSession;
import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.report.baseapp.core.config.constant.BroadcastActions;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.LifeManagerSession;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusUtil;
import com.pelnevel.android.report.mobile_campus.AppTest;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.stubserver.StubServer;
import com.tencent.imsdk.TIMManager;
import com.umeng.message.PushAgent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.net.URL;

import static com.pelnevel.android.report.mobile_campus.module.launch.view.LoginTest.open;
import static com.pelnevel.android.report.mobile_campus.module.launch.view.LoginTest.startApp;
import static com.pelnevel.android.report.mobile_campus.module.launch.view.LoginTest.started;
import static com.pelnevel.android.report.mobile_campus.module.launch.view.LoginTest.target;
import static com.pelnevel.android.report.mobile_campus.module.launch.view.LoginTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * SSO login from another app, scan login, the forced-offline dialog and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    @Rule
    public AppTest.Backend backend = new AppTest.Backend();

    /**
     * Robolectric's application for the current test. It is the package for the component names
     * built below and the context whose package manager and broadcast list are shadowed.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Fails the test at this point with a ClassCastException if the id is not a TextView, or a
     * NullPointerException if the dialog has no view with that id.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Opens the scan-result route directly, with the scanned text under the "result" extra. It
     * returns the activity so a test can click its buttons or check isFinishing.
     */
    private Activity scan(String result) throws Exception {
        return AppTest.open(new Intent().setClassName(app, AppConstants.ROUTE_SCAN_RESULT).putExtra("result", result));
    }

    /**
     * A ticket works only once. The first open logs the user in, and the second open of the same
     * link is answered with the invalid-or-used message.
     */
    @Test
    public void ssoLinkLogsInOnceAndConfirmLogsOut() throws Exception {
        startApp();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mobilecampus://sso?token=portal-ticket-0001&appId=portal"));
        // Asks the package manager which activity the manifest registers for this link and pins
        // the intent to it. The test therefore covers the intent filter as well as the login; if
        // no filter matches, handler is null and the test fails here.
        ResolveInfo handler = app.getPackageManager().resolveActivity(link, 0);
        link.setClassName(handler.activityInfo.packageName, handler.activityInfo.name);
        AppTest.open(link);
        AppTest.run(1000);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("登录成功", text(result, R.id.appcore_tips_message));
        assertEquals("20230001", LifeManagerSession.getUserId());
        // Confirming the success dialog both opens the index page and ends the session, as the two
        // checks after the click show.
        result.findViewById(R.id.appcore_tips_confirm).performClick();
        assertEquals(AppConstants.PAGE_INDEX, target(started()));
        assertFalse(LifeManagerSession.isLoggedIn());
        // the ticket was spent
        AppTest.open(link);
        AppTest.run(1000);
        // The server refused the second use, so it must have recorded the first.
        assertEquals("登录票据无效或已使用", text(ShadowDialog.getLatestDialog(), R.id.appcore_tips_message));
    }

    /**
     * Links to the login.weixin.qq.com host are handed to an installed app for that host. Any
     * other scan text is treated as a web-login ticket that the signed-in user confirms.
     */
    @Test
    public void scanHandsOverToInstalledAppOrConfirmsLoginOnServer() throws Exception {
        startApp();
        AppTest.login("20230001", "campus123");
        scan("https://login.weixin.qq.com/l/abc");
        // With no app to answer the link, the page only shows the not-installed toast and starts
        // nothing.
        assertEquals("你暂未安装微信哦", toast());
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        // Both the activity and a MAIN/LAUNCHER filter are registered, because Android's
        // launch-intent lookup for a package finds only activities with that filter.
        packages.addActivityIfNotPresent(weChat);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(weChat, launcher);
        // Once that package is present, the scan page hands over and finishes at once, and the
        // next started intent targets com.tencent.mm.
        assertTrue(scan("https://login.weixin.qq.com/l/abc").isFinishing());
        assertEquals("com.tencent.mm", AppTest.nextStarted().getComponent().getPackageName());

        Activity confirm = scan("WEBLOGIN-7f3a");
        // The confirm page is expected to show the user id twice, with two spaces between.
        assertEquals("20230001  20230001", ((TextView) confirm.findViewById(R.id.tv_account)).getText().toString());
        confirm.findViewById(R.id.tvSubmit).performClick();
        // The page finishes only after the server answers the submit, so the test waits on
        // isFinishing instead of a fixed run time.
        AppTest.runUntil(confirm::isFinishing);
        // The confirmed ticket is stored in scanLogins together with the id of the user who
        // confirmed it.
        JsonObject held = StubServer.collection("scanLogins").get(0).getAsJsonObject();
        assertEquals("WEBLOGIN-7f3a", held.get("content").getAsString());
        assertEquals("20230001", held.get("userId").getAsString());
        Activity unknown = scan("WEBLOGIN-0000");                      // a ticket no web page is waiting with
        unknown.findViewById(R.id.tvSubmit).performClick();
        // An unknown ticket produces the unrecognised-code toast and leaves the page open.
        // scanLogins still holds only the one earlier entry.
        AppTest.runUntil(() -> "无法识别的二维码".equals(toast()));
        assertFalse(unknown.isFinishing());
        assertEquals(1, StubServer.collection("scanLogins").size());
    }

    @Test
    public void replacedSessionShowsOfflineDialogAndReloginLogsOut() throws Exception {
        startApp();
        AppTest.login("20230001", "campus123");
        Activity page = scan("WEBLOGIN-1");
        // the same account signs in on another device, which replaces this session
        new URL(StubServer.baseUrl() + "/mobileapi_ydxy/open/auth/login?account=20230001&password=campus123").openStream().close();
        // The submit is the first request sent with the stale session, and the offline dialog
        // comes back in response to it.
        page.findViewById(R.id.tvSubmit).performClick();
        AppTest.run(1000);
        Dialog offline = ShadowDialog.getLatestDialog();
        assertTrue(offline.isShowing());
        assertEquals("下线通知", text(offline, R.id.dialog_title));
        assertEquals("登录失效，请重新登录", text(offline, R.id.dialog_message));
        assertEquals("退出APP", text(offline, R.id.dialog_cancel));
        // The confirm button logs out locally and opens the index page. The server session created
        // by the other sign-in stays, which hasSession checks.
        offline.findViewById(R.id.dialog_confirm).performClick();
        assertEquals(AppConstants.PAGE_INDEX, target(started()));
        assertFalse(LifeManagerSession.isLoggedIn());
        assertTrue("the logout of a replaced session leaves the other device signed in", StubServer.hasSession("20230001"));
    }

    @Test
    public void aTokenWithoutAKeyTheServerHandedOutIsRefused() throws Exception {
        startApp();
        AppTest.login("20230001", "campus123");
        Activity page = scan("WEBLOGIN-1");
        // the app lost its key pair: it sends the user in plain Base64, which the server does not take
        SessionManager.setOnlyCode2("");
        SessionManager.setRandomBase64AESKey2("");
        page.findViewById(R.id.tvSubmit).performClick();
        AppTest.run(1000);
        assertEquals("下线通知", text(ShadowDialog.getLatestDialog(), R.id.dialog_title));
    }

    @Test
    public void expiredSessionEventUsesExpiryWording() throws Exception {
        startApp();
        scan("");
        // The bus event posted with the values 19 and 1001 must bring up a dialog whose title is
        // the reminder wording, not the offline-notice title.
        EventBusUtil.post(19, 1001);
        AppTest.run(100);
        assertEquals("温馨提示", text(ShadowDialog.getLatestDialog(), R.id.dialog_title));
    }

    @Test
    public void logoutClearsUserPushWebAndImThenOpensIndex() throws Exception {
        startApp();
        AppTest.login("20230001", "campus123");
        Activity main = open(AppConstants.MAIN);
        AppTest.run(1500);
        // The main screen's start queues intents of its own. They are taken off the queue here so
        // that the started() check after logout finds the index page.
        while (AppTest.nextStarted() != null) {
            // pages the main screen asked for
        }
        // Sets up each piece of state that logout must clear. The cookie is set by the test, while
        // the push alias and IM login are only checked as already present after login.
        CookieManager.getInstance().setCookie(StubServer.baseUrl(), "sid=1");
        assertTrue(PushAgent.getInstance(app).getAliases("1").contains("20230001"));
        assertEquals("im_20230001", TIMManager.getInstance().getLoginUser());

        ((BaseApplication) app).logout(main, "", true);
        AppTest.run(200);
        assertFalse(LifeManagerSession.isLoggedIn());
        assertFalse(PushAgent.getInstance(app).getAliases("1").contains("20230001"));
        assertEquals(null, CookieManager.getInstance().getCookie(StubServer.baseUrl()));
        assertEquals("", TIMManager.getInstance().getLoginUser());
        assertEquals("", UserSession.getImUserId());
        boolean widgetsTold = false;
        // Any broadcast with the WIDGET_DISABLE action among those the app sent is enough; order
        // and other broadcasts do not matter.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            widgetsTold |= BroadcastActions.WIDGET_DISABLE.equals(sent.getAction());
        }
        assertTrue(widgetsTold);
        assertEquals(AppConstants.PAGE_INDEX, target(started()));
        // The screen that asked for logout is finished, in addition to the index page being
        // opened.
        assertTrue(main.isFinishing());
    }
}
