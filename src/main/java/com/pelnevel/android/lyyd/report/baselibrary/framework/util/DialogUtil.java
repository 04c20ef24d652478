/*
 * Keeps one app-wide loading dialog in a static field, tied to the Activity found by unwrapping a
 * Context, and adds keyboard, error-dialog and status-bar helpers for pages. showLoading reuses
 * the dialog or replaces it depending on which Activity owns it. dismiss closes it only for the
 * page that owns it, while dismissLoading closes it whatever the page.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.pelnevel.android.lyyd.report.baselibrary.R;

/**
 * The app's single loading dialog (one at a time, owned by the page that opened it) plus keyboard
 * and status bar helpers.
 */
public final class DialogUtil {

    /**
     * Holds at most one dialog; dismissLoading clears it before dismissing, so a failing dismiss
     * still leaves it empty.
     */
    private static Dialog loadingDialog;

    private DialogUtil() {
    }

    /**
     * Follows getBaseContext through wrappers, such as a themed wrapper around an Activity, until
     * it reaches an Activity; an application context or null gives null.
     */
    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static void showLoading(Context context) {
        showLoading(context, true);
    }

    /**
     * Shows the loading dialog over the page of context; an already open one is kept.
     */
    public static void showLoading(Context context, boolean cancelable) {
        Activity activity = activityOf(context);
        // With no Activity, or one that is finishing, there is no live window to attach to, so
        // nothing is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A dialog already open for the same page only takes the new cancelable flag; one open for
        // another page is closed first, so the field never holds two.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // The dialog's context can be a wrapper around its Activity, which is why it is
            // unwrapped rather than compared directly.
            if (activityOf(loadingDialog.getContext()) == activity) {
                loadingDialog.setCancelable(cancelable);
                return;
            }
            dismissLoading();
        }
        Dialog dialog = new Dialog(activity, R.style.FrameworkLoadingDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.framework_dialog_loading);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        loadingDialog = dialog;
        dialog.show();
    }

    public static boolean isLoadingShowing() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    public static void dismissLoading() {
        Dialog dialog = loadingDialog;
        loadingDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
                // the window may already be gone with its page
            }
        }
    }

    /**
     * Dismisses the loading dialog only when it belongs to the page of context.
     */
    public static void dismiss(Context context) {
        // A context with no Activity never matches, because the stored dialog was always created
        // from an Activity.
        if (loadingDialog != null && activityOf(loadingDialog.getContext()) == activityOf(context)) {
            dismissLoading();
        }
    }

    /**
     * Tells the user the request failed (network or server).
     */
    public static void showErrorDialog(Activity activity, boolean cancelable) {
        // The error dialog is not kept in loadingDialog; each call opens a new one.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.network_or_service_error)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.framework_ok, null)
                .show();
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // Without a focused view, the decor view supplies the window token that
            // hideSoftInputFromWindow needs.
            focus = activity.getWindow().getDecorView();
        }
        hideSoftInput(activity, focus);
    }

    public static void hideSoftInput(Context context) {
        Activity activity = activityOf(context);
        if (activity != null) {
            hideKeyboard(activity);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // Focus is requested first because the input method is shown for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Dark status bar icons (for light backgrounds) when darkMode, light icons otherwise.
     */
    public static void setStatusBarMode(Activity activity, boolean darkMode) {
        // The light status bar flag exists from API 23 (M); older versions keep their default
        // icons.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // The current flags are read and changed bit by bit, so other system UI flags set by the
        // page survive.
        int flags = decor.getSystemUiVisibility();
        if (darkMode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
