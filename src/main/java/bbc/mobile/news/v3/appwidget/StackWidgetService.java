/*
 * Supplies the card views for the stack widget's collection view. onGetViewFactory builds one
 * StackRemoteViewsFactory per bound intent and takes the widget id from its extra. The framework
 * calls onDataSetChanged to reload mItems from the local database using the widget's stored
 * collection id, then getCount and getViewAt to build one card per item. Images come from a cache
 * file when one exists. Otherwise a single background thread downloads and caches them, and a
 * Handler asks the widget to reload, which runs getViewAt again and reads the file.
 */
package bbc.mobile.news.v3.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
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
import bbc.mobile.news.v3.util.InternalTypes;
import bbc.mobile.news.util.NetworkUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StackWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new StackRemoteViewsFactory(this, intent);
    }

    /**
     * Holds per-widget state across calls: the loaded items, a placeholder bitmap built once, and
     * the executor and Handler used for image downloads.
     */
    class StackRemoteViewsFactory implements RemoteViewsFactory {
        private final List<ItemContent> mItems = new ArrayList<>();
        private final Context mContext;
        private final int mAppWidgetId;
        /**
         * With one worker thread, downloads run one at a time in submission order and mFailedHrefs
         * needs no locking.
         */
        private final ExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor();
        /**
         * Bound to the looper of the thread that builds the factory; mUpdateRunnable runs there.
         */
        private final Handler mHandler = new Handler();
        /**
         * Image URLs whose download has failed; touched only on the download thread.
         */
        private final Set<String> mFailedHrefs = new HashSet<>();
        /**
         * Tells the widget its data changed, which makes the framework call onDataSetChanged and
         * rebuild the views.
         */
        private final Runnable mUpdateRunnable = new Runnable() {
            @Override
            public void run() {
                AppWidgetManager.getInstance(mContext).notifyAppWidgetViewDataChanged(mAppWidgetId, R.id.stackWidgetView);
            }
        };
        private Bitmap mGreyBitmap;

        public StackRemoteViewsFactory(Context context, Intent intent) {
            mContext = context;
            // Without the extra the id is INVALID_APPWIDGET_ID, and preference lookups for it find
            // nothing.
            mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        @Override
        public void onCreate() {
        }

        @Override
        public void onDestroy() {
            mItems.clear();
            // shutdown refuses new downloads but lets queued ones finish.
            mExecutor.shutdown();
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            RemoteViews rv = null;
            // Positions past the end of the list return null.
            if (position < mItems.size()) {

                // Media items use the inverse layout; the two layouts match the two view types
                // reported by getViewTypeCount.
                if (InternalTypes.isMediaFormat(mItems.get(position).getFormat())) {
                    rv = new RemoteViews(mContext.getPackageName(), R.layout.widget_stackview_item_inverse);
                } else {
                    rv = new RemoteViews(mContext.getPackageName(), R.layout.widget_stackview_item);
                }

                if (position <= getCount()) {
                    final ItemContent item = mItems.get(position);

                    // The placeholder is built lazily once per factory: 500×281 pixels, each set
                    // to one opaque colour. It stays on the card until a cached image replaces it.
                    if (mGreyBitmap == null) {
                        mGreyBitmap = Bitmap.createBitmap(500, 281, Bitmap.Config.ARGB_8888);
                        for (int i = 0; i < 500; i++) {
                            for (int j = 0; j < 281; j++) {
                                mGreyBitmap.setPixel(i, j, 0xFF333333);
                            }
                        }
                    }

                    rv.setImageViewBitmap(R.id.image, mGreyBitmap);

                    if (item.getIndexImage() != null) {
                        // The cache file name is the hashCode of the transformed URL, so the
                        // background task and later calls compute the same path for the same
                        // image.
                        final String imageHref = BBCNewsApp.get().getApplicationInjector().imageIdTransformer().transform(item.getIndexImage().getId(), 400);
                        final File file = new File(BBCNewsApp.get().getCacheDir() + "/" + String.valueOf(imageHref.hashCode()));
                        if (file.exists()) {
                            try {
                                // A decode that returns null or runs out of memory leaves the
                                // placeholder in place.
                                Bitmap bmp = BitmapFactory.decodeFile(file.getPath());
                                if (bmp != null) {
                                    rv.setImageViewBitmap(R.id.image, bmp);
                                }
                            } catch (OutOfMemoryError ignored) {
                            }
                        } else {
                            // load the picture in the background and store it in the cache directory
                            mExecutor.submit(new Callable<Bitmap>() {
                                @Override
                                public Bitmap call() throws Exception {
                                    Bitmap bitmap = null;
                                    try {
                                        bitmap = BBCNewsApp.get().getPicasso().load(imageHref).get();
                                    } catch (Exception ignored) {
                                    }
                                    // The first failed download of an image while connected asks the
                                    // list to reload, which requests this view again and retries it once.
                                    if (bitmap == null && NetworkUtil.isConnected(getApplicationContext()) && mFailedHrefs.add(imageHref)) {
                                        AppWidgetManager.getInstance(mContext).notifyAppWidgetViewDataChanged(mAppWidgetId, R.id.stackWidgetView);
                                    } else if (bitmap != null) {
                                        File file = new File(BBCNewsApp.get().getCacheDir() + "/" + String.valueOf(imageHref.hashCode()));
                                        try (FileOutputStream fos = new FileOutputStream(file)) {
                                            // PNG is lossless, so the quality argument of 70 has
                                            // no effect.
                                            bitmap.compress(Bitmap.CompressFormat.PNG, 70, fos);
                                            fos.flush();
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Successful downloads less than 2 seconds apart collapse
                                        // into one reload, because each cancels the pending
                                        // runnable before posting it again.
                                        mHandler.removeCallbacks(mUpdateRunnable);
                                        mHandler.postDelayed(mUpdateRunnable, 2000);
                                    }
                                    return bitmap;
                                }
                            });

                        }
                    }

                    rv.setTextViewText(R.id.headline, item.getShortName());
                    // Without a homed collection the category view keeps the text from the layout.
                    if (item.getHomedCollection() != null) {
                        rv.setTextViewText(R.id.category, item.getHomedCollection().getName());
                    }

                    final String parentTitle = mContext.getSharedPreferences("widget_shared_name", Context.MODE_PRIVATE)
                            .getString(String.valueOf(mAppWidgetId), mContext.getString(R.string.navigation_top_stories));
                    String parentId = mContext.getSharedPreferences("widget_shared_id", Context.MODE_PRIVATE)
                            .getString(String.valueOf(mAppWidgetId), mContext.getString(R.string.navigation_top_stories));

                    String parentTitleFinal = parentTitle;

                    if ("/newsapps/my_news".equals(parentId)) {
                        parentId = "/newsapps/news/my_news";
                    } else if ("/newsapps/most_read".equals(parentId) || "/newsapps/most_watched".equals(parentId)) {
                        parentTitleFinal = null;
                        parentId = null;
                    }

                    // This fill-in intent merges into the pending intent template the provider set
                    // on the stack view, so each card opens its own item; parent ids are mapped as
                    // in the headline widget.
                    final Intent fillInIntent = Navigation.createLaunchItemIntent(item.getId(), parentTitleFinal, parentId);

                    rv.setOnClickFillInIntent(R.id.stackWidgetItem, fillInIntent);
                }

            }
            return rv;
        }

        @Override
        public RemoteViews getLoadingView() {
            // Returning null lets the host use its default loading view.
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public void onDataSetChanged() {
            // Reads the same per-widget collection id as the provider; with none stored, the error
            // layout replaces the whole widget and mItems keeps its previous contents.
            String contentId = getSharedPreferences("widget_shared_id", Context.MODE_PRIVATE)
                    .getString(String.valueOf(mAppWidgetId), null);
            if (contentId == null) {
                AppWidgetManager.getInstance(mContext).updateAppWidget(mAppWidgetId,
                    new RemoteViews(mContext.getPackageName(), R.layout.widget_error));
            } else {
                // Unlike the headline widget, this branch does not rewrite the My News id, and the
                // query passes true as its last argument; database errors are ignored and leave
                // the list as it was.
                if ("/newsapps/my_news".equals(contentId)) {
                    try {
                        final List<ItemContent> collection = BBCNewsApp.get().getDatabaseManager()
                                .getMyNewsByTime(0, 100, true);
                        if (collection != null) {
                            mItems.clear();
                            mItems.addAll(collection);
                        }
                    } catch (DatabaseManager.DatabaseException ignored) {
                    }
                } else {
                    boolean mostRead = false;
                    boolean mostWatched = false;
                    // Most read and most watched both load the most popular collection and keep
                    // only item-type relations with the matching most-popular tag.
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
                    final ItemCollection collection = BBCNewsApp.get()
                            .getDatabaseManager()
                            .getCollection(contentIdFinal);
                    if (collection != null) {
                        if (mostReadFinal) {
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
                            // A null collection leaves the previous items; otherwise all pageable
                            // items replace them.
                            mItems.clear();
                            mItems.addAll(collection.findAllPageableItems());
                        }
                    }
                }
            }
        }
    }
}
