package com.amap.api.maps;

import android.content.Context;

/**
 * Stand-in for AMap 3D map's MapsInitializer: holds the map API key (and privacy consent) the map
 * SDK is set up with.
 */
public final class MapsInitializer {

    private static String sApiKey;

    private MapsInitializer() {
    }

    public static synchronized void setApiKey(String apiKey) {
        sApiKey = apiKey;
    }

    public static synchronized String getApiKey() {
        return sApiKey;
    }

    public static void initialize(Context context) {
    }
}
