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
import bbc.mobile.news.v3.managers.PolicyManager;

import java.util.HashMap;

/**
 * Builds the home-screen grid widget. Each widget's config lives in two private preference files
 * keyed by the widget id as a string: "widget_shared_name" holds the title and "widget_shared_id"
 * holds the collection id. onDeleted removes both entries.
 */
public class GridViewWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {

            // Create remote view
            RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_gridview);

            // Set remote list view adapter service
            Intent intent = new Intent(context, GridWidgetService.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // When intents are compared, the extras are ignored, so we need to embed the extras
            // into the data so that the extras will not be ignored.
            intent.setData(Uri.parse("/widget/" + appWidgetId));
            rv.setRemoteAdapter(R.id.widget_news_list, intent);

            // the empty view is displayed when the collection has no items. It should be a sibling
            // of the collection view.
            rv.setEmptyView(R.id.widget_news_list, R.id.stackWidgetEmptyView);

            //Set widget title based on config saved
            SharedPreferences sharedPrefName = context.getSharedPreferences("widget_shared_name", Context.MODE_PRIVATE);
            String title = sharedPrefName.getString(String.valueOf(appWidgetId), context.getString(R.string.navigation_top_stories));
            rv.setTextViewText(R.id.widget_title, title);

            // Here we setup the title on click
            SharedPreferences sharedPrefId = context.getSharedPreferences("widget_shared_id", Context.MODE_PRIVATE);
            // With no saved entry this falls back to the top-stories display string, not a uri.
            String parentId = sharedPrefId.getString(String.valueOf(appWidgetId), context.getString(R.string.navigation_top_stories));
            String collectionUri = parentId;
            // The stored my-news id differs from the uri the activity opens. GridWidgetService
            // applies the same mapping, so keep both in step.
            if ("/newsapps/my_news".equals(collectionUri)) {
                collectionUri = "/newsapps/news/my_news";
            }

            // Most read and most watched get no title click action.
            if ("/newsapps/most_read".equals(collectionUri) || "/newsapps/most_watched".equals(collectionUri)) {
                collectionUri = null;
            }

            if (collectionUri != null) {
                Intent titleIntent = new Intent(context, TopLevelActivity.class);
                titleIntent.setAction(Intent.ACTION_VIEW);
                titleIntent.putExtra("mimeType", "bbc.mobile.news.collection");
                titleIntent.putExtra("uri", collectionUri);
                titleIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                titleIntent.setData(Uri.parse(PolicyManager.get().getModel().getTopStoriesId()));
                // PendingIntents match on the intent (extras ignored) plus request code, and flag
                // 0 keeps the first match's extras. Every title intent carries the same data, so
                // the collection id's hash is what tells collections apart. Two widgets on the
                // same collection share one PendingIntent.
                PendingIntent titlePending = PendingIntent.getActivity(context, parentId.hashCode(), titleIntent, 0);
                rv.setOnClickPendingIntent(R.id.widget_title, titlePending);
            }

            // Here we setup the a pending intent template. Individuals items of a collection
            // Cannot setup their own pending intents, instead, the collection as a whole can
            // Setup a pending intent template, and the individual items can set a fillInIntent
            // To create unique before/after states.
            Intent breakingIntent = new Intent(context, TopLevelActivity.class);
            breakingIntent.setAction(Intent.ACTION_VIEW);
            breakingIntent.putExtra("mimeType", "bbc.mobile.news.item");
            breakingIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // FILL_IN_COMPONENT: a story's fill-in intent names the article screen that opens it.
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    appWidgetId, breakingIntent, Intent.FILL_IN_COMPONENT);
            rv.setPendingIntentTemplate(R.id.widget_news_list, pendingIntent);

            // Set on click title "BBC"
            final Intent topShortIntent = new Intent(context, TopLevelActivity.class);
            topShortIntent.setAction(Intent.ACTION_VIEW);
            topShortIntent.putExtra("mimeType", "bbc.mobile.news.collection");
            topShortIntent.putExtra("uri", PolicyManager.get().getModel().getTopStoriesId());
            topShortIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            topShortIntent.setData(Uri.parse(PolicyManager.get().getModel().getTopStoriesId()));
            // This uses the same request code as the item template, but this intent has data and
            // that one has none, so they stay separate PendingIntents.
            PendingIntent topPending = PendingIntent.getActivity(context, appWidgetId, topShortIntent, 0);
            rv.setOnClickPendingIntent(R.id.bbc_blocks, topPending);

            appWidgetManager.updateAppWidget(appWidgetId, rv);
        }
    }

    /**
     * Marks this widget's list stale so its factory reloads through onDataSetChanged. It then
     * sends an update broadcast aimed only at this provider and this widget id, so onUpdate
     * rebuilds its views.
     */
    public static void forceWidgetUpdate(Context context, int appWidgetId) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_news_list);
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(context, GridViewWidgetProvider.class))
                .setPackage(context.getPackageName())
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId});
        context.sendBroadcast(intent);
    }

    @Override
    public void onDeleted(final Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);

        final SharedPreferences sharedPrefIds = context.getSharedPreferences("widget_shared_id", Context.MODE_PRIVATE);
        final SharedPreferences sharedPrefName = context.getSharedPreferences("widget_shared_name", Context.MODE_PRIVATE);

        for (int id : appWidgetIds) {

            // Read before removal so the analytics event still has the topic. Both values are null
            // for a widget that was never configured.
            String contentId = sharedPrefIds.getString(String.valueOf(id), null);
            String contentName = sharedPrefName.getString(String.valueOf(id), null);

            HashMap<String, String> dimensions = new HashMap<String, String>();
            dimensions.put("widget_style", "list");
            dimensions.put("topic_id", contentId);
            dimensions.put("topic_name", contentName);

            BBCNewsApp.get().getAnalyticsManager().sendAction("remove", "widget", dimensions);

            // Remove the preference for the widget
            sharedPrefIds.edit().remove(String.valueOf(id)).commit();
            sharedPrefName.edit().remove(String.valueOf(id)).commit();
        }
    }
}
