/*
 * Builds a SENDTO intent with an smsto address and starts it.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the messaging app addressed to a number.
 */
public final class SmsUtil {

    private SmsUtil() {
    }

    public static void sendSms(Context context, String phone) {
        if (context == null) {
            return;
        }
        // A null or empty number still opens the app, with the bare address "smsto:". Any other
        // number is trimmed first.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (TextUtils.isEmpty(phone) ? "" : phone.trim())));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
