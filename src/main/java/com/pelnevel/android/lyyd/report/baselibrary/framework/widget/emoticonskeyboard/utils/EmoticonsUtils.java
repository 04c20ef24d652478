/*
 * Turns a fixed table of code points into strings in table order and wraps them in a builder set
 * to seven columns.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emoticonskeyboard.utils;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emoticonskeyboard.EmoticonsKeyBoardBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's emoticon set (Unicode emoji, so they travel as plain text).
 */
public final class EmoticonsUtils {

    /**
     * Character.toChars turns values above 0xFFFF into two Java chars (a surrogate pair), so an
     * item's length() may be 1 or 2.
     */
    private static final int[] CODE_POINTS = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609, 0x1F60A, 0x1F60B,
            0x1F60C, 0x1F60D, 0x1F60E, 0x1F60F, 0x1F610, 0x1F612, 0x1F613, 0x1F614, 0x1F616, 0x1F618,
            0x1F61A, 0x1F61C, 0x1F61D, 0x1F61E, 0x1F620, 0x1F621, 0x1F622, 0x1F623, 0x1F624, 0x1F625,
            0x1F628, 0x1F629, 0x1F62A, 0x1F62B, 0x1F62D, 0x1F630, 0x1F631, 0x1F632, 0x1F633, 0x1F635,
            0x1F637, 0x1F44D, 0x1F44E, 0x1F44F, 0x1F64F, 0x1F4AA, 0x1F389, 0x1F339, 0x2764, 0x1F494
    };

    private EmoticonsUtils() {
    }

    public static List<String> getEmoticons() {
        List<String> list = new ArrayList<>(CODE_POINTS.length);
        for (int cp : CODE_POINTS) {
            list.add(new String(Character.toChars(cp)));
        }
        return list;
    }

    /**
     * The context is not read; each call builds a new list and a new builder.
     */
    public static EmoticonsKeyBoardBuilder getBuilder(Context context) {
        return new EmoticonsKeyBoardBuilder().addEmoticons(getEmoticons()).setColumns(7);
    }
}
