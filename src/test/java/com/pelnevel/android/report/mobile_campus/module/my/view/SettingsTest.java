package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.base.messaging.FontScale;
import com.pelnevel.android.lyyd.report.baseapp.core.config.storage.path.PathConfig;
import com.pelnevel.android.report.mobile_campus.AppTest;
import com.pelnevel.android.report.mobile_campus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public AppTest.Backend backend = new AppTest.Backend();

    static Activity settings() throws Exception {
        Activity main = MyPageTest.myTab();
        main.findViewById(R.id.tvSetting).performClick();
        Activity s = AppTest.open(AppTest.nextStarted());
        AppTest.run(200);
        return s;
    }

    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(com.pelnevel.android.lyyd.report.baselibrary.R.id.dialog_confirm).performClick();
        AppTest.run(300);
    }

    @Test
    public void settingsRows() throws Exception {
        AppTest.login("20230001", "campus123");
        new File(PathConfig.getCachePath()).mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(new File(PathConfig.getCachePath(), "c.bin"), "rw")) {
            f.setLength(3 * 1024 * 1024);
        }
        System.out.println("T0 " + System.currentTimeMillis());
        Activity s = settings();
        System.out.println("T1 " + System.currentTimeMillis());
        TextView cache = s.findViewById(R.id.cachesize);
        assertEquals("3MB", cache.getText().toString());
        s.findViewById(R.id.clean_cache).performClick();
        confirm();
        assertEquals("0.0KB", cache.getText().toString());
        assertEquals(0, new File(PathConfig.getCachePath()).list().length);

        s.findViewById(R.id.update).performClick();
        AppTest.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        s.findViewById(R.id.feedback).performClick();
        Intent page = AppTest.nextStarted();
        assertEquals(AppConstants.APP_WEB_PAGE, page.getComponent().getClassName());

        s.findViewById(R.id.font_size).performClick();
        Activity font = AppTest.open(AppTest.nextStarted());
        ((SeekBar) font.findViewById(R.id.sbFontSize)).setProgress(4);
        assertEquals(5, FontScale.getScaleIndex());

        System.out.println("URGENT vis " + s.findViewById(R.id.llUrgentMessage).getVisibility() + " " + com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo.getInstance().getSystemSwitch() + " t=" + System.currentTimeMillis());
        s.findViewById(R.id.scUrgentMessage).performClick();
        System.out.println("DIALOG " + ShadowDialog.getLatestDialog());
        confirm();
        assertFalse(Hawk.get("isOpenUrgentMessage", true));
    }
}
