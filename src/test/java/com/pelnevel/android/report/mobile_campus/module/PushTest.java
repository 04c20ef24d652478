/*
 * Robolectric tests that drive the app's push, urgent-message and device-binding features end to
 * end, against the stub backend that the AppTest.Backend rule provides. The helpers cover four
 * jobs: building a sample UMessage, opening the launch target with an optional push payload,
 * finding the urgent dialog that is showing, and draining started intents until one of a given
 * class turns up. Each test logs in through AppTest and fires one entry point: the consent dialog,
 * a delivered or tapped notification, a main-screen payload, or a scan result. It then checks
 * started intents, the badge count, notifications, toasts or dialogs. Some tests first set static
 * state, such as UmengPushHelper.umengType, Hawk keys, the GlobalParamInfo system switch or the
 * privacy first-launch flag, because the app reads that state while the test runs.
 */
package com.pelnevel.android.report.mobile_campus.module;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.messaging.BadgeUtil;
import com.pelnevel.android.lyyd.base.widget.UrgentMessageDialog;
import com.pelnevel.android.lyyd.report.baseapp.data.cache.local.preference.app.privacy.PrivacyPreferences;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.IntentUtil;
import com.pelnevel.android.report.mobile_campus.AppTest;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.commond.jpush.JPushExtraBean;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.commond.umeng.UmengPushHelper;
import com.pelnevel.android.report.mobile_campus.module.launch.view.CommonLaunchActivity;
import com.pelnevel.android.report.mobile_campus.module.launch.view.LoginedLaunchActivity;
import com.pelnevel.stubserver.StubServer;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push, urgent messages and device binding, from the app's start or their routes. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule
    public AppTest.Backend backend = new AppTest.Backend();

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The next started page of that class, skipping others the app opened on the way. */
    static Intent started(String className) throws Exception {
        // A one-element array lets the lambda record the match, since a lambda may only capture
        // effectively final locals.
        Intent[] found = new Intent[1];
        // Each check drains the queue of started intents until it finds a match or the queue is
        // empty, so intents of other classes queued before the match are consumed and gone.
        AppTest.runUntil(() -> {
            for (Intent i = AppTest.nextStarted(); i != null && found[0] == null; i = AppTest.nextStarted()) {
                // Intents with no explicit component are skipped, and the class name must match in
                // full.
                if (i.getComponent() != null && className.equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            // True once a match is found, which is the condition runUntil is given.
            return found[0] != null;
        });
        return found[0];
    }

    static Dialog urgentDialog() {
        // Only an UrgentMessageDialog that is still showing counts, so after a dismiss this
        // returns null, and the tests use that to prove the dialog is absent.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof UrgentMessageDialog && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    static Activity main(String pushJson) throws Exception {
        // A non-null pushJson goes on the intent as the "umeng_push" extra; null opens the launch
        // target with no payload.
        Intent intent = IntentUtil.createIntent(app(), AppConstants.LAUNCH_TARGET, null);
        return AppTest.open(pushJson == null ? intent : intent.putExtra("umeng_push", pushJson));
    }

    /**
     * The URL points at a stub light-app page. The text "请查看" is what the tap test later reads
     * back as the bean's CONTENT.
     */
    static UMessage message() {
        UMessage m = new UMessage();
        m.title = "新消息";
        m.text = "请查看";
        m.extra.put("LX", "2");
        m.extra.put("URL", StubServer.baseUrl() + "/mobileapi_ydxy/lightapp/news");
        return m;
    }

    @Test
    public void pushStartsAfterConsentBindsTheAliasAtLoginAndDropsItAtLogout() throws Exception {
        // Clearing the type first means the assert below proves the consent click set it to "1".
        UmengPushHelper.umengType = null;
        Robolectric.buildActivity(CommonLaunchActivity.class).setup();
        // The latest dialog on a fresh launch is the consent dialog; its btn_ok is the agree
        // button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("1", UmengPushHelper.umengType);
        AppTest.login("20230001", "campus123");
        // The alias is looked up under type "1", the same value umengType was just given.
        AppTest.runUntil(() -> PushAgent.getInstance(app()).getAliases("1").contains("20230001"));
        ((BaseApplication) app()).logout(app(), "", false);
        // After logout the same alias list must become empty.
        AppTest.runUntil(() -> PushAgent.getInstance(app()).getAliases("1").isEmpty());
    }

    @Test
    public void aShownPushRaisesTheBadgeAndNotifiesAndATapRoutesIt() throws Exception {
        // The type is set directly, so this test does not go through the consent dialog.
        UmengPushHelper.umengType = "1";
        AppTest.login("20230001", "campus123");
        AppTest.run(200);
        // The badge is read as a baseline after login has had 200 ms to run, so the later asserts
        // compare against it rather than against a fixed number.
        int badge = BadgeUtil.getBadge();
        UMessage m = message();
        PushAgent.deliver(app(), m);
        // One delivery adds exactly one to the badge and posts exactly one notification.
        assertEquals(badge + 1, BadgeUtil.getBadge());
        assertEquals(1, shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications().size());

        // With no running task set up, a tap goes to CommonLaunchActivity, carrying the message as
        // a JPushExtraBean, and the badge drops back to the baseline.
        PushAgent.openNotification(app(), m);
        Intent launch = AppTest.nextStarted();
        assertEquals(CommonLaunchActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("请查看", ((JPushExtraBean) launch.getSerializableExtra("jpush_extra")).CONTENT);
        assertEquals(badge, BadgeUtil.getBadge());

        // A running task whose top and base are MainActivity; with it in place, the same tap opens
        // APP_WEB_PAGE directly instead of the launch screen.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app(), MainActivity.class);
        task.baseActivity = task.topActivity;
        shadowOf(app().getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        PushAgent.openNotification(app(), m);
        assertEquals(AppConstants.APP_WEB_PAGE, AppTest.nextStarted().getComponent().getClassName());

        // With after_open set to the custom action, the tap shows the custom text as a toast
        // instead of opening a page.
        m.after_open = UMessage.NOTIFICATION_GO_CUSTOM;
        m.custom = "活动提醒";
        PushAgent.openNotification(app(), m);
        assertEquals("活动提醒", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTapInTheBackgroundReachesItsPageThroughLaunchWelcomeAndMain() throws Exception {
        UmengPushHelper.umengType = "1";
        AppTest.login("20230001", "campus123");
        // First launch is turned off before the tap. Each hop that follows (launch, logged-in
        // launch, main, web page) is opened by the test from the intent that started() found.
        PrivacyPreferences.setFirstLaunch(false);
        PushAgent.openNotification(app(), message());
        AppTest.open(started(CommonLaunchActivity.class.getName()));
        AppTest.open(started(LoginedLaunchActivity.class.getName()));
        AppTest.open(started(AppConstants.MAIN));
        started(AppConstants.APP_WEB_PAGE);
    }

    @Test
    public void mainScreenRoutesAVendorChannelPayload() throws Exception {
        AppTest.login("20230001", "campus123");
        // A payload whose extra has LX "2" and a URL leads to the web page, with that URL in its
        // appInfo bean.
        main("{\"body\":{\"title\":\"新消息\",\"text\":\"请查看\"},\"extra\":{\"LX\":\"2\",\"URL\":\"" + StubServer.baseUrl() + "/x\"}}");
        YDAPPInfo.DATABean app = (YDAPPInfo.DATABean) started(AppConstants.APP_WEB_PAGE).getSerializableExtra("appInfo");
        assertEquals(StubServer.baseUrl() + "/x", app.getURL());
        // An empty extra falls back to the launch target with the springboard extra "switchToApp".
        main("{\"body\":{\"title\":\"新消息\",\"text\":\"请查看\"},\"extra\":{}}");
        assertEquals("switchToApp", started(AppConstants.LAUNCH_TARGET).getStringExtra("springboard"));
    }

    @Test
    public void urgentCountShowsOnResumeAndConfirmOpensTheList() throws Exception {
        AppTest.login("20230001", "campus123");
        // The system switch is cleared and the user flag is set to true before the main screen
        // opens, and both are read when it resumes.
        GlobalParamInfo.getInstance().setSystemSwitch(null);
        Hawk.put("isOpenUrgentMessage", true);
        main(null);
        AppTest.runUntil(() -> urgentDialog() != null);
        Dialog dialog = urgentDialog();
        // The "2" is the urgent count the stub backend reports, shown inside the message text.
        assertTrue(((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString().contains("2"));
        // Confirm opens the urgent list with which="jj" and dismisses the dialog.
        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertEquals("jj", started(AppConstants.URGENT_MESSAGE_LIST).getStringExtra("which"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void urgentDialogStaysAwayWhenTheUserTurnedItOff() throws Exception {
        AppTest.login("20230001", "campus123");
        Hawk.put("isOpenUrgentMessage", false);
        // The setup matches the previous test except for the flag, so its false value alone keeps
        // the dialog away over 1500 ms.
        GlobalParamInfo.getInstance().setSystemSwitch(null);
        main(null);
        AppTest.run(1500);
        assertNull(urgentDialog());
    }

    @Test
    public void casCodeChecksTheFingerprintThenBindsOrLogsInTheDevice() throws Exception {
        AppTest.login("20230001", "campus123");
        // The device reports fingerprint hardware with one enrolled print, which the check page
        // needs before it moves on.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager finger = Shadow.extract(app().getSystemService(FingerprintManager.class));
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(1);
        // The ANDROID_ID value set here is the one the bind page is expected to display.
        Settings.System.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "campus-device-9");
        Bundle b = new Bundle();
        // A scan result of type LY_CAS_CAM, with the stub server as its domain and uuid "u1",
        // routed to the polymerization page.
        b.putString("result", "{\"type\":\"LY_CAS_CAM\",\"domain\":\"" + StubServer.baseUrl() + "\",\"uuid\":\"u1\"}");
        Intent scan = IntentUtil.createIntent(app(), "/main/PolymerizationActivity", b);
        Activity check = AppTest.open(scan);
        // The check page starts DEVICE_PAGE and finishes itself.
        Activity bind = AppTest.open(started(AppConstants.DEVICE_PAGE));
        assertTrue(check.isFinishing());
        assertEquals("campus-device-9", ((TextView) bind.findViewById(R.id.tvAndroidId)).getText().toString());
        // "Has question" opens a common web page; "bind device" finishes the page with the toast
        // "绑定成功".
        bind.findViewById(R.id.tvHasQuestion).performClick();
        started(AppConstants.COMMON_WEB_ACTIVITY);
        bind.findViewById(R.id.tvBindDevice).performClick();
        AppTest.runUntil(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());

        // Scanning the same code again after binding leads to the scan-result route instead.
        AppTest.open(scan);
        started(AppConstants.ROUTE_SCAN_RESULT);
    }

    @Test
    public void withoutAFingerprintTheCodeSendsNothing() throws Exception {
        AppTest.login("20230001", "campus123");
        Bundle b = new Bundle();
        // There is no fingerprint setup and no uuid in this payload.
        b.putString("result", "{\"type\":\"LY_CAS_CAM\",\"domain\":\"" + StubServer.baseUrl() + "\"}");
        // Intents from login are drained so that the null check below sees only what the scan
        // started.
        while (AppTest.nextStarted() != null) {
            // pages the login opened
        }
        Activity check = AppTest.open(IntentUtil.createIntent(app(), "/main/PolymerizationActivity", b));
        AppTest.run(500);
        assertNull(AppTest.nextStarted());
        // The check page stays open and starts nothing.
        assertFalse(check.isFinishing());
    }
}
