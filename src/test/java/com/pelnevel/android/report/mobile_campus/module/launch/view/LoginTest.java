/*
 * These Robolectric tests drive the login screens end to end against the stub server. Each test
 * gets past consent with startApp, opens screens by route, fills views and clicks, then follows
 * the intents the app starts. The helper started() runs the looper until an intent appears, and
 * the test passes that intent to AppTest.open to continue on the next screen, so every hop is
 * explicit. Results are checked in several places: session state, the account and device stores,
 * toasts, and the stub server's own record of bound phones, bound devices and sent SMS codes.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;
import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baseapp.core.data.cache.user.account.LoginAccountStore;
import com.pelnevel.android.lyyd.report.baseapp.core.util.data.login.LoginHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.LifeManagerSession;
import com.pelnevel.android.report.mobile_campus.AppTest;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.base.store.DeviceBindStore;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.stubserver.StubServer;
import com.umeng.message.PushAgent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account login with the server's tips and the branches after it, SMS-code login, and new-device
 * verification; then the warnings and server messages the screens show. Phone binding and device
 * verification by code reach the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The StubServer queries and restarts below all depend on the backend this rule sets up for
     * each test.
     */
    @Rule
    public AppTest.Backend backend = new AppTest.Backend();

    /** The app's start on a device with an id: launcher, consent agreed, welcome page. */
    static void startApp() throws Exception {
        // A fixed ANDROID_ID gives a stable device id, which is the "device-a1" that the server's
        // device-binding checks are asserted against.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-a1");
        AppTest.open(CommonLaunchActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // 1200 ms is past the one-second delay after consent, so the launcher has moved on.
        AppTest.run(1200);
        // Every intent started so far is drained, so later started() and nextStarted() calls see
        // only intents caused by the test's own clicks.
        while (AppTest.nextStarted() != null) {
            // the welcome and main pages are not what these tests look at
        }
    }

    static Activity open(String route) throws Exception {
        // The route strings are used as activity class names, which is how setClassName resolves
        // them.
        return AppTest.open(new Intent().setClassName(RuntimeEnvironment.getApplication(), route));
    }

    /** Opens the login screen by its route and ticks the agreement. */
    static Activity loginScreen() throws Exception {
        Activity login = open(AppConstants.ROUTE_LOGIN);
        // The screen gets 500 ms to settle; the first test reads the server's password tip right
        // after this helper returns.
        AppTest.run(500);
        ((CheckBox) login.findViewById(R.id.cb_privacy_policy_agree)).setChecked(true);
        return login;
    }

    static void submit(Activity login, String account, String password) {
        ((TextView) login.findViewById(R.id.tiAccount)).setText(account);
        ((TextView) login.findViewById(R.id.tiPwd)).setText(password);
        // tvLogin is the single submit button, and it also sends the phone number once the screen
        // is in SMS mode.
        login.findViewById(R.id.tvLogin).performClick();
    }

    /** Runs until the app starts an activity and returns its intent. */
    static Intent started() throws Exception {
        // An AtomicReference lets the lambda pass the polled intent out, since a lambda cannot
        // assign a local variable.
        final AtomicReference<Intent> next = new AtomicReference<>();
        // Each poll takes one intent off the queue, so the intent that ends the wait is the one
        // kept and returned.
        AppTest.runUntil(() -> {
            next.set(AppTest.nextStarted());
            return next.get() != null;
        });
        return next.get();
    }

    static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    static void enterCode(Activity screen, String code) {
        ViewGroup boxes = screen.findViewById(R.id.codeInput);
        // Each character goes into its own child box, so "1234" fills boxes 0 to 3; a code longer
        // than the box count gives a null child and throws.
        for (int i = 0; i < code.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
        // The wait lets the screen react to the full code; in the SMS and device tests, that
        // reaction alone logs in.
        AppTest.run(1000);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void accountLoginShowsServerTipsSavesUserAndOpensMain() throws Exception {
        startApp();
        Activity login = loginScreen();
        // The password hint and the Hawk key "tipPassword" both hold the tip the server sent.
        assertEquals("初始密码为身份证后六位", ((TextView) login.findViewById(R.id.tiPwd)).getHint().toString());
        assertEquals("初始密码为身份证后六位", Hawk.get("tipPassword"));
        assertEquals("请联系学院管理员重置密码", ((TextView) login.findViewById(R.id.tvForget)).getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.tvPhoneLogin).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.tvFinish).getVisibility());
        login.findViewById(R.id.tv_privacy_policy).performClick();
        // The privacy link starts a web screen whose "appInfo" extra carries a policy URL built
        // from the server's base URL.
        YDAPPInfo.DATABean policy = (YDAPPInfo.DATABean) AppTest.nextStarted().getSerializableExtra("appInfo");
        assertEquals(StubServer.baseUrl() + "/mobileapi_ydxy/open/policy/privacy.html", policy.getURL());

        submit(login, "20230001", "campus123");
        assertEquals(AppConstants.MAIN, target(started()));
        AppTest.run(200);
        assertEquals("20230001", LifeManagerSession.getUserId());
        assertEquals("20230001", LoginAccountStore.getLastAccount());
        // A password login on a device the server knows marks the device as verified and sets a
        // push alias for the user.
        assertTrue(DeviceBindStore.isVerified());
        assertTrue(PushAgent.getInstance(login).getAliases("1").contains("20230001"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void phoneBindingAndUnverifiedDeviceBranches() throws Exception {
        startApp();
        // no phone and the server requires one: binding opens with the user, who is not saved
        submit(loginScreen(), "20230003", "campus789");
        Intent bind = started();
        assertEquals(AppConstants.BIND_PHONE, target(bind));
        // The binding screen gets the user as JSON in "userInfoJson", because the user is not yet
        // in the session.
        assertTrue(bind.getStringExtra("userInfoJson").contains("\"userId\":\"20230003\""));
        assertFalse(LifeManagerSession.isLoggedIn());
        backOutOfCodePage(AppTest.open(bind), "13800000009");
        // a device the server does not know for this user: the device check asks for verification
        submit(loginScreen(), "T1001", "teacher123");
        // The device check runs after the login reply, and 1000 ms lets its dialog appear.
        AppTest.run(1000);
        Dialog verify = ShadowDialog.getLatestDialog();
        assertTrue(verify.isShowing());
        verify.findViewById(R.id.appcore_tips_confirm).performClick();
        Intent validation = started();
        assertEquals(AppConstants.BIND_PHONE, target(validation));
        // The string "true" in "validation" makes the same BIND_PHONE screen verify the device
        // instead of binding a new phone.
        assertEquals("true", validation.getStringExtra("validation"));
        // A null phone keeps the number the screen fills in itself, which in this case is the
        // user's bound phone.
        backOutOfCodePage(AppTest.open(validation), null);
        // Backing out before entering a code must leave the device unbound on the server.
        assertFalse(StubServer.isDeviceBound("T1001", "device-a1"));
    }

    /** Goes on from the phone page to the code page, then back out of both: nobody is signed in. */
    private static void backOutOfCodePage(Activity input, String phone) throws Exception {
        // With a null phone, whatever the screen already shows in etPhone is kept.
        if (phone != null) {
            ((TextView) input.findViewById(R.id.etPhone)).setText(phone);
        }
        input.findViewById(R.id.tvNext).performClick();
        Activity code = AppTest.open(started());
        AppTest.run(1000);
        // Back is pressed on the code page first and then on the phone page, undoing the two hops
        // in reverse order.
        code.onBackPressed();
        input.onBackPressed();
        assertFalse(LifeManagerSession.isLoggedIn());
    }

    @Test
    public void mustBindAccountBindsAPhoneByCodeAndReachesMain() throws Exception {
        startApp();
        submit(loginScreen(), "20230003", "campus789");
        Activity input = AppTest.open(started());
        ((TextView) input.findViewById(R.id.etPhone)).setText("12345");
        input.findViewById(R.id.tvNext).performClick();
        // A five-digit number fails the format check on the client, before any request is made.
        assertEquals("手机号格式不对", toast());
        AppTest.run(600);
        ((TextView) input.findViewById(R.id.etPhone)).setText("13800000009");
        input.findViewById(R.id.tvNext).performClick();
        Activity code = AppTest.open(started());
        AppTest.run(1000);
        // The code page shows the number it was given, with a "+86 " prefix.
        assertEquals("+86 13800000009", ((TextView) code.findViewById(R.id.tvPhone)).getText().toString());
        enterCode(code, StubServer.lastSmsCode("13800000009"));
        code.findViewById(R.id.tvNext).performClick();
        assertEquals(AppConstants.MAIN, target(started()));
        assertEquals("20230003", LifeManagerSession.getUserId());
        // The server itself records the new mobile for the account, not only the app.
        assertEquals("13800000009", StubServer.account("20230003").get("bindMobile").getAsString());
    }

    @Test
    public void unverifiedDeviceRefusesAWrongCodeThenVerifiesByTheBoundPhone() throws Exception {
        startApp();
        submit(loginScreen(), "T1001", "teacher123");
        AppTest.run(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.appcore_tips_confirm).performClick();
        Activity input = AppTest.open(started());
        // For an unverified device, the phone field is prefilled with the user's bound number.
        assertEquals("13800000002", ((TextView) input.findViewById(R.id.etPhone)).getText().toString());
        input.findViewById(R.id.tvNext).performClick();
        Activity code = AppTest.open(started());
        AppTest.run(1000);
        String sent = StubServer.lastSmsCode("13800000002");
        // This picks a code that is sure to differ from the one sent: if "1111" was sent it enters
        // "2222", otherwise "1111".
        enterCode(code, sent.equals("1111") ? "2222" : "1111");
        code.findViewById(R.id.tvNext).performClick();
        AppTest.run(1000);
        assertEquals("验证码错误或已过期", toast());
        // A wrong code leaves the page open for a retry and does not bind the device.
        assertFalse(code.isFinishing());
        assertFalse(StubServer.isDeviceBound("T1001", "device-a1"));

        enterCode(code, sent);
        code.findViewById(R.id.tvNext).performClick();
        assertEquals(AppConstants.MAIN, target(started()));
        assertTrue(StubServer.isDeviceBound("T1001", "device-a1"));
        assertEquals("T1001", LoginAccountStore.getLastAccount());
    }

    @Test
    public void smsLoginSendsCodeCountsDownAndLogsIn() throws Exception {
        startApp();
        Activity login = loginScreen();
        login.findViewById(R.id.tvPhoneLogin).performClick();
        ((TextView) login.findViewById(R.id.etPhone)).setText("13800000001");
        login.findViewById(R.id.tvLogin).performClick();
        Intent sms = started();
        assertEquals(AppConstants.SMS_VERIFY, target(sms));
        // "timeSpace" is the resend countdown in seconds, and the login screen passes 60.
        assertEquals(60, sms.getIntExtra("timeSpace", 0));

        Activity code = AppTest.open(sms);
        AppTest.run(1500);
        assertEquals("验证码发送成功", toast());
        TextView resend = code.findViewById(R.id.tvCode);
        // Right after sending, the resend control is disabled and shows the countdown text.
        assertFalse(resend.isEnabled());
        assertTrue(resend.getText().toString().endsWith("s后重发"));
        // No button is clicked here: entering a full code is enough to log in, unlike on the
        // binding page.
        enterCode(code, StubServer.lastSmsCode("13800000001"));
        assertEquals(AppConstants.LOGIN_SUCCESS_PAGE, target(started()));
        assertEquals("20230001", LifeManagerSession.getUserId());
    }

    @Test
    public void newDeviceIsVerifiedByCodeThenLogsIn() throws Exception {
        startApp();
        Activity login = loginScreen();
        submit(login, "T1002", "teacher456");
        AppTest.run(1000);
        // A new device gets a different dialog, confirmed through dialog_confirm rather than
        // appcore_tips_confirm.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        Intent verify = started();
        assertEquals(AppConstants.DEVICE_CHANGE_VERIFY, target(verify));
        assertEquals("13800000003", verify.getStringExtra("phone"));
        // Until the device is verified, no session exists.
        assertFalse(LifeManagerSession.isLoggedIn());

        Activity code = AppTest.open(verify);
        AppTest.run(1000);
        enterCode(code, StubServer.lastSmsCode("13800000003"));
        assertEquals(AppConstants.LOGIN_SUCCESS_PAGE, target(started()));
        assertEquals("T1002", LifeManagerSession.getUserId());
        // Device verification also writes the user id to the "user_data" preferences under
        // "last_user_id".
        assertEquals("T1002", RuntimeEnvironment.getApplication().getSharedPreferences("user_data", 0).getString("last_user_id", null));
        // the server now keeps this device: the next password login goes straight in
        submit(loginScreen(), "T1002", "teacher456");
        assertEquals(AppConstants.MAIN, target(started()));
    }

    @Test
    public void loginScreenWarnsOfEmptyOrBadFieldsAndShowsServerRefusal() throws Exception {
        startApp();
        Activity login = loginScreen();
        submit(login, "20230001", "");
        // An empty password is refused on the client with a toast.
        assertEquals("账号和密码不能为空", toast());
        AppTest.run(600);
        submit(login, "20230001", "wrong");
        AppTest.run(1000);
        assertEquals("账号或密码错误", toast());
        // After the server refuses the login, the password field is cleared.
        assertEquals("", ((TextView) login.findViewById(R.id.tiPwd)).getText().toString());
        assertFalse(LifeManagerSession.isLoggedIn());

        login.findViewById(R.id.tvPhoneLogin).performClick();
        // In phone mode, an empty number gets its own prompt before the format check runs.
        login.findViewById(R.id.tvLogin).performClick();
        assertEquals("请输入您的手机号", toast());
        AppTest.run(600);
        ((TextView) login.findViewById(R.id.etPhone)).setText("12345");
        login.findViewById(R.id.tvLogin).performClick();
        assertEquals("手机号格式不对", toast());
        AppTest.run(600);
        ((TextView) login.findViewById(R.id.etPhone)).setText("13900000009");
        login.findViewById(R.id.tvLogin).performClick();
        AppTest.run(1000);
        // A well-formed number the server does not know is refused by the server, and nothing is
        // started.
        assertEquals("该手机号未绑定账号", toast());
        assertEquals(null, AppTest.nextStarted());
    }

    @Test
    public void loginIsNotSentWhenTheKeyExchangeFails() throws Exception {
        startApp();
        // the server has lost its key exchange
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(StubServer.SEED_FILE)), StandardCharsets.UTF_8)).getAsJsonObject();
        seed.getAsJsonObject("routes").remove(LoginHelper.AES_KEY_PATH);
        File changed = File.createTempFile("seed", ".json");
        Files.write(changed.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        StubServer.stop();
        System.setProperty(StubServer.SEED_PROPERTY, changed.getPath());
        try {
            StubServer.start();
        } finally {
            // Clearing the property in finally makes later starts use the default seed again, even
            // if this start fails.
            System.clearProperty(StubServer.SEED_PROPERTY);
        }
        // LoginHelper is reset after the restart, so the login that follows runs against the
        // changed server.
        LoginHelper.reset();
        submit(loginScreen(), "20230001", "campus123");
        AppTest.run(1000);
        // The toast shows the server's error text for the missing path, and the login is not sent.
        assertEquals("no such path: " + LoginHelper.AES_KEY_PATH, toast());
        assertFalse(LifeManagerSession.isLoggedIn());
        assertEquals(null, AppTest.nextStarted());
    }

    @Test
    public void wrongSmsCodeShowsServerMessage() throws Exception {
        startApp();
        // The SMS page is opened directly with the extras the phone login passes; after the wait
        // below, the server holds a code for this phone.
        Activity code = AppTest.open(new Intent().setClassName(RuntimeEnvironment.getApplication(), AppConstants.SMS_VERIFY)
                .putExtra("phone", "13800000001").putExtra("timeSpace", 60).putExtra("isSendSms", true));
        AppTest.run(1000);
        String sent = StubServer.lastSmsCode("13800000001");
        enterCode(code, sent.equals("1111") ? "2222" : "1111");
        assertEquals("验证码错误或已过期", toast());
        assertFalse(LifeManagerSession.isLoggedIn());
        // After a wrong code, the input stays enabled for another try.
        assertTrue(code.findViewById(R.id.codeInput).isEnabled());
    }

    /** Where a view paints: its opaque pixels. */
    private static boolean[] shape(View view) {
        // The bitmap takes the view's laid-out size; a view of zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        boolean[] opaque = new boolean[bitmap.getWidth() * bitmap.getHeight()];
        for (int i = 0; i < opaque.length; i++) {
            // Index i maps to x = i % width and y = i / width, so with width 40, i = 85 reads
            // pixel (5, 2); an alpha above 127 counts as painted.
            opaque[i] = Color.alpha(bitmap.getPixel(i % bitmap.getWidth(), i / bitmap.getWidth())) > 127;
        }
        return opaque;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void agreementBoxAndPasswordEyeChangeShapeWhenTapped() throws Exception {
        // No startApp call is needed here, since only the login screen's own views are drawn.
        Activity login = open(AppConstants.ROUTE_LOGIN);
        AppTest.run(500);
        View agree = login.findViewById(R.id.cb_privacy_policy_agree);
        View eye = login.findViewById(R.id.ivEyes);
        boolean[] unticked = shape(agree);
        boolean[] hidden = shape(eye);
        agree.performClick();
        eye.performClick();
        // the school's colour tints the ticked box and the open eye, so each pair differs in shape
        assertFalse(Arrays.equals(unticked, shape(agree)));
        assertFalse(Arrays.equals(hidden, shape(eye)));
    }

    @Test
    public void schoolSwitchSavesThePickedServerSchoolAndRestylesLogin() throws Exception {
        startApp();
        Activity login = loginScreen();
        login.findViewById(R.id.tv_switch).performClick();
        // Tapping switch removes the stored password tip at once, before another school is picked.
        assertFalse(Hawk.contains("tipPassword"));
        Intent select = started();
        assertEquals(AppConstants.SELECT_SCHOOL, target(select));
        Activity picker = AppTest.open(select);
        AppTest.run(1000);
        ListView list = picker.findViewById(R.id.lv_select_school);
        // Item 1 is the school the stub server offers for this test.
        assertEquals("示范理工学院", list.getAdapter().getItem(1));
        list.performItemClick(null, 1, 1);
        assertTrue(picker.isFinishing());
        // The picker's result is not delivered by itself, so the picker's result code is fed back
        // to the login screen with the same intent.
        shadowOf(login).receiveResult(select, shadowOf(picker).getResultCode(), null);
        assertEquals("10002", SchoolEntityUtils.getSchoolEntity().getId());
        int red = Color.parseColor("#E53935");
        // The picked school's colour tints the login button's background.
        assertEquals(red, ((GradientDrawable) login.findViewById(R.id.tvLogin).getBackground()).getColor().getDefaultColor());
        // the next login screen refreshes the picked school from the server and keeps it
        login = loginScreen();
        assertEquals(red, ((GradientDrawable) login.findViewById(R.id.tvLogin).getBackground()).getColor().getDefaultColor());
        // the picked school's main screen shows its head image
        submit(login, "20230001", "campus123");
        Activity main = AppTest.open(started());
        // The test waits until the head image has loaded, since it arrives at no fixed time.
        AppTest.runUntil(() -> ((ImageView) main.findViewById(R.id.img_logo1)).getDrawable() != null);
    }
}
