package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens pages by name. A name is either a full class name or a route such as "/main/NewsActivity",
 * whose last segment is the simple name of an activity declared in the manifest. Unknown names
 * open nothing and return false.
 */
public final class IntentUtil {

    private static final Map<String, String> RESOLVED = new HashMap<>();

    private IntentUtil() {
    }

    /**
     * The activity class name a page name stands for, or null.
     */
    public static synchronized String resolve(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return null;
        }
        String cached = RESOLVED.get(name);
        if (cached != null) {
            return cached;
        }
        String found = null;
        String simple = name.substring(name.lastIndexOf('/') + 1);
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities != null) {
                for (ActivityInfo activity : info.activities) {
                    if (activity.name.equals(name) || activity.name.equals(simple)
                            || activity.name.endsWith("." + simple)) {
                        found = activity.name;
                        break;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // falls back to the class lookup below
        }
        if (found == null && name.indexOf('.') > 0 && name.indexOf('/') < 0) {
            try {
                Class.forName(name);
                found = name;
            } catch (ClassNotFoundException ignored) {
                // not a class either
            }
        }
        if (found != null) {
            RESOLVED.put(name, found);
        } else {
            LogUtil.error(IntentUtil.class, "no page for name " + name);
        }
        return found;
    }

    /**
     * An intent for the page, or null when the name is unknown.
     */
    public static Intent createIntent(Context context, String name, Bundle extras) {
        String className = resolve(context, name);
        if (className == null) {
            return null;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(), className));
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static boolean startActivity(Context context, String name, Bundle extras) {
        Intent intent = createIntent(context, name, extras);
        if (intent == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * Opens the page from the application (the top page when there is one).
     */
    public static boolean startActivity(String name, Bundle extras) {
        BaselibarayApplication application = BaselibarayApplication.getApplication();
        if (application == null) {
            return false;
        }
        Context context = application.getTopActivity();
        if (context == null) {
            context = application;
        }
        return startActivity(context, name, extras);
    }

    public static boolean startActivityForResultByName(Activity activity, String name, Bundle extras, int requestCode) {
        Intent intent = createIntent(activity, name, extras);
        if (intent == null) {
            return false;
        }
        activity.startActivityForResult(intent, requestCode);
        return true;
    }
}
