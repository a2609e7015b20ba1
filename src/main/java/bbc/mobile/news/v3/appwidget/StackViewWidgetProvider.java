package bbc.mobile.news.v3.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.RemoteViews;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.app.TopLevelActivity;

import java.util.HashMap;

/**
 * Provider for the stack widget. Item views come from StackWidgetService; this class only wires
 * the adapter, the empty view and the tap template.
 */
public class StackViewWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (final int appWidgetId : appWidgetIds) {
            // Get references to views
            final RemoteViews widget = new RemoteViews(context.getPackageName(), R.layout.widget_stackview);

        // Set up the intent that starts the StackWidgetService, which will
            // provide the views for this collection.
            final Intent intent = new Intent(context, StackWidgetService.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Putting the intent's own URI into its data makes the adapter intent differ per
            // widget id. Extras are ignored by Intent.filterEquals, so without this the widgets
            // could share one adapter.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
            // Set the remote adapter up
            widget.setRemoteAdapter(R.id.stackWidgetView, intent);
            // set the empty view that will be displayed if the stack view is empty
            widget.setEmptyView(R.id.stackWidgetView, R.id.stackWidgetEmptyView);

            // Intent to launch the app
            final Intent viewIntent = new Intent(context, TopLevelActivity.class);
            viewIntent.setAction(Intent.ACTION_VIEW);
                viewIntent.putExtra("mimeType", "bbc.mobile.news.item");
            viewIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

            // Template for item taps, one per widget through the request code. Each item view adds
            // its own fill-in intent in StackWidgetService, whose article screen replaces this one.
            final PendingIntent viewPendingIntent = PendingIntent.getActivity(context, appWidgetId, viewIntent, Intent.FILL_IN_COMPONENT);

        // Set the pending intent template to launch the app
            widget.setPendingIntentTemplate(R.id.stackWidgetView, viewPendingIntent);

            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, widget);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Refreshes the stack items first, then sends an update broadcast to this provider for just
     * this id.
     */
    public static void forceWidgetUpdate(Context context, int appWidgetId) {
        // force update of list items
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, R.id.stackWidgetView);
        // force update
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(context, StackViewWidgetProvider.class))
                .setPackage(context.getPackageName())
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId}));
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // The topic is read before it is removed so the analytics event can include it. Id and
        // name may be null if none was saved.
        final SharedPreferences prefsId = context.getSharedPreferences("widget_shared_id", Context.MODE_PRIVATE);
        final SharedPreferences prefsName = context.getSharedPreferences("widget_shared_name", Context.MODE_PRIVATE);
        for (int i : appWidgetIds) {
            final String id = prefsId.getString(String.valueOf(i), null);
            final String name = prefsName.getString(String.valueOf(i), null);
            final HashMap<String, String> labels = new HashMap<String, String>();
            labels.put("widget_style", "stack");
            labels.put("topic_id", id);
            labels.put("topic_name", name);

            BBCNewsApp.get().getAnalyticsManager().sendAction("remove", "widget", labels);

            prefsId.edit().remove(String.valueOf(i)).commit();
            prefsName.edit().remove(String.valueOf(i)).commit();
        }
    }
}
