package com.amap.api.maps;

/**
 * Stand-in for AMap 3D map's MapsInitializer: takes the map API key the map SDK is set up with
 * (no map is drawn in this project).
 */
public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static void setApiKey(String apiKey) {
    }
}
