package com.pelnevel.android.lyyd.timetable;

import android.app.Activity;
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

/** Issue 9: the step counting services and the VPN module, started as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Rule
    public AppTest.Backend backend = new AppTest.Backend();

    @Test
    public void stepsCountedSavedUploadedAndListenerLeftOnDestroy() throws Exception {
        AppTest.login("20230001", "campus123");
        Context app = RuntimeEnvironment.getApplication();
        final ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        ServiceController<NewStepService> controller = Robolectric.buildService(NewStepService.class).create();
        final NewStepService service = controller.get();
        AppTest.runUntil(() -> sensors.hasListener(service));
        for (float total : new float[]{5000, 5030, 5045}) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)).setValues(new float[]{total}).build());
        }
        AppTest.run(31000);
        assertEquals("45", new StepDataManager().queryCurrentSteps().get(0).getStep_count());
        controller.startCommand(0, 1);
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!upload.getComponent().getClassName().equals(UploadStepService.class.getName())) {
            upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        Robolectric.buildService(UploadStepService.class, upload).create().startCommand(0, 1);
        AppTest.runUntil(() -> new StepDataManager().queryStepsToUpload().isEmpty());
        assertTrue(StubServer.collection("stepUploads").get(0).toString().contains("\\\"step_count\\\":\\\"45\\\""));
        controller.destroy();
        assertFalse(sensors.hasListener(service));
    }

    @Test
    public void stepDetectorCountsEachStep() throws Exception {
        AppTest.login("20230001", "campus123");
        final ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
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
        VpnProvider.getInstance().promptVpnLogin();
        AppTest.run(200);
        Intent prompt = AppTest.nextStarted();
        assertEquals(VpnOperateActivity.class.getName(), prompt.getComponent().getClassName());
        Activity login = AppTest.open(prompt);
        ((TextView) login.findViewById(R.id.vpn_account)).setText("vpnuser");
        ((TextView) login.findViewById(R.id.vpn_password)).setText("vpn-secret");
        login.findViewById(R.id.vpn_login).performClick();
        AppTest.run(200);
        assertTrue(login.isFinishing());
        assertTrue(VpnProvider.isConnected());
        assertEquals("vpnuser", VpnAccountStore.getSavedAccount());
        assertFalse(VpnAccountStore.getPrefs("xxf_vpn_info").getAll().toString().contains("vpn-secret"));
        // signed in: no second prompt
        Thread.sleep(3100);
        VpnProvider.getInstance().promptVpnLogin();
        AppTest.run(200);
        assertEquals(null, AppTest.nextStarted());
        final AtomicBoolean finished = new AtomicBoolean();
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
}
