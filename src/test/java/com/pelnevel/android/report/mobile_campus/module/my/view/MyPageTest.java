package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.report.mobile_campus.AppTest;
import com.pelnevel.android.report.mobile_campus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

    @Rule
    public AppTest.Backend backend = new AppTest.Backend();

    /** Opens the main screen by its route and clicks the "my" tab. */
    static Activity myTab() throws Exception {
        Activity main = AppTest.open(new Intent().setClassName(RuntimeEnvironment.getApplication(), AppConstants.MAIN_PAGE));
        AppTest.run(300);
        main.findViewById(R.id.layoutMyPage).performClick();
        AppTest.run(200);
        return main;
    }

    @Test
    public void myPageShowsUserAndLeadsToItsScreens() throws Exception {
        AppTest.login("20230001", "campus123");
        Activity main = myTab();
        assertEquals("20230001", ((TextView) main.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("/计算机学院", ((TextView) main.findViewById(R.id.tvUserDepartment)).getText().toString());
        main.findViewById(R.id.tvSetting).performClick();
        assertEquals(SettingActivity.class.getName(), AppTest.nextStarted().getComponent().getClassName());
        main.findViewById(R.id.tvFileManager).performClick();
        assertEquals(FileManagerActivity.class.getName(), AppTest.nextStarted().getComponent().getClassName());
    }
}
