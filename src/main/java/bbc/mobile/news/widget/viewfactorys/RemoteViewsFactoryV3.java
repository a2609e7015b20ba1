/*
 * Supplies the rows of a collection home-screen widget, one row per article of the news category
 * tied to that widget. The constructor reads the widget id from the launching intent, primes the
 * feed cache and looks up the widget's feed. onDataSetChanged then loads a category for that feed
 * and pre-downloads any thumbnails missing from the disk cache. getViewAt later builds each row
 * from mCategory and decodes thumbnails from local files. mCategory and mFeed are state shared by
 * these callbacks, so rows only show content once a category has been loaded. Subclasses only
 * choose the row layout.
 */
package bbc.mobile.news.widget.viewfactorys;

import android.annotation.TargetApi;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import bbc.mobile.news.R;
import bbc.mobile.news.cache.CategoryCache;
import bbc.mobile.news.cache.FeedCache;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.helper.StringUtils;
import bbc.mobile.news.init.DI;
import bbc.mobile.news.model.Article;
import bbc.mobile.news.model.Category;
import bbc.mobile.news.model.Config;
import bbc.mobile.news.model.Feed;
import bbc.mobile.news.util.ImageUtils;
import bbc.mobile.news.util.IntentFactory;
import bbc.mobile.news.util.NetworkUtil;
import bbc.mobile.news.webclient.BitmapManager;
import bbc.mobile.news.webclient.BootstrapManager;
import bbc.mobile.news.webclient.CategoryManager;
import bbc.mobile.news.webclient.WebClient;
import bbc.mobile.news.widget.WidgetManager;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public abstract class RemoteViewsFactoryV3 implements RemoteViewsService.RemoteViewsFactory {
    private static final String TAG = RemoteViewsFactoryV3.class.getSimpleName();
    /**
     * getViewAt builds every row from the single layout given by getWidgetItemLayoutResource, so
     * one view type is enough.
     */
    private static final int VIEW_TYPE_COUNT = 1;

    /**
     * Target thumbnail size in pixels, read once from dimension resources in the constructor and
     * used when decoding bitmaps from disk.
     */
    private int mImageHeight;
    private int mImageWidth;
    private Context mContext;
    /**
     * Stays null until onDataSetChanged or the fallback in getViewAt loads a category; while it is
     * null getCount reports 0.
     */
    private Category mCategory;
    private int mAppWidgetId;
    private Feed mFeed;

    /**
     * Layout inflated for every row; it must contain the headline, category, image and item ids
     * that getViewAt and setViewArticleIntent write to.
     */
    protected abstract int getWidgetItemLayoutResource();

    public RemoteViewsFactoryV3(Context context, Intent intent) {
        Resources r = context.getResources();
        mContext = context;
        // With no widget id in the intent, mFeed stays null, so onDataSetChanged loads nothing and
        // the widget shows no rows.
        mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        if (mAppWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            // The feed cache is populated before the lookup so FeedCache can resolve the widget's
            // feed name; if no config comes back, the lookup sees only what is already cached.
            Config config = BootstrapManager.getPersonalised(DI.getAsApplicationContext(), 2);
            if (config != null) {
                config.populateFeedCache(true);
            }
            String feedName = WidgetManager.getWidgetCategoryName(context, mAppWidgetId);
            mFeed = FeedCache.getInstance().get(feedName);
        }
        mImageWidth = r.getDimensionPixelSize(R.dimen.thumbnail_width);
        mImageHeight = r.getDimensionPixelSize(R.dimen.thumbnail_height);
    }

    /**
     * Thin wrapper over CategoryManager; the caller picks the source value, with onDataSetChanged
     * choosing between 1 and 0.
     */
    public static final Category getCategory(int source, Feed feed) {
        Category category = CategoryManager.get(null, source, false, feed);
        return category;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
        // Dropping these references makes any later getViewAt return null, because it checks
        // mContext first.
        mCategory = null;
        mFeed = null;
        mContext = null;
    }

    public boolean hasCategory() {
        return mCategory != null;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (mCategory != null) {
            count = mCategory.getArticleCount();
        }

        BBCLog.e(TAG, "getCount() = " + count);

        return count;
    }

    @Override
    public RemoteViews getViewAt(int position) {
        BBCLog.i(TAG, "getViewAt(" + position + ")");
        RemoteViews rv = null;

        // A null mContext means onDestroy has already run, so the method returns a null row.
        if (mContext != null) {
            if (! hasCategory()) {
                BBCLog.e(TAG, "getViewAt(" + position + ") ERROR = NO CATEGORY!");
            }

            // If no category has been loaded yet, one is loaded here synchronously with source 0,
            // so a row can still be filled before any data-set change.
            if ((mCategory == null) && (mFeed != null)) {
                mCategory = getCategory(0, mFeed);
            }

            rv = new RemoteViews(mContext.getPackageName(), getWidgetItemLayoutResource());

            Article article = (mCategory != null) ? mCategory.getArticle(position) : null;

            if (mCategory != null) {
                // When the live category has no article at this position, the cached copy of the
                // same-named category is tried with the same index.
                if (article == null) {
                    // fall back to the cached copy of the category
                    Category c = CategoryCache.getInstance().get(mCategory.getName());
                    if (c != null) {
                        article = c.getArticle(position);
                    }
                }

                // If neither lookup finds an article, the freshly inflated row is returned with
                // its layout defaults and no click intent.
                if (article != null) {
                    rv.setTextViewText(R.id.widgetArticleHeadlineView, article.getTitle());
                    rv.setTextViewText(R.id.widgetNewsItemCategory, mCategory.getName());
                    rv = setImageBitmap(rv, article.getThumbnail(), R.id.widgetArticleImageView);
                    rv = setViewArticleIntent(rv, article);
                }
            }
        }

        return rv;
    }

    @Override
    public RemoteViews getLoadingView() {

        RemoteViews rv = new RemoteViews(mContext.getPackageName(), R.layout.widget_loading_view);

        return rv;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so with stable ids declared an id follows the row slot
        // rather than a particular article.
        return (long) position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RemoteViews setViewArticleIntent(RemoteViews rv, Article article) {
        if (mCategory != null) {
            // A fill-in intent is merged by the platform into the click template set on the
            // collection view; this one carries the category name, the article id and the widget
            // id.
            Intent i = IntentFactory.getHomeScreenIntent(mCategory.getName(), article.getId(), 4);
            i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
            rv.setOnClickFillInIntent(R.id.widgetNewsItem, i);
        }

        return rv;
    }

    /**
     * Uses the image only if the file WebClient returns exists and decodes at thumbnail size; a
     * null URL, a missing file or a failed decode all leave the placeholder drawable in place.
     */
    public RemoteViews setImageBitmap(RemoteViews rv, String imgUrl, int imgViewId) {
        boolean imageSet = false;
        if (imgUrl != null) {
            URI uri = StringUtils.toURI(imgUrl);
            WebClient wc = new WebClient(uri.toString(), 2);
            File imgFile = wc.getFile();
            if (imgFile != null && imgFile.exists()) {
                Bitmap filtered = ImageUtils.getSizedBitmapFromDisk(imgFile, mImageWidth, mImageHeight);

                if (filtered != null) {
                    rv.setImageViewBitmap(imgViewId, filtered);
                    imageSet = true;
                }
            }
        }

        if (!imageSet) {
            rv.setImageViewResource(imgViewId, R.drawable.thumbnail_placeholder);
        }

        return rv;
    }

    /**
     * Walks every article, skips null ones, and downloads only thumbnails whose URI is valid and
     * absent from the disk cache, so a later getViewAt can read them from disk.
     */
    private static void fetchImages(Category category) {
        if (category == null) {
            BBCLog.i(TAG, "ERROR: fetchImages() NULL category");
        } else {
            BBCLog.i(TAG, "fetchImages() category: " + category.getName() + " with " + category.getArticleCount() + " articles.");

            Context ctx = DI.getAsApplicationContext();

            for (Article article : category.getArticles()) {
                boolean articleThumbnailInCache = false;
                URI thumbnailURI = null;

                if (article != null) {
                    try {
                        if ((article.getThumbnailAsUrl() != null)) {
                            thumbnailURI = article.getThumbnailAsUrl().toURI();
                        } else {
                            thumbnailURI = null;
                        }

                        if (thumbnailURI != null) {
                            articleThumbnailInCache = BitmapManager.isInDiskCache(thumbnailURI);
                        }
                    } catch (URISyntaxException e) {
                        BBCLog.e(TAG, "fetchImages() ERROR: Exception caught when receiving bitmap from invalid url", e);
                    }

                    if (!articleThumbnailInCache && (thumbnailURI != null)) {
                        try {
                            if (BitmapManager.downloadBitmapFromNetwork(ctx, thumbnailURI)) {
                                BBCLog.i(TAG, "fetchImages()  Cache miss for widget article image, downloaded sucessfully");
                            } else {
                                BBCLog.i(TAG, "fetchImages()  Cache miss for widget article image, download failed");
                            }
                        } catch (OutOfMemoryError exception) {
                            BBCLog.e(TAG, "fetchImages() ERROR: OutOfMemory when downloading article image for widget", exception);
                        }

                    } else if (thumbnailURI != null) {
                        BBCLog.i(TAG, "fetchImages()  Cache hit for widget article image!");
                    } else {
                        BBCLog.e(TAG, "fetchImages()  Url null for image thumbnail");
                    }
                }
            }
        }
    }

    @Override
    public void onDataSetChanged() {
        boolean fetchFromDisk = WidgetManager.fetchFromDisk(mAppWidgetId);
        Category c = null;

        if (mFeed != null) {
            BBCLog.i(TAG, "Feed: " + mFeed.getTitle() + " : onDataSetChanged()");
        } else {
            BBCLog.i(TAG, "onDataSetChanged()");
        }

        if (mFeed != null) {
            // Source 1 is used only when the widget's fetch-from-disk flag is clear and the device
            // is online; otherwise source 0 is used.
            if (!fetchFromDisk && NetworkUtil.isConnected(mContext)) {
                c = getCategory(1, mFeed);
            } else {
                // The flag acts once: for example, flag set and online gives source 0 now, the
                // flag is cleared, and the next refresh uses source 1 if still connected.
                WidgetManager.setFetchFromDisk(mAppWidgetId, false);
                c = getCategory(0, mFeed);
            }
        }

        // A null result keeps the previous mCategory, so the widget goes on showing its old rows
        // instead of emptying.
        if (c != null) {
            mCategory = c;

            BBCLog.i(TAG, "Updating image cache for article images...");

            fetchImages(c);
        }
    }
}
