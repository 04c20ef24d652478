/*
 * Drives the app from launch to login under Robolectric with native graphics, against the stub
 * backend. It builds the launcher activity and accepts the consent dialog. Then it repeatedly runs
 * the main looper and opens whatever activity the app started, for up to three screens. On the
 * last screen reached it clicks three tabs, and it builds the login screen directly. Every capture
 * goes through show, which prints the visible non-empty texts and writes a PNG named after the
 * numbered step. The stub server starts first and is stopped in a finally block, so a failure
 * midway still stops it.
 */
package com.pelnevel.android.report.mobile_campus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.module.launch.view.CommonLaunchActivity;
import com.pelnevel.android.report.mobile_campus.module.launch.view.MobileCampusLoginNewActivity;
import com.pelnevel.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start run (README, "Start"): with the stub backend up, launches the launcher activity as
 * Android would, follows the screens the app opens by itself, then the main screen's tabs and the
 * login screen, prints what each one shows and writes a PNG of it to target/screens. Not part of the
 * test suite (its name ends in Run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartRun {

    @Test
    public void start() throws Exception {
        // Started before any activity exists, so requests made during setup reach the stub.
        System.out.println("stub server: " + StubServer.start());
        try {
            // setup() takes the activity through create, start and resume and makes it visible, so
            // its window has a decor view to draw.
            Activity launch = Robolectric.buildActivity(CommonLaunchActivity.class).setup().get();
            show(launch.getWindow().getDecorView(), "1-launch " + launch.getClass().getSimpleName());
            // getLatestDialog returns the most recently created dialog, so the run relies on the
            // launcher having shown one.
            Dialog consent = ShadowDialog.getLatestDialog();
            show(consent.getWindow().getDecorView(), "2-consent dialog");
            // Accepting consent lets the launch continue; follow(2) then gives the app 20 steps of
            // 100 ms of looper time to start its next screen.
            consent.findViewById(R.id.btn_ok).performClick();
            Activity screen = follow(2);
            Activity last = null;
            // Numbering starts at 3 after the launch and consent shots. The loop stops when follow
            // finds no explicit next activity, or after screens 3, 4 and 5; last keeps the final
            // screen for the tab clicks.
            for (int i = 3; screen != null && i < 6; i++) {
                show(screen.getWindow().getDecorView(), i + "-" + screen.getClass().getSimpleName());
                last = screen;
                screen = follow(3);
            }
            // the main screen's other tabs, then the login screen before and after ticking the
            // agreement and showing the password
            for (int tab : new int[] {R.id.layoutMain, R.id.layoutContact, R.id.layoutMyPage}) {
                // Each tab click gets one second of looper time before its capture; every tab shot
                // shares the prefix 5 and differs only by the resource entry name.
                last.findViewById(tab).performClick();
                follow(1);
                show(last.getWindow().getDecorView(), "5-tab " + last.getResources().getResourceEntryName(tab));
            }
            // Built on its own rather than followed, so it is captured wherever the launch flow
            // ended.
            Activity login = Robolectric.buildActivity(MobileCampusLoginNewActivity.class).setup().get();
            show(login.getWindow().getDecorView(), "6-login");
            login.findViewById(R.id.cb_privacy_policy_agree).performClick();
            login.findViewById(R.id.ivEyes).performClick();
            show(login.getWindow().getDecorView(), "7-login agreed and password shown");
        } finally {
            // Runs even when a step throws, so the stub never outlives the run.
            StubServer.stop();
        }
    }

    /** Lets the app's timers and requests run, then starts the activity it asked for, if any. */
    private static Activity follow(int seconds) throws Exception {
        // Each step advances the looper clock 100 ms, so follow(3) covers 3 s of app time. The 20
        // ms real sleep per step gives background threads wall time to post their replies.
        for (int i = 0; i < seconds * 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // Pops only the first recorded start; any later ones stay queued.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // An intent without a component cannot be built here, so it is printed and treated as no
        // next screen.
        if (next == null || next.getComponent() == null) {
            if (next != null) {
                System.out.println("== the app asked the system for: " + next);
            }
            return null;
        }
        // The same intent is passed on, so the new activity sees its extras; asSubclass throws if
        // the name is not an activity.
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void show(View root, String name) throws Exception {
        // Runs queued main-looper tasks so pending updates are applied before texts are read and
        // the view is drawn.
        ShadowLooper.idleMainLooper();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== screen " + name + ":" + texts);
        // Falls back to 1080x1920 when the view has no laid-out size, since createBitmap rejects
        // zero dimensions.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Paints white first so uncovered areas are not transparent in the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File dir = new File("target/screens");
        dir.mkdirs();
        // Spaces become underscores, so "2-consent dialog" becomes
        // target/screens/2-consent_dialog.png, relative to the working directory.
        File file = new File(dir, name.replace(' ', '_') + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   written " + file);
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not visible hides its whole subtree, so the recursion stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields extend TextView, so their labels and contents are listed too, in
        // depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n   | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
