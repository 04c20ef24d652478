/*
 * Holds the user's font-scale index in memory and in AppPreferences, and maps indexes 1 to 5 to
 * text-size multipliers.
 */
package com.pelnevel.android.lyyd.base.messaging;

import com.pelnevel.android.lyyd.base.preference.AppPreferences;

public class FontScale {

    /**
     * Read once when the class loads; setScaleIndex keeps this field and the stored value in step.
     */
    private static int scaleIndex = AppPreferences.getInt("currentUserFontScale");

    public static float getCurrentScale() {
        return scaleFor(scaleIndex);
    }

    public static int getScaleIndex() {
        return scaleIndex;
    }

    public static void setScaleIndex(int scaleIndex) {
        FontScale.scaleIndex = scaleIndex;
        AppPreferences.putInt("currentUserFontScale", scaleIndex);
    }

    public static int getMaxIndex() {
        return 5;
    }

    public static int getDefaultIndex() {
        return 4;
    }

    public static float scaleFor(int i) {
        float scale = 1.05f;
        // Indexes outside 1 to 5 keep the starting 1.05, the same as index 2. The default index 4
        // gives 1.35.
        switch (i) {
            case 5:
                scale = 1.5f;
                break;
            case 4:
                scale = 1.35f;
                break;
            case 3:
                scale = 1.25f;
                break;
            case 2:
                scale = 1.05f;
                break;
            case 1:
                scale = 0.9f;
                break;
        }
        return scale;
    }
}
