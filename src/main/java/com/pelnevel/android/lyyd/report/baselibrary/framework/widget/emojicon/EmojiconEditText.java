/*
 * Only passes the inflation constructor through to AppCompatEditText, so any emoji entered are
 * ordinary text characters.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emojicon;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Text input that takes emoji.
 */
public class EmojiconEditText extends AppCompatEditText {

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
