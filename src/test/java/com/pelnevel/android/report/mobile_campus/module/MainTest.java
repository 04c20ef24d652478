/*
 * Exercises the main screen under Robolectric, with the stub backend reset for each test by the
 * Backend rule. Most tests log in through AppTest.login and may alter stub data such as
 * newestVersion or systemSwitch before the main activity opens. They run the looper so start-up
 * requests answer, then check shown dialogs, started intents, toasts and the records the stub
 * collected. The scan helper fakes the scanner round trip, and webPage reads the single page that
 * follows. Draining the started-intent queue between steps keeps each assertion on the intent the
 * step under test started.
 */
package com.pelnevel.android.report.mobile_campus.module;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.base.widget.UpdateDialog;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.module.vpn.VpnProvider;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing.ScanBookQRNewActivity;
import com.pelnevel.android.report.mobile_campus.AppTest;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.commond.jpush.JPushExtraBean;
import com.pelnevel.android.report.mobile_campus.commond.widget.BouncedPicturesDialog;
import com.pelnevel.android.report.mobile_campus.commond.widget.TipsDialog;
import com.pelnevel.stubserver.StubServer;
import com.pelnevel.stubvpn.DeviceVpnController;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: tabs, guest tips, logged-in start, springboard, QR scan, socket listener. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * A fresh Backend per test means edits to stub objects, such as the version changes below,
     * last only for that test.
     */
    @Rule
    public AppTest.Backend backend = new AppTest.Backend();

    /**
     * Names the main activity by its class-name constant, as the app's own navigation does;
     * callers add extras on copies.
     */
    private static Intent main() {
        return new Intent().setClassName(RuntimeEnvironment.getApplication(), AppConstants.MAIN);
    }

    @Test
    public void guestGetsLoginTipsOnYiBanTab() throws Exception {
        SessionManager.updateUserInfo(new UserEntity()); // a fresh start: nobody kept from an earlier test
        MainActivity activity = (MainActivity) AppTest.open(main());
        AppTest.run(1500);
        // A ConfirmDialog at start would mean the app treated the stored user as a live session,
        // so no shown dialog may be one for a guest.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse("a guest has no session to lose", d instanceof ConfirmDialog);
        }
        // Tapping this tab as a guest shows the tips dialog, whose message is compared with the
        // app's own string resource.
        activity.findViewById(R.id.layoutYiban).performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips instanceof TipsDialog);
        assertEquals(activity.getString(R.string.mobile_campus_login_tips),
                ((TextView) tips.findViewById(R.id.tvTipsMessage)).getText().toString());
        // Emptied here so the check after confirming sees the login route and not an earlier
        // start.
        while (AppTest.nextStarted() != null) {
            // the permission request of the start
        }
        tips.findViewById(R.id.tvTipsConfirm).performClick();
        assertEquals(AppConstants.ROUTE_LOGIN, AppTest.nextStarted().getComponent().getClassName());
    }

    @Test
    public void loggedInStartShowsUpdateAndBannersAndSpringboardOpensPush() throws Exception {
        AppTest.login("20230001", "campus123");
        // Raising the stub's newest version before the main screen starts is what brings up the
        // update dialog checked below.
        StubServer.object("newestVersion").addProperty("version", "2.0.0");
        // A controller is kept rather than using AppTest.open, because the push step later needs
        // newIntent on this same running activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main()).setup();
        AppTest.run(2000);
        boolean update = false;
        boolean banners = false;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The |= keeps a match from any shown dialog, since their order is not asserted; only
            // a cancelable UpdateDialog counts.
            update |= d instanceof UpdateDialog && shadowOf(d).isCancelable();
            banners |= d instanceof BouncedPicturesDialog;
        }
        assertTrue("update dialog, cancelable (not forced)", update);
        assertTrue("banner pictures", banners);
        controller.get().findViewById(R.id.layoutContact).performClick();
        assertEquals("contact", controller.get().getCurrentTab());

        while (AppTest.nextStarted() != null) {
            // what the start asked for
        }
        JPushExtraBean push = new JPushExtraBean();
        push.TITLE = "停电通知";
        push.CONTENT = "周四停电";
        // With springboard set to switchToApp, newIntent is expected to start the push detail page
        // and then the message activity, in that order, as the two nextStarted calls read them.
        controller.newIntent(new Intent(main()).putExtra("springboard", "switchToApp").putExtra("jpush_extra", push));
        Intent detail = AppTest.nextStarted();
        assertEquals(AppConstants.ROUTE_PUSH_DETAIL, detail.getComponent().getClassName());
        assertEquals("停电通知", detail.getStringExtra("title"));
        assertEquals(AppConstants.MESSAGE_ACTIVITY, AppTest.nextStarted().getComponent().getClassName());
    }

    /** Opens the scanner from the portal's scan entry and hands its result back to the main screen. */
    private static MainActivity scan(String code) throws Exception {
        MainActivity activity = (MainActivity) AppTest.open(main());
        AppTest.run(2000);
        // Camera and storage permissions are granted after the start-up run, so the scan click can
        // go on to start the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        while (AppTest.nextStarted() != null) {
            // what the start asked for
        }
        activity.findViewById(R.id.ivScan).performClick();
        // 300 ms of looper time lets the click's work reach startActivity; the first queued start
        // must be the scanner.
        AppTest.run(300);
        Intent request = AppTest.nextStarted();
        assertEquals(ScanBookQRNewActivity.class.getName(), request.getComponent().getClassName());
        // The code rides on a copy of the request as EXTRA_SCAN_CODE, and the scanner must finish
        // at once with a result.
        Activity scanner = AppTest.open(new Intent(request).putExtra(ScanBookQRNewActivity.EXTRA_SCAN_CODE, code));
        assertTrue(scanner.isFinishing());
        // Delivers the scanner's result code and intent back to the main screen, matched to the
        // original request; one more second lets the follow-up request or page start.
        shadowOf(activity).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        AppTest.run(1000);
        return activity;
    }

    @Test
    public void scannedMeetingSignInIsSubmitted() throws Exception {
        AppTest.login("20230001", "campus123");
        scan("{\"meetingSign\":\"M20\"}");
        // A meeting sign-in makes exactly one record holding the raw JSON and the logged-in
        // account; the toast text is "ok".
        assertEquals(1, StubServer.collection("scans").size());
        JsonObject stored = StubServer.collection("scans").get(0).getAsJsonObject();
        assertEquals("{\"meetingSign\":\"M20\"}", stored.get("content").getAsString());
        assertEquals("20230001", stored.get("userId").getAsString());
        assertEquals("ok", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scannedPlainTextOpensOutsideOnce() throws Exception {
        AppTest.login("20230001", "campus123");
        scan("https://www.example.org/page");
        // A link no special rule handles goes to the system as ACTION_VIEW, exactly once, and is
        // not reported to the stub.
        Intent view = AppTest.nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.example.org/page", view.getDataString());
        assertEquals(null, AppTest.nextStarted());
        assertEquals(0, StubServer.collection("scans").size());
        // text that no app opens gets a message, not a crash
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        scan("hello campus");
        assertEquals("二维码解析失败，请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scannedCasCodeOpensTheServersPageAndAnUnknownCodeIsRefused() throws Exception {
        AppTest.login("20230001", "campus123");
        // The first code is recorded as CAS_APP and opens its page with userId appended. The
        // second id gets the refusal toast, starts nothing and adds no record.
        scan("https://cas.example.edu/api/g/rq?id=7");
        JsonObject stored = StubServer.collection("scans").get(0).getAsJsonObject();
        assertTrue(stored.get("content").getAsString().contains("\"type\":\"CAS_APP\""));
        assertEquals("https://cas.example.edu/api/g/rq?id=7&userId=20230001", webPage());
        scan("https://cas.example.edu/api/g/rq?id=8");
        assertEquals("无法识别的二维码", ShadowToast.getTextOfLatestToast());
        assertNull(AppTest.nextStarted());
        assertEquals(1, StubServer.collection("scans").size());
    }

    /** The url of the page the app opened in its web page, and nothing opened besides. */
    private static String webPage() throws Exception {
        // A one-element array, because the lambda can capture only effectively final locals;
        // runUntil polls until a start appears, then no second start may follow.
        final Intent[] opened = new Intent[1];
        AppTest.runUntil(() -> (opened[0] = AppTest.nextStarted()) != null);
        assertEquals(AppConstants.APP_WEB_PAGE, opened[0].getComponent().getClassName());
        assertNull(AppTest.nextStarted());
        return ((AppInfo) opened[0].getSerializableExtra("appInfo")).getURL();
    }

    @Test
    public void scannedWeChatBpmAndPayLinksOpenInTheApp() throws Exception {
        AppTest.login("20230001", "campus123");
        // The redirect_uri is decoded and keeps its state before userId. The bpm rule maps to the
        // stub's light-app path with its processKey, and a rule without processKey is refused. Pay
        // links get userCode, and the last host gets a ticket whose value varies, so only the
        // prefix is checked.
        scan("https://open.weixin.qq.com/connect/oauth2/authorize?appid=wx1&redirect_uri=https%3A%2F%2Fcard.example.edu%2Fpay&state=S9#wechat_redirect");
        assertEquals("https://card.example.edu/pay?state=S9&userId=20230001", webPage());
        scan("https://bpm.example.edu/bpm/rule?processKey=leave");
        assertEquals(StubServer.baseUrl() + "/mobileapi_ydxy/lightapp/bpm?processKey=leave&userId=20230001", webPage());
        assertEquals(2, StubServer.collection("scans").size());
        scan("https://bpm.example.edu/bpm/rule?id=1");
        assertEquals("无法识别的二维码", ShadowToast.getTextOfLatestToast());
        assertNull(AppTest.nextStarted());
        scan("https://pay.example.edu/paysec/pay/cm?item=1");
        assertEquals("https://pay.example.edu/paysec/pay/cm?item=1&userCode=20230001", webPage());
        scan("http://zfpt.school.example:8082/pay?order=5");
        assertTrue(webPage().startsWith("http://zfpt.school.example:8082/pay?order=5&ticket="));
    }

    @Test
    public void serverForcesUpdateAndHidesContacts() throws Exception {
        AppTest.login("20230001", "campus123");
        StubServer.object("newestVersion").addProperty("version", "2.0.0");
        // The force flag makes the same update dialog non-cancelable, and isShowAddressTab set to
        // 0 hides the contacts tab.
        StubServer.object("newestVersion").addProperty("android_force_update", "1");
        StubServer.object("systemSwitch").getAsJsonObject("addressPage").addProperty("isShowAddressTab", "0");
        MainActivity activity = (MainActivity) AppTest.open(main());
        AppTest.run(2000);
        Dialog update = null;
        // Keeps the last UpdateDialog among all shown dialogs.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            update = d instanceof UpdateDialog ? d : update;
        }
        assertFalse("forced update", shadowOf(update).isCancelable());
        assertEquals(View.GONE, activity.findViewById(R.id.layoutContact).getVisibility());
    }

    @Test
    public void backGoesToBackgroundOrAsksToExitWhenVpnIsConnected() throws Exception {
        // Opened without a login; the VPN provider is created after start with the device
        // controller and is not yet connected.
        MainActivity activity = (MainActivity) AppTest.open(main());
        AppTest.run(1000);
        VpnProvider.createInstance(DeviceVpnController.class);
        Dialog before = ShadowDialog.getLatestDialog();
        // Without a VPN session, back moves the task to the background and shows no new dialog,
        // shown by the latest dialog being unchanged.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertEquals(before, ShadowDialog.getLatestDialog());

        // Once connected, back asks to exit in a ConfirmDialog instead; logout in finally keeps
        // the provider instance from staying connected into later tests.
        VpnProvider.getInstance().connect("vpn01", "secret");
        try {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            Dialog exit = ShadowDialog.getLatestDialog();
            assertTrue(exit instanceof ConfirmDialog && exit.isShowing());
            assertEquals("是否退出应用？", ((TextView) exit.findViewById(R.id.dialog_message)).getText().toString());
        } finally {
            VpnProvider.getInstance().logout();
        }
    }

    @Test
    public void socketRegistersUserAndPushOpensPolymerization() throws Exception {
        AppTest.login("20230001", "campus123");
        AppTest.open(main());
        // Waits, up to thirty seconds, until the app's socket has registered the logged-in account
        // with the stub.
        AppTest.runUntil(() -> StubServer.socketUsers().contains("20230001"));
        while (AppTest.nextStarted() != null) {
            // what the start asked for
        }
        // The push must return 1. The bind message must then start an activity whose class name
        // ends in PolymerizationActivity, carrying the raw message as its result extra, while the
        // socket stays registered.
        assertEquals(1, StubServer.pushSocket("20230001", "{\"type\":\"bind\"}"));
        final Intent[] opened = new Intent[1];
        AppTest.runUntil(() -> (opened[0] = AppTest.nextStarted()) != null);
        assertTrue(opened[0].getComponent().getClassName().endsWith("PolymerizationActivity"));
        assertEquals("{\"type\":\"bind\"}", opened[0].getStringExtra("result"));
        assertFalse(StubServer.socketUsers().isEmpty());
    }
}
