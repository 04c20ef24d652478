/*
 * Fills every instance of the home-screen widget with identical RemoteViews that show today's
 * month and day and launch the app on tap. onUpdate handles the system's update calls. onReceive
 * also handles a bare update broadcast without widget ids and the app's WIDGET_ENABLE and
 * WIDGET_DISABLE actions. For those, it looks up all of this provider's widget ids and runs
 * onUpdate itself.
 */
package com.pelnevel.android.lyyd.timetable.widget.desk;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.pelnevel.android.lyyd.report.baseapp.core.config.constant.BroadcastActions;
import com.pelnevel.android.lyyd.timetable.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Home-screen timetable widget: shows today's date and opens the app when tapped. The app's
 * WIDGET_ENABLE (login) and WIDGET_DISABLE (logout) broadcasts refresh it.
 */
public class WidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, buildViews(context));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive already routes an update broadcast that carries ids to onUpdate, which
        // is why the check below only takes one without ids.
        super.onReceive(context, intent);
        // the app's own broadcasts at login and logout (BroadcastActions) refresh the widgets too
        String action = intent.getAction();
        // && binds tighter than ||, so this reads as (update without ids) or enable or disable.
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action) && !intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)
                || BroadcastActions.WIDGET_ENABLE.equals(action) || BroadcastActions.WIDGET_DISABLE.equals(action)) {
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            if (manager != null) {
                int[] ids = manager.getAppWidgetIds(new ComponentName(context, WidgetProvider.class));
                // With no widget placed, the lookup yields no ids and nothing is updated.
                if (ids != null && ids.length > 0) {
                    onUpdate(context, manager, ids);
                }
            }
        }
    }

    private RemoteViews buildViews(Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.timetable_desk_widget);
        // Two-digit month and day joined by a dash, in the default locale. The text is fixed when
        // the views are built and changes only at the next update.
        views.setTextViewText(R.id.tv_widget_date, new SimpleDateFormat("MM-dd").format(new Date()));
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.layout_widget, pendingIntent);
        }
        return views;
    }
}
