/*
 * Supplies the rows of a home-screen widget's news list, one factory per widget view request. Each
 * factory reads its widget id from the intent, and onDataSetChanged refills the item list from the
 * database using the collection id saved under that id in the "widget_shared_id" preferences.
 * getViewAt builds each row from that list: it shows a shared grey placeholder, swaps in an image
 * already cached on disk, or queues a download on one background thread. That thread writes the
 * image to the cache and then asks the host to refresh, so a later getViewAt finds the file.
 */
package bbc.mobile.news.v3.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.common.database.DatabaseManager;

import bbc.mobile.news.v3.managers.PolicyManager;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.model.content.TrevorItem;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.util.InternalTypes;
import bbc.mobile.news.util.NetworkUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GridWidgetService extends RemoteViewsService {

    private static final String TAG = GridWidgetService.class.getSimpleName();

    /**
     * Static, so every factory of every instance of this service shares one thread and downloads
     * run one at a time in submission order; the futures returned by submit are discarded.
     */
    private static final ExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Built lazily by the first getViewAt, then reused for every row of every factory this service
     * instance creates.
     */
    private Bitmap mGreyBitmap;

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new StackRemoteViewsFactory(this, intent);
    }

    /**
     * mItems is replaced by onDataSetChanged and read by getCount, getViewAt and getItemId.
     */
    class StackRemoteViewsFactory implements RemoteViewsFactory {

        private final List<ItemContent> mItems = new ArrayList<ItemContent>();
        private final int mAppWidgetId;
        private final Context mContext;

        /**
         * Created with no looper argument, so it posts to the looper of the thread that constructs
         * the factory; the download thread uses it to post mUpdateRunnable.
         */
        private final Handler mHandler = new Handler();

        /**
         * Image URLs whose download has failed; touched only on the download thread.
         */
        private final Set<String> mFailedHrefs = new HashSet<String>();

        public StackRemoteViewsFactory(Context context, Intent intent) {
            mContext = context;
            // With no extra the id falls back to INVALID_APPWIDGET_ID, and that value's string
            // then becomes the preference key read below.
            mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            BBCLog.d(TAG, String.format("Widget factory create %s", mAppWidgetId));
        }

        @Override
        public void onCreate() {
        }

        @Override
        public void onDestroy() {
            // getCount returns 0 after this until onDataSetChanged fills the list again.
            mItems.clear();
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            // A position at or beyond the current size yields null instead of an
            // IndexOutOfBoundsException from get.
            if (mItems.size() <= position) {
                return null;
            }

            final ItemContent item = mItems.get(position);
            final String imageHref;
            final RemoteViews rv;

            // Create a grey bitmap if we haven't done so already
            if (mGreyBitmap == null) {
                // The bitmap is 250 * 2 = 500 by 281 pixels. ARGB_8888 keeps the full colour of
                // each pixel set below.
                mGreyBitmap = Bitmap.createBitmap(Math.round(250 * 2), 281, Bitmap.Config.ARGB_8888);
                // Fills all 500 × 281 = 140,500 pixels, once per service instance.
                for (int i = 0; i < Math.round(250 * 2); i++) {
                    for (int j = 0; j < 281; j++) {
                        //Color.parseColor("#333333") == -13421773
                        mGreyBitmap.setPixel(i, j, -13421773);
                    }
                }
            }

            // Create our remote view
            int formatDrawable = InternalTypes.isMediaFormat(mItems.get(position).getFormat()) ? R.layout.widget_gridview_item_inverse : R.layout.widget_gridview_item;
            // Media formats use the inverse layout; these two layouts are the two view types that
            // getViewTypeCount reports.
            rv = new RemoteViews(mContext.getPackageName(), formatDrawable);

            // Set first so the row keeps the placeholder unless a cached bitmap replaces it below.
            rv.setImageViewBitmap(R.id.image, mGreyBitmap);

            // Use image if we have one, otherwise keep the grey background
            if (item.getIndexImage() != null) {
                // The cache file name is the decimal hashCode of this href, so this reader and the
                // download task's writer must build the same path; a href whose hashCode is -12345
                // maps to cacheDir/-12345.
                imageHref = BBCNewsApp.get().getApplicationInjector().imageIdTransformer().transform(item.getIndexImage().getId(), 400);
                File iconFile = new File(BBCNewsApp.get().getCacheDir() + "/" + String.valueOf(imageHref.hashCode()));
                // A cached file is decoded on this thread; a null decode or an OutOfMemoryError
                // leaves the grey placeholder in place.
                if (iconFile.exists()) {
                    try {
                        Bitmap bmp = BitmapFactory.decodeFile(iconFile.getPath());
                        if (bmp != null) {
                            rv.setImageViewBitmap(R.id.image, bmp);
                        }
                    } catch (OutOfMemoryError e) {}
                } else {
                    // With no cached file the row is returned at once with the placeholder, and
                    // the image appears only after a later refresh rebuilds the row.
                    mExecutor.submit(new Callable<Bitmap>() {
                        @Override
                        public Bitmap call() throws Exception {
                            Bitmap b = null;
                            try {
                                // Picasso's get() loads synchronously on this background thread;
                                // any exception leaves b null.
                                b = BBCNewsApp.get().getPicasso().load(imageHref).get();
                            } catch (Exception e) {}

                            // The first failed download of an image while online asks for an
                            // immediate refresh, which runs getViewAt again and retries the load once.
                            if (b == null && NetworkUtil.isConnected(getApplicationContext()) && mFailedHrefs.add(imageHref)) {
                                // Makes the host call onDataSetChanged and rebuild this widget's
                                // rows.
                                AppWidgetManager.getInstance(mContext).notifyAppWidgetViewDataChanged(mAppWidgetId, R.id.widget_news_list);
                            } else if (b != null) {
                                // Store the file in the cache directory for later use
                                FileOutputStream out = null;
                                try {
                                    // Same path as the reader above, so the next getViewAt for
                                    // this href finds the file.
                                    final File iconFile = new File(BBCNewsApp.get().getCacheDir() + "/" + String.valueOf(imageHref.hashCode()));
                                    out = new FileOutputStream(iconFile);
                                    // PNG is lossless, so Android ignores the quality value of 70.
                                    b.compress(Bitmap.CompressFormat.PNG, 70, out);
                                    out.flush();
                                    out.close();
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    // On the success path the stream is already closed; this
                                    // second close covers paths where an exception skipped the
                                    // close above.
                                    if (out != null) {
                                        try {
                                            out.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                // Force the update to happen in about 2 seconds
                                mHandler.removeCallbacks(mUpdateRunnable);
                                // Removing before reposting means several downloads that finish
                                // within 2000 ms cause one refresh, 2000 ms after the last of
                                // them.
                                mHandler.postDelayed(mUpdateRunnable, 2000);
                            }
                            return b;
                        }

                    });
                }
            }

                // Text
                rv.setTextViewText(R.id.headline, item.getShortName());
                // Without a homed collection the category view keeps whatever the layout defines.
                if (item.getHomedCollection() != null) {
                    rv.setTextViewText(R.id.category, item.getHomedCollection().getName());
                }

                // Set parent name and id
                final String parentInfo = mContext.getSharedPreferences("widget_shared_name", Context.MODE_PRIVATE).getString(String.valueOf(mAppWidgetId), mContext.getString(R.string.navigation_top_stories));
                // Both lookups fall back to the top-stories string when this widget has no saved
                // entry.
                String contentId = mContext.getSharedPreferences("widget_shared_id", Context.MODE_PRIVATE).getString(String.valueOf(mAppWidgetId), mContext.getString(R.string.navigation_top_stories));
                String name = parentInfo;

                // Mirrors the provider's title handling: my_news is rewritten to its collection
                // path, and most read and most watched pass a null name and id.
                if ("/newsapps/my_news".equals(contentId)) {
                    contentId = "/newsapps/news/my_news";
                } else if ("/newsapps/most_read".equals(contentId) || "/newsapps/most_watched".equals(contentId)) {
                    name = null;
                    contentId = null;
                }

                // The host merges this intent into the template the provider set on
                // widget_news_list, and it fires when the row is tapped.
                Intent fillInIntent = Navigation.createLaunchItemIntent(item.getId(), name, contentId);
                rv.setOnClickFillInIntent(R.id.stackWidgetItem, fillInIntent);

            return rv;
        }

        @Override
        public RemoteViews getLoadingView() {
            // Returning null lets the host show its default loading view.
            return null;
        }

        @Override
        public int getViewTypeCount() {
            // either regular or inverse
            return 2;
        }

        @Override
        public long getItemId(int position) {
            // Because hasStableIds is true, the host matches rows across refreshes by these
            // hash-based ids. Items with equal hashCodes share an id, and positions past the list
            // get 0.
            return mItems.size() > position ? mItems.get(position).hashCode() : 0;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public void onDataSetChanged() {
            // The database reads below run synchronously, which this callback permits.
            SharedPreferences sharedPrefId = GridWidgetService.this.getSharedPreferences("widget_shared_id", Context.MODE_PRIVATE);
            final String collectionUri = sharedPrefId.getString(String.valueOf(mAppWidgetId), null);
            String uri = collectionUri;

            BBCLog.d(TAG, String.format("Widget update %s", collectionUri));

            // With no saved id the whole widget switches to the error layout and mItems is left
            // unchanged.
            if (uri == null) {
                AppWidgetManager widgetManager = AppWidgetManager.getInstance(mContext);
                RemoteViews rv = new RemoteViews(mContext.getPackageName(), R.layout.widget_error);
                widgetManager.updateAppWidget(mAppWidgetId, rv);
                return;
            }

            if ("/newsapps/my_news".equals(uri)) {
                try {
                    // Items are replaced only when the database returns a non-null list; a
                    // DatabaseException keeps the previous items.
                    List<ItemContent> myNewsItems = BBCNewsApp.get().getDatabaseManager().getMyNewsByTime(0, 100, true);
                    if (myNewsItems != null) {
                        mItems.clear();
                        mItems.addAll(myNewsItems);
                    }
                } catch (DatabaseManager.DatabaseException e) {
                    // Do nothing
                }
            } else {
                boolean isMostReadWidget = false;
                boolean isMostWatchedWidget = false;

                // Most read and most watched load the same most-popular collection and differ only
                // in the relation type filtered below.
                if ("/newsapps/most_read".equals(collectionUri)) {
                    isMostReadWidget = true;
                    uri = PolicyManager.get().getModel().getMostPopularId();
                } else if ("/newsapps/most_watched".equals(collectionUri)) {
                    isMostWatchedWidget = true;
                    uri = PolicyManager.get().getModel().getMostPopularId();
                }

                final boolean isMostRead = isMostReadWidget;
                final boolean isMostWatched = isMostWatchedWidget;
                final String finalUri = uri;

                ItemCollection collection = BBCNewsApp.get().getDatabaseManager().getCollection(
                        finalUri);

                // A missing collection leaves the previous items shown.
                if (collection != null) {
                    if (isMostRead) {
                        List<RelationModel> model = collection.filter(new TrevorItem.RelationFilter("bbc.mobile.news.item", "bbc.mobile.news.most_popular.most_read"));
                        if (model != null) {
                            mItems.clear();
                            for (RelationModel rel : model) {
                                mItems.add((ItemContent) rel.getContent());
                            }
                        }
                    } else if (isMostWatched) {
                        List<RelationModel> model = collection.filter(new TrevorItem.RelationFilter("bbc.mobile.news.item", "bbc.mobile.news.most_popular.most_watched"));
                        if (model != null) {
                            mItems.clear();
                            for (RelationModel rel : model) {
                                mItems.add((ItemContent) rel.getContent());
                            }
                        }
                    } else {
                        mItems.clear();
                        // Any other saved id shows all of the collection's pageable items.
                        mItems.addAll(collection.findAllPageableItems());
                    }
                }
            }
        }

        /**
         * Posted through mHandler after an image is cached; it makes the host re-query this
         * widget's list so the rows pick up the new file.
         */
        private final Runnable mUpdateRunnable = new Runnable() {

            @Override
            public void run() {
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(mContext);
                appWidgetManager.notifyAppWidgetViewDataChanged(mAppWidgetId, R.id.widget_news_list);
            }
        };

    }
}
