package com.pelnevel.android.lyyd.school.helper;

import android.content.Context;

import com.amap.api.services.core.ServiceSettings;

/**
 * Sets up the campus map module once the user is logged in: the map search service talks
 * Chinese over HTTPS with 15 s timeouts.
 */
public class SchoolInitializer {

    private static boolean initialized;

    public static synchronized void init(Context context) {
        if (initialized || context == null) {
            return;
        }
        ServiceSettings settings = ServiceSettings.getInstance();
        settings.setLanguage(ServiceSettings.CHINESE);
        settings.setProtocol(ServiceSettings.HTTPS);
        settings.setConnectionTimeOut(15000);
        settings.setSoTimeOut(15000);
        initialized = true;
    }
}
