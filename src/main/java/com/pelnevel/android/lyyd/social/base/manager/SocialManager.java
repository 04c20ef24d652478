package com.pelnevel.android.lyyd.social.base.manager;

import com.pelnevel.android.lyyd.social.api.SocialApi;

/**
 * Shared state of the campus circle screens while the circle is open; release() drops it when
 * the circle's main screen closes.
 */
public class SocialManager {

    private static SocialApi api;

    public static synchronized SocialApi getApi() {
        if (api == null) {
            api = new SocialApi();
        }
        return api;
    }

    public static synchronized void release() {
        api = null;
    }
}
