/*
 * Handles left and right scroll requests for home-screen widgets. Each request carries the widget
 * id as a string extra. The service looks up which provider owns that widget and moves a
 * per-widget position counter stored in private shared preferences. It then asks that provider to
 * redraw the widget. Requests are handled one at a time on the IntentService worker thread.
 */
package bbc.mobile.news.v3.appwidget;

import android.app.IntentService;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class WidgetService extends IntentService {

    private static final String ACTION_WIDGET_LEFT =
            WidgetService.class.getCanonicalName() + ".widgetLeft";

    private static final String ACTION_WIDGET_RIGHT =
            WidgetService.class.getCanonicalName() + ".widgetRight";

    private static final String EXTRA_SYNC_STATUS = "extraSyncStatus";

    public static Intent scrollWidgetLeft(Context context) {
        return new Intent(context, WidgetService.class).setAction(ACTION_WIDGET_LEFT);
    }

    public static Intent scrollWidgetRight(Context context) {
        return new Intent(context, WidgetService.class).setAction(ACTION_WIDGET_RIGHT);
    }

    public WidgetService() {
        super("SyncEventService");
        // With redelivery on, an intent whose handling is cut short by the process being killed is
        // delivered again when the service restarts.
        setIntentRedelivery(true);
        
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (ACTION_WIDGET_LEFT.equals(intent.getAction())
                || ACTION_WIDGET_RIGHT.equals(intent.getAction())) {
            
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this);
            String appWidgetId = intent.getStringExtra(AppWidgetManager.EXTRA_APPWIDGET_ID);
            
            // If the id extra is missing, the request is dropped and nothing is updated.
            if (appWidgetId != null) {
                AppWidgetProviderInfo appWidgetInfo =  widgetManager.getAppWidgetInfo(Integer.valueOf(appWidgetId));
                // A widget id that is no longer bound to any provider ends the request.
                if (appWidgetInfo == null) {
                    return;
                }
                final String providerName = appWidgetInfo.provider.getClassName();

                SharedPreferences pref = getSharedPreferences("widget_shared_position", Context.MODE_PRIVATE);
                // The counter starts at 0 and has no bounds here, so repeated left scrolls make it
                // negative.
                int position = pref.getInt(appWidgetId, 0);

                if (ACTION_WIDGET_RIGHT.equals(intent.getAction())) {
                    position++;
                } else {
                    position--;
                }

                // commit() writes synchronously, so the new position is saved before the redraw is
                // requested.
                pref.edit().putInt(String.valueOf(appWidgetId), position).commit();
                forceWidgetUpdate(this, appWidgetId, providerName);
            }
        }
    }

    /**
     * A provider class name that matches none of the three known providers is ignored.
     */
    public static void forceWidgetUpdate(Context context, String appWidgetId, String providerName) {
        if(GridViewWidgetProvider.class.getName().equals(providerName)) {
            GridViewWidgetProvider.forceWidgetUpdate(context, Integer.valueOf(appWidgetId));
        }
        else if(HeadlineViewWidgetProvider.class.getName().equals(providerName)) {
            HeadlineViewWidgetProvider.forceWidgetUpdate(context, Integer.valueOf(appWidgetId));
        }
        else if(StackViewWidgetProvider.class.getName().equals(providerName)) {
            StackViewWidgetProvider.forceWidgetUpdate(context, Integer.valueOf(appWidgetId));
        }
    }
}
