package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

import java.io.File;
import java.util.Locale;

/**
 * Intents that open a local file in another app, and the Uri handed to other apps for a file.
 */
public final class FileOpenUtil {

    private FileOpenUtil() {
    }

    /**
     * ACTION_VIEW intent for the file with its MIME type; null when the path is empty or the
     * file is missing.
     */
    public static Intent getOpenIntent(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        if (!file.isFile()) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(getFileUri(intent, filePath), getMimeType(file.getName()));
        return intent;
    }

    /** MIME type from the file extension, "*&#47;*" when unknown. */
    public static String getMimeType(String fileName) {
        int dot = fileName.lastIndexOf('.');
        if (dot >= 0 && dot < fileName.length() - 1) {
            String ext = fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            if (type != null) {
                return type;
            }
        }
        return "*/*";
    }

    /**
     * content:// Uri through the app's FileProvider ("&lt;package&gt;.fileprovider") with read and
     * write grants added to intent; file:// when no provider serves the file.
     */
    public static Uri getFileUri(Intent intent, String filePath) {
        File file = new File(filePath);
        Context context = BaselibarayApplication.getApplication();
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                return uri;
            } catch (RuntimeException ignored) {
                // no provider registered for this path
            }
        }
        return Uri.fromFile(file);
    }
}
