/*
 * Keeps a stored widget-enabled flag and drives a repeating alarm that starts a service to update
 * every widget. initWidgetEnabledFlag seeds the flag from the grid, headline and stack widgets,
 * but only while no value is stored. scheduleWidgetAlarm sets the alarm only when the flag is
 * true, and unscheduleWidgetAlarm cancels it. Both build the same service pending intent with
 * request code 0, which lets the cancel match the scheduled alarm.
 */
package bbc.mobile.news.v3.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.SystemClock;

import bbc.mobile.news.v3.appwidget.GridViewWidgetProvider;
import bbc.mobile.news.v3.appwidget.HeadlineViewWidgetProvider;
import bbc.mobile.news.v3.appwidget.StackViewWidgetProvider;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;

public class WidgetAlarmUtils {
    private final static String TAG = WidgetAlarmUtils.class.getSimpleName();

    public static void initWidgetEnabledFlag(Context context) {

        // Only derive the flag from the existing widgets when it has not been stored yet.
        if (!SharedPreferencesManager.hasWidgetEnabledKey()) {

            int gridWidgets[] = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, GridViewWidgetProvider.class));
            int headlineWidgets[] = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, HeadlineViewWidgetProvider.class));
            int stackWidgets[] = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, StackViewWidgetProvider.class));

            // One widget of any kind is enough, e.g. 0 + 1 + 0 = 1 stores true.
            int widgets = gridWidgets.length + headlineWidgets.length + stackWidgets.length;

            if (widgets > 0) {
                SharedPreferencesManager.setWidgetEnabled(true);
            } else {
                SharedPreferencesManager.setWidgetEnabled(false);
            }
        }
    }

    public static void scheduleWidgetAlarm(final Context context) {

        if (SharedPreferencesManager.getWidgetEnabled()) {

            try {
                // ALARM_SERVICE is a static constant, read here through the instance.
                AlarmManager alarmManager = (AlarmManager)context.getSystemService(context.ALARM_SERVICE);

                // ELAPSED_REALTIME does not wake the device. The first run is due at once, and the
                // interval is the stored period in milliseconds. Repeating with a matching intent
                // replaces any earlier alarm.
                alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME,
                        SystemClock.elapsedRealtime(),
                        Long.valueOf(SharedPreferencesManager.getWidgetUpdatePeriod()),
                        PendingIntent.getService(context, 0, CommonManager.get().getSyncEventIntents().updateAllWidgets(context), PendingIntent.FLAG_UPDATE_CURRENT)
                );

            } catch (SecurityException se) {
                // The exception is only logged, so the alarm stays unset with no error passed to
                // the caller.
                BBCLog.e(TAG, se.getMessage());
            }
        }
    }

    public static void unscheduleWidgetAlarm(final Context context) {
        BBCLog.d(TAG, "unscheduleWidgetAlarm");

        // Unlike scheduling, this does not check the widget-enabled flag.
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(context.ALARM_SERVICE);

        alarmManager.cancel(PendingIntent.getService(context, 0, CommonManager.get().getSyncEventIntents().updateAllWidgets(context), PendingIntent.FLAG_UPDATE_CURRENT));
    }
}
