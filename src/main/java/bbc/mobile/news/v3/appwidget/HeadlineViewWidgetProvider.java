/*
 * Drives a home-screen widget that shows one headline at a time from a collection chosen for each
 * widget, with arrow buttons, a category label and a tap that opens the item. onUpdate keeps one
 * HeadlineViewHolder per widget id in a static map and calls its update. update reads the widget's
 * stored collection id, reloads the items from the local database, wires the click intents and
 * then renders the item at the stored position. Settings sit in private SharedPreferences files
 * keyed by the widget id as a string. forceWidgetUpdate re-enters this path for one widget, and
 * onDeleted drops the id and name entries.
 */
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
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.managers.PolicyManager;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemContentFormat;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.model.content.TrevorItem;
import bbc.mobile.news.v3.common.util.BBCLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HeadlineViewWidgetProvider extends AppWidgetProvider {
    private final static String TAG = HeadlineViewWidgetProvider.class.getSimpleName();

    /**
     * Holders live as long as the process, so each widget reuses the same RemoteViews and item
     * list across updates; a new process starts with an empty map and rebuilds holders on the next
     * onUpdate.
     */
    private static final HashMap<Integer, HeadlineViewHolder> mHolder = new HashMap<>();

    /**
     * Per-widget state: the RemoteViews pushed to the widget, the last loaded items, and the
     * widget id, which serves as the preference key and as the PendingIntent request code.
     */
    private static class HeadlineViewHolder {
        private final RemoteViews mRemoteViews;
        private final List<ItemContent> mItems = new ArrayList<>();
        private final Context mContext;
        private final int mAppWidgetId;

        public HeadlineViewHolder(Context context, RemoteViews remoteViews, final int appWidgetId) {
            mContext = context;
            mAppWidgetId = appWidgetId;
            mRemoteViews = remoteViews;
            // This placeholder stays on the headline view until updateView finds an item to show.
            mRemoteViews.setTextViewText(R.id.headline, "Loading...");
        }

        /**
         * Rebuilds the item list and every click handler, then pushes the whole RemoteViews to the
         * widget; mItems is replaced only when a load returns data, so a null result or a database
         * error keeps showing the previous list.
         */
        public void update() {
            String contentId = mContext.getSharedPreferences("widget_shared_id", Context.MODE_PRIVATE)
                    .getString(String.valueOf(mAppWidgetId), null);
            // With no stored collection id the widget has not been set up, so the error layout
            // replaces it and nothing else runs.
            if (contentId == null) {
                AppWidgetManager.getInstance(mContext).updateAppWidget(mAppWidgetId,
                    new RemoteViews(mContext.getPackageName(), R.layout.widget_error));
            } else {
                if ("/newsapps/my_news".equals(contentId)) {
                    // The rewritten id is used later only for the category title link; the items
                    // come straight from the My News query, not from a collection lookup.
                    contentId = "/newsapps/news/my_news";
                    try {
                        // Loads up to 100 My News items; on DatabaseException the warning is
                        // logged and the old items stay.
                        final List<ItemContent> collection = BBCNewsApp.get().getDatabaseManager().getMyNewsByTime(0, 100, false);
                        if (collection != null) {
                            mItems.clear();
                            mItems.addAll(collection);
                        }
                    } catch (DatabaseManager.DatabaseException e) {
                        BBCLog.w(TAG, "Error fetching My News for widget:" + e.getMessage());
                    }
                } else {
                    boolean mostRead = false;
                    boolean mostWatched = false;
                    // Most read and most watched share one stored collection, the one
                    // PolicyManager reports as most popular; the flags choose which relation to
                    // keep from it.
                    if ("/newsapps/most_read".equals(contentId)) {
                        mostRead = true;
                        contentId = PolicyManager.get().getModel().getMostPopularId();
                    } else if ("/newsapps/most_watched".equals(contentId)) {
                        mostWatched = true;
                        contentId = PolicyManager.get().getModel().getMostPopularId();
                    }

                    final boolean mostReadFinal = mostRead;
                    final boolean mostWatchedFinal = mostWatched;
                    final String contentIdFinal = contentId;
                    final ItemCollection collection = BBCNewsApp.get().getDatabaseManager().getCollection(contentIdFinal);
                    if (collection != null) {
                        if (mostReadFinal) {
                            // Keeps only item-type relations tagged as most read and casts each
                            // related content to ItemContent; a null filter result leaves mItems
                            // untouched.
                            final List<RelationModel> model = collection.filter(new TrevorItem.RelationFilter("bbc.mobile.news.item", "bbc.mobile.news.most_popular.most_read"));
                            if (model != null) {
                                mItems.clear();
                                for (RelationModel rel : model) {
                                    mItems.add((ItemContent) rel.getContent());
                                }
                            }
                        } else if (mostWatchedFinal) {
                            final List<RelationModel> model = collection.filter(new TrevorItem.RelationFilter("bbc.mobile.news.item", "bbc.mobile.news.most_popular.most_watched"));
                            if (model != null) {
                                mItems.clear();
                                for (RelationModel rel : model) {
                                    mItems.add((ItemContent) rel.getContent());
                                }
                            }
                        } else {
                            // Any other id is a regular collection, and all of its pageable items
                            // are shown.
                            mItems.clear();
                            mItems.addAll(collection.findAllPageableItems());
                        }
                    }
                }


                final RemoteViews remoteViews = mRemoteViews;

            // The logo area opens the top stories collection in TopLevelActivity; the widget id as
            // request code gives each widget its own PendingIntent.
            final Intent blocksIntent = new Intent(mContext, TopLevelActivity.class);
                blocksIntent.setAction(Intent.ACTION_VIEW);
                blocksIntent.putExtra("mimeType", "bbc.mobile.news.collection");
                blocksIntent.putExtra("uri", PolicyManager.get().getModel().getTopStoriesId());
                blocksIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
                blocksIntent.setData(Uri.parse(PolicyManager.get().getModel().getTopStoriesId()));
                remoteViews.setOnClickPendingIntent(R.id.bbc_blocks,
                        PendingIntent.getActivity(mContext, mAppWidgetId, blocksIntent, 0));

            // Arrow taps go to WidgetService; the widget-specific data URI keeps the left intent
            // distinct between widgets, because PendingIntent matching compares data but not
            // extras, and FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
            final Intent leftClickIntent = WidgetService.scrollWidgetLeft(mContext);
                leftClickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, String.valueOf(mAppWidgetId));
                leftClickIntent.setData(Uri.parse("bbcnews://appwidget/"+mAppWidgetId));
                remoteViews.setOnClickPendingIntent(R.id.headlineWidgetLeftButton,
                        PendingIntent.getService(mContext, mAppWidgetId, leftClickIntent, PendingIntent.FLAG_UPDATE_CURRENT));

            final Intent rightClickIntent = WidgetService.scrollWidgetRight(mContext);
                rightClickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, String.valueOf(mAppWidgetId));
                leftClickIntent.setData(Uri.parse("bbcnews://appwidget/" + mAppWidgetId));
            remoteViews.setOnClickPendingIntent(R.id.headlineWidgetRightButton,
                        PendingIntent.getService(mContext, mAppWidgetId, rightClickIntent, PendingIntent.FLAG_UPDATE_CURRENT));

                // The category label falls back to the top stories string when no name was stored
                // for this widget.
                final String parentTitle = mContext.getSharedPreferences("widget_shared_name", Context.MODE_PRIVATE)
                    .getString(String.valueOf(mAppWidgetId), mContext.getString(R.string.navigation_top_stories));
                remoteViews.setTextViewText(R.id.widget_category, parentTitle);

                // For most read and most watched, contentId now equals the most popular id;
                // clearing it skips the title click handler, so those widgets get no collection
                // link on the label.
                if (PolicyManager.get().getModel().getMostPopularId().equals(contentId)) {
                    contentId = null;
                }

                if (contentId != null) {
                    final Intent titleIntent = new Intent(mContext, TopLevelActivity.class);
                    titleIntent.setAction(Intent.ACTION_VIEW);
                    titleIntent.putExtra("mimeType", "bbc.mobile.news.collection");
                    titleIntent.putExtra("uri", contentId);
                    titleIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
                    titleIntent.setData(Uri.parse(PolicyManager.get().getModel().getTopStoriesId()));
                    // The request code is the hash of the collection id, so widgets showing the
                    // same collection share one PendingIntent.
                    remoteViews.setOnClickPendingIntent(R.id.widget_category,
                            PendingIntent.getActivity(mContext, contentId.hashCode(), titleIntent, 0));
                }

                // updateView only changes mRemoteViews, so it must run before the updateAppWidget
                // call below for the new headline to reach the widget.
                updateView();

                // Instruct the widget manager to update the widget
                AppWidgetManager.getInstance(mContext).updateAppWidget(mAppWidgetId, remoteViews);
            }
        }

        /**
         * Reads this widget's stored position (0 if none) and folds it into the list range,
         * returning null when there are no items. With 5 items, position 7 becomes 5 − 7 = −2,
         * then −2 + 5 = 3; position −1 becomes 4.
         */
        private ItemContent getItem() {
            final SharedPreferences pref = mContext.getSharedPreferences("widget_shared_position", Context.MODE_PRIVATE);
            int position = pref.getInt(String.valueOf(mAppWidgetId), 0);
            if (mItems.size() != 0) {
                while (position < 0 || position >= mItems.size()) {
                    if (position < 0) {
                        position = position + mItems.size();
                    }
                    if (position >= mItems.size()) {
                        position = mItems.size() - position;
                    }
                }
                return mItems.get(position);
            }
            return null;
        }

        /**
         * Shows the chosen item's name and its homed collection name (blank when it has none) and
         * points the item area at that item; with no item, the views keep what they last showed.
         */
        private void updateView() {
            final ItemContent item = getItem();
            if (item != null) {
                mRemoteViews.setTextViewText(R.id.headline, item.getName());
                if (item.getHomedCollection() != null) {
                    mRemoteViews.setTextViewText(R.id.category, item.getHomedCollection().getName());
                } else {
                    mRemoteViews.setTextViewText(R.id.category, "");
                }

                final String parentTitle = mContext.getSharedPreferences("widget_shared_name", Context.MODE_PRIVATE)
                        .getString(String.valueOf(mAppWidgetId), mContext.getString(R.string.navigation_top_stories));
                // With no stored id, the parent id falls back to the same top stories string as
                // the title, not to a collection id.
                String parentId = mContext.getSharedPreferences("widget_shared_id", Context.MODE_PRIVATE)
                        .getString(String.valueOf(mAppWidgetId), mContext.getString(R.string.navigation_top_stories));

                String parentTitleFinal = parentTitle;

                // My News items open with the nested My News id as parent; most read and most
                // watched items open with no parent title or id.
                if ("/newsapps/my_news".equals(parentId)) {
                    parentId = "/newsapps/news/my_news";
                } else if ("/newsapps/most_read".equals(parentId) || "/newsapps/most_watched".equals(parentId)) {
                    parentTitleFinal = null;
                    parentId = null;
                }

                final Intent intent;
                // Photo galleries get the gallery intent built from the whole item and no item
                // mimeType extra; every other format opens by item id.
                if (ItemContentFormat.PhotoGallery == item.getFormat()) {
                    intent = Navigation.createLaunchPictureGalleryIntentFromItemFragment(parentTitleFinal,
                            item);
                } else {
                    intent = Navigation.createLaunchItemIntent(item.getId(), parentTitleFinal, parentId);
                }

                intent.setAction(Intent.ACTION_VIEW);
                if (ItemContentFormat.PhotoGallery != item.getFormat()) {
                    intent.putExtra("mimeType", "bbc.mobile.news.item");
                }

                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
                // FLAG_UPDATE_CURRENT with the widget id as request code replaces the extras of
                // this widget's item PendingIntent each time, so a tap opens the item now shown.
                mRemoteViews.setOnClickPendingIntent(R.id.item, PendingIntent.getActivity(mContext, mAppWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            }
        }
    }

    /**
     * Runs for each widget the framework or forceWidgetUpdate asks to refresh; a holder is created
     * the first time an id appears and is reused after that.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (final int appWidgetId : appWidgetIds) {
            if (mHolder.get(appWidgetId) == null) {
                final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_headlineview);
                mHolder.put(appWidgetId, new HeadlineViewHolder(context, remoteViews, appWidgetId));
            }
            final HeadlineViewHolder holder = mHolder.get(appWidgetId);
            holder.update();
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Marks the widget_news_list collection as changed, then broadcasts ACTION_APPWIDGET_UPDATE to
     * this provider for only this widget, which runs onUpdate for it.
     */
    public static void forceWidgetUpdate(Context context, int appWidgetId) {
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_news_list);
        // force update
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(context, HeadlineViewWidgetProvider.class))
                .setPackage(context.getPackageName())
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId}));
    }

    /**
     * Sends a remove analytics event with the widget's stored topic id and name, then erases both
     * entries; the event must read the preferences before they are removed.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        final SharedPreferences prefsId = context.getSharedPreferences("widget_shared_id", Context.MODE_PRIVATE);
        final SharedPreferences prefsName = context.getSharedPreferences("widget_shared_name", Context.MODE_PRIVATE);
        for (int i : appWidgetIds) {
            final String id =prefsId.getString(String.valueOf(i), null);
            final String name =prefsName.getString(String.valueOf(i), null);
            final HashMap<String, String> labels = new HashMap<>();
            labels.put("widget_style", "headline");
            labels.put("topic_id", id);
            labels.put("topic_name", name);

            BBCNewsApp.get().getAnalyticsManager().sendAction("remove", "widget", labels);

            prefsId.edit().remove(String.valueOf(i)).commit();
            prefsName.edit().remove(String.valueOf(i)).commit();
        }
    }
}
