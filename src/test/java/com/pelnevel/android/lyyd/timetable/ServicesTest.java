/*
 * Starts the app's background services under Robolectric as the app starts them. It covers step
 * counting with simulated sensor events, the VPN login prompt and logout, the screenshot watcher,
 * desk widget and location report tied to login and logout, the location uploader's failures, the
 * crash report job, and the probe that classifies failed requests. Results are read from
 * StubServer collections, local step storage, system-service shadows and callbacks collected into
 * lists. The step tests shift the default time zone so local time is noon, and the captured zone
 * field and @After method put it back. Tests needing failed requests swap
 * StubServer.SERVER_PROPERTY or the campus.probe property and restore them in finally.
 */
package com.pelnevel.android.lyyd.timetable;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;

import com.pelnevel.android.lyyd.feedback.widget.ScreenShotService;
import com.pelnevel.android.lyyd.report.baseapp.service.location.upload.impl.listener.LocationUploadListener;
import com.pelnevel.android.lyyd.report.baseapp.service.location.upload.impl.task.LocationUploader;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.crashcollector.CrashReportService;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.RequestCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.getBaiduUtil.BaiduUtil;
import com.pelnevel.android.lyyd.timetable.widget.desk.WidgetProvider;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.module.vpn.VpnCallbackAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.module.vpn.VpnProvider;
import com.pelnevel.android.lyyd.report.baselibrary.framework.module.vpn.storage.VpnAccountStore;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.vpn.view.VpnOperateActivity;
import com.pelnevel.android.lyyd.timetable.model.manager.StepDataManager;
import com.pelnevel.android.lyyd.timetable.step.impl.StepCounterImpl.NewStepService;
import com.pelnevel.android.lyyd.timetable.step.impl.UploadStepService;
import com.pelnevel.android.report.mobile_campus.AppTest;
import com.pelnevel.stubserver.StubServer;
import com.pelnevel.stubvpn.DeviceVpnController;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.SensorEventBuilder;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The step counting services and the VPN module, started as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * JUnit applies this rule around each test method, so AppTest.Backend's setup and teardown
     * bracket every test here.
     */
    @Rule
    public AppTest.Backend backend = new AppTest.Backend();

    /**
     * Captured when the test instance is built, before atNoon can change the zone; JUnit builds a
     * new instance for each test.
     */
    private final TimeZone zone = TimeZone.getDefault();

    /**
     * Runs after each test, failed ones included, so a shifted default zone does not leak into
     * later tests in the same JVM.
     */
    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** NewStepService saves nothing between 23:50 and 00:05, so the step tests run at local noon. */
    private static void atNoon() {
        // Minutes of the current UTC day subtracted from 720 give the offset that makes local time
        // noon: at UTC 03:00 (180 minutes) the offset is +540, GMT+09:00; at 20:00 (1200) it is
        // -480, GMT-08:00.
        int minutes = (int) (720 - System.currentTimeMillis() / 60000 % 1440);
        // The sign is written separately and hours and minutes come from the absolute value, so
        // each is zero-padded to two digits.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d",
                minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60)));
    }

    @Test
    public void stepsCountedSavedUploadedAndListenerLeftOnDestroy() throws Exception {
        atNoon();
        AppTest.login("20230001", "campus123");
        Context app = RuntimeEnvironment.getApplication();
        final ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        // A step counter has to be in the shadow sensor manager before the service is created, so
        // the service has a sensor to register on.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        ServiceController<NewStepService> controller = Robolectric.buildService(NewStepService.class).create();
        final NewStepService service = controller.get();
        // Registration may come after create() returns, so events are sent only once the listener
        // is there.
        AppTest.runUntil(() -> sensors.hasListener(service));
        // Cumulative counter readings: the count saved for today is the 45 steps since the first
        // reading, 5045 - 5000, not the raw total.
        for (float total : new float[]{5000, 5030, 5045}) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)).setValues(new float[]{total}).build());
        }
        // Run before the query, so the count read below is whatever the service has saved by that
        // point.
        AppTest.run(31000);
        assertEquals("45", new StepDataManager().queryCurrentSteps().get(0).getStep_count());
        // The start command is expected to queue UploadStepService; other services may be queued
        // first, so the queue is drained until that one appears.
        controller.startCommand(0, 1);
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!upload.getComponent().getClassName().equals(UploadStepService.class.getName())) {
            upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // The upload service is built with the queued intent and started; the list of steps to
        // upload must then empty.
        Robolectric.buildService(UploadStepService.class, upload).create().startCommand(0, 1);
        AppTest.runUntil(() -> new StepDataManager().queryStepsToUpload().isEmpty());
        // The stored upload holds the step record as a JSON string inside JSON, so its quotes
        // appear escaped in toString().
        assertTrue(StubServer.collection("stepUploads").get(0).toString().contains("\\\"step_count\\\":\\\"45\\\""));
        // destroy() must unregister the sensor listener, which the shadow manager confirms.
        controller.destroy();
        assertFalse(sensors.hasListener(service));
    }

    @Test
    public void stepDetectorCountsEachStep() throws Exception {
        atNoon();
        AppTest.login("20230001", "campus123");
        final ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        // Only a step detector this time: each event carries 1, and two events give the saved
        // count 2.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR));
        final NewStepService service = Robolectric.buildService(NewStepService.class).create().get();
        AppTest.runUntil(() -> sensors.hasListener(service));
        for (int i = 0; i < 2; i++) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR)).setValues(new float[]{1}).build());
        }
        AppTest.run(31000);
        assertEquals("2", new StepDataManager().queryCurrentSteps().get(0).getStep_count());
    }

    @Test
    public void vpnPromptLoginCallbacksSavedCredentialsAndLogout() throws Exception {
        VpnProvider.createInstance(DeviceVpnController.class);
        // the controller allows its first prompt three seconds after it was made
        Thread.sleep(3100);
        // Called once the sleep above has passed the three seconds, with a 100 ms margin; the
        // prompt arrives as a started VpnOperateActivity.
        VpnProvider.getInstance().promptVpnLogin();
        AppTest.run(200);
        Intent prompt = AppTest.nextStarted();
        assertEquals(VpnOperateActivity.class.getName(), prompt.getComponent().getClassName());
        Activity login = AppTest.open(prompt);
        ((TextView) login.findViewById(R.id.vpn_account)).setText("vpnuser");
        ((TextView) login.findViewById(R.id.vpn_password)).setText("vpn-secret");
        // Login with account and password must close the screen, connect, and save the account
        // name.
        login.findViewById(R.id.vpn_login).performClick();
        AppTest.run(200);
        assertTrue(login.isFinishing());
        assertTrue(VpnProvider.isConnected());
        assertEquals("vpnuser", VpnAccountStore.getSavedAccount());
        // The password must not appear among the stored values in the xxf_vpn_info preferences,
        // while the account name is saved.
        assertFalse(VpnAccountStore.getPrefs("xxf_vpn_info").getAll().toString().contains("vpn-secret"));
        // signed in: no second prompt
        Thread.sleep(3100);
        // The wait again clears the three-second gap, so it is the live connection, not the gap,
        // that keeps this prompt from starting anything.
        VpnProvider.getInstance().promptVpnLogin();
        AppTest.run(200);
        assertEquals(null, AppTest.nextStarted());
        final AtomicBoolean finished = new AtomicBoolean();
        // setFinishCallback returns the provider, so logout() is chained; onFinish sets the flag
        // checked after AppTest.run(100).
        VpnProvider.getInstance().setFinishCallback(new VpnCallbackAdapter() {
            @Override
            public void onFinish() {
                finished.set(true);
            }
        }).logout();
        AppTest.run(100);
        assertTrue(finished.get());
        assertFalse(VpnProvider.isConnected());
    }
    @Test
    public void backgroundPiecesFollowTheSession() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        android.appwidget.AppWidgetManager widgets = android.appwidget.AppWidgetManager.getInstance(app);
        // The widget exists before login, so the refresh set off by login has a view to update.
        int widget = shadowOf(widgets).createWidget(WidgetProvider.class, R.layout.timetable_desk_widget);
        TextView date = shadowOf(widgets).getViewFor(widget).findViewById(R.id.tv_widget_date);
        // The date is cleared so that a non-empty date shows a refresh happened after this point.
        date.setText("");
        AppTest.login("20230001", "campus123");
        // login: the screenshot watcher starts and the desk widget is refreshed (once the device check answered)
        AppTest.runUntil(() -> date.getText().length() > 0);
        // The refreshed date is today's month and day, formatted MM-dd in the default zone.
        assertEquals(new java.text.SimpleDateFormat("MM-dd").format(new java.util.Date()), date.getText().toString());
        // started() drains the started-service queue up to the watcher's intent, which is then
        // used to start the service below.
        Intent watcher = started(ScreenShotService.class);
        // Answers every query with one row, in the requested columns, holding the last path added
        // to images; URI, selection and sort order are ignored.
        ContentProvider media = new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
                MatrixCursor c = new MatrixCursor(p);
                c.addRow(new Object[]{images.get(images.size() - 1)});
                return c;
            }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues v) { return null; }
            public int delete(Uri uri, String s, String[] a) { return 0; }
            public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        };
        // Registered under the MediaStore authority, so the watcher's queries on media URIs reach
        // this provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
        final List<String> shots = new ArrayList<>();
        // Collects the path carried by each ACTION_SCREENSHOT broadcast the watcher sends.
        app.registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context c, Intent i) { shots.add(i.getStringExtra(ScreenShotService.EXTRA_PATH)); }
        }, new IntentFilter(ScreenShotService.ACTION_SCREENSHOT), Context.RECEIVER_NOT_EXPORTED);
        Robolectric.buildService(ScreenShotService.class, watcher).create().startCommand(0, 1);
        // A camera photo, then the same screenshot twice: only the screenshot path may be
        // reported, and only once, as the assertion below requires.
        for (String image : new String[]{"/sdcard/DCIM/IMG_1.jpg", "/sdcard/Pictures/Screenshots/Screenshot_1.png", "/sdcard/Pictures/Screenshots/Screenshot_1.png"}) {
            images.add(image);
            // Each added path is announced as a change to the external images URI, the URI the
            // watcher observes.
            app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
            AppTest.run(100);
        }
        assertEquals(Collections.singletonList("/sdcard/Pictures/Screenshots/Screenshot_1.png"), shots);
        // the next start of the app, logged in, reports where the phone is (GPS fix fed to AMap location)
        ShadowLocationManager gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        gps.setLocationEnabled(true);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5);
        fix.setLongitude(114.25);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        // Calling onCreate() again acts as a new start of the app with the session still logged
        // in.
        app.onCreate();
        AppTest.runUntil(() -> {
            // The fix is fed again on each check, since location updates may be requested after
            // the first check; the wait ends once one location is stored.
            gps.simulateLocation(fix);
            return StubServer.collection("locations").size() == 1;
        });
        // AMap reports the GPS fix in its own (GCJ-02) coordinates, a few hundred metres off
        assertEquals(114.25, StubServer.collection("locations").get(0).getAsJsonObject().get("longitude").getAsDouble(), 0.01);
        assertEquals("20230001", StubServer.collection("locations").get(0).getAsJsonObject().get("userId").getAsString());
        // logout stops the watcher and refreshes the widget again
        date.setText("");
        ((BaseApplication) app).logout(null, "", false);
        // Logout must refresh the widget a second time, seen as the cleared date being filled
        // again.
        AppTest.runUntil(() -> date.getText().length() > 0);
        // The first stopped service recorded must be the screenshot watcher.
        assertEquals(ScreenShotService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /**
     * The provider in the widget test reads this field; field initializers run at construction, so
     * it exists before that test runs although it is declared below it.
     */
    private final List<String> images = new ArrayList<>();

    /**
     * Drains the shadow application's started-service queue up to an intent for the given class;
     * earlier intents are discarded, and an exhausted queue ends in an exception.
     */
    static Intent started(Class<?> service) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!intent.getComponent().getClassName().equals(service.getName()));
        return intent;
    }

    @Test
    public void locationUploadWithoutPositionOrServerFails() throws Exception {
        AppTest.login("20230001", "campus123");
        final List<String> failures = new ArrayList<>();
        LocationUploader uploader = new LocationUploader(new LocationUploadListener() {
            public void onFailure(int flag, String error) { failures.add(flag + " " + error); }
            public void onSuccess(int flag, String msg, String nowTime) { failures.add("ok"); }
        });
        // Empty coordinates without locating fail at once with flag 0 and the no-position message.
        uploader.upload("", "", false);
        // no location permission: AMap's own error
        uploader.upload("", "", true);
        // Both location failures arrive asynchronously; the second must come from the location
        // library and contain #12.
        AppTest.runUntil(() -> failures.size() == 2);
        // setProperty returns the old address, which the finally block restores.
        String server = System.setProperty(StubServer.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            // With coordinates supplied, the failure comes from the server request and carries
            // flag 1, while both location failures carried flag 0.
            uploader.upload("114.25", "30.5", false);
            AppTest.runUntil(() -> failures.size() == 3);
        } finally {
            System.setProperty(StubServer.SERVER_PROPERTY, server);
        }
        assertEquals("0 没有位置信息", failures.get(0));
        assertTrue(failures.get(1), failures.get(1).startsWith("0 ") && failures.get(1).contains("#12"));
        assertTrue(failures.get(2), failures.get(2).startsWith("1 "));
        // None of the three calls stored a location on the server.
        assertTrue(StubServer.collection("locations").size() == 0);
    }

    @Test
    public void crashReportJobFinishesOnlyWithANetwork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // JobScheduler only binds job services protected by BIND_JOB_SERVICE, so the manifest
        // entry is checked first.
        assertEquals(android.Manifest.permission.BIND_JOB_SERVICE, app.getPackageManager()
                .getServiceInfo(new ComponentName(app, CrashReportService.class), 0).permission);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CrashReportService offline = Robolectric.buildService(CrashReportService.class).create().get();
        // Without an active network, onStartJob returns false: no work goes on in the background.
        assertFalse(offline.onStartJob(null));
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        final CrashReportService online = Robolectric.buildService(CrashReportService.class).create().get();
        // On a connected Wi-Fi network onStartJob returns true; the job must then finish by itself
        // without asking to be rescheduled.
        assertTrue(online.onStartJob(null));
        AppTest.runUntil(() -> shadowOf(online).getIsJobFinished());
        assertFalse(shadowOf(online).getIsRescheduleNeeded());
    }

    @Test
    public void failedRequestsAreClassifiedByTheProbe() throws Exception {
        final List<String> results = new ArrayList<>();
        RequestCallback<Object> callback = new RequestCallback<Object>() {
            @Override
            public void onFailure(int code, String title, String detailInfo, Object extra) {
                results.add(code + " " + title + " " + extra);
            }
        };
        // base is the backend's own address, so the first probe reaches a page that exists there.
        String base = StubServer.baseUrl();
        // the probe reaches a page: the server is at fault; an error page or no answer: the network
        for (String probe : new String[]{base + "/mobileapi_ydxy/html/market", base + "/no/such/page", "http://127.0.0.1:1/"}) {
            // The probe URL is read from a system property, cleared in finally so no later request
            // uses it.
            System.setProperty("campus.probe", probe);
            try {
                // The tag is req0, req1 and req2 in turn, built from the results so far, and comes
                // back as the failure's extra.
                BaiduUtil.INSTANCE.getBaiduUtil("req" + results.size(), callback);
                // n is the count after exactly one more failure, so each pass waits for its own
                // result.
                final int n = results.size() + 1;
                AppTest.runUntil(() -> results.size() == n);
            } finally {
                System.clearProperty("campus.probe");
            }
        }
        // All three share the code -7010; only the title tells a server fault from a network one.
        assertEquals(Arrays.asList("-7010 服务器超时 req0", "-7010 网络好像有点问题，过一会再试吧 req1",
                "-7010 网络好像有点问题，过一会再试吧 req2"), results);
    }
}
