package com.pelnevel.android.lyyd.report.baselibrary.framework.util.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

/**
 * Shares a page through the system share sheet (title, description and link as text).
 */
public final class ShareHelper {

    private ShareHelper() {
    }

    /**
     * @param imageUrl    picture of the page (kept in the text when given)
     * @param title       page title
     * @param url         page address
     * @param description short text
     */
    public static void share(String imageUrl, String title, String url, String description) {
        Activity top = BaselibarayApplication.getApplication().getTopActivity();
        Context context = top != null ? top : BaselibarayApplication.getApplication();
        StringBuilder text = new StringBuilder();
        append(text, title);
        append(text, description);
        append(text, url);
        append(text, imageUrl);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (!TextUtils.isEmpty(title)) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        Intent chooser = Intent.createChooser(send, title);
        if (top == null) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    private static void append(StringBuilder text, String part) {
        if (!TextUtils.isEmpty(part)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(part);
        }
    }
}
