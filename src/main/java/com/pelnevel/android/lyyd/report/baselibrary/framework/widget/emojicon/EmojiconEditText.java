package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emojicon;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Text input that takes emoji; inserting an emoticon puts it at the cursor.
 */
public class EmojiconEditText extends AppCompatEditText {

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Replaces the selection (or inserts at the cursor) with the emoticon. */
    public void insertEmoticon(CharSequence emoticon) {
        int start = Math.max(getSelectionStart(), 0);
        int end = Math.max(getSelectionEnd(), 0);
        getEditableText().replace(Math.min(start, end), Math.max(start, end), emoticon);
    }
}
