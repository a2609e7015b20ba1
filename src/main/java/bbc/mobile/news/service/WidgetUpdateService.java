package bbc.mobile.news.service;

import android.app.IntentService;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import bbc.mobile.news.R;
import bbc.mobile.news.cache.FeedCache;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.init.DI;
import bbc.mobile.news.model.Article;
import bbc.mobile.news.model.Category;
import bbc.mobile.news.model.Config;
import bbc.mobile.news.model.Feed;
import bbc.mobile.news.util.GlobalSettings;
import bbc.mobile.news.util.NetworkUtil;
import bbc.mobile.news.webclient.BitmapManager;
import bbc.mobile.news.webclient.BootstrapManager;
import bbc.mobile.news.webclient.CategoryManager;
import bbc.mobile.news.widget.LargeWidgetProvider;
import bbc.mobile.news.widget.SmallWidgetProvider;
import bbc.mobile.news.widget.WidgetManager;
import bbc.mobile.news.widget.viewfactorys.LargeWidgetViewFactory;
import bbc.mobile.news.widget.viewfactorys.RemoteViewsFactoryV2;
import bbc.mobile.news.widget.viewfactorys.SmallWidgetViewFactory;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Runs each intent on the IntentService worker thread, one at a time, so the blocking cache,
 * network and image work below stays off the main thread.
 */
public class WidgetUpdateService extends IntentService {

	public static final int WIDGET_SHOW_NEXT = 0;
	public static final int WIDGET_SHOW_PREVIOUS = 1;
	public static final int WIDGET_INVALID = -1;

	/** contants for passing back what type of message to be processed */
	public static final int MSG_UPDATE_WIDGET = 0;
	public static final int MSG_PAGE_CHANGE = 1;
	private static final String DEFAULT_CATEGORY_NAME = "TOP STORIES";
	private static final String TAG = "WidgetUpdateService";

	public WidgetUpdateService() {
		super("WidgetUpdateService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		BBCLog.i(TAG, "onHandleIntent() " + intent);

		// A missing message extra defaults to 0, which is MSG_UPDATE_WIDGET, so an intent without
		// it is treated as a full update.
		final int message = intent.getIntExtra(getString(R.string.bundle_key_service_message), 0);
		final int widgetId = intent.getIntExtra(getString(R.string.bundle_key_widget_id), 0);
		int[] appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);

		/*
		 * The intent's bundle sometimes has null widget ids. In this case,
		 * try extracting the single widget id, not the array of ids
		 * explicitly.
		 */
		if (appWidgetIds == null && message == MSG_UPDATE_WIDGET) {
			// The fallback id defaults to 0 when absent, giving a one-element array { 0 } rather
			// than null. This is only done for updates; page changes read the single widget id
			// instead.
			appWidgetIds = new int[] { intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0) };
			BBCLog.e(TAG, "WIDGET IDS NULL " + appWidgetIds + " length of array " + appWidgetIds.length);
		}

		BBCLog.i(TAG, "message: " + message);
		BBCLog.i(TAG, "intent: " + intent);

		switch (message) {

		case MSG_UPDATE_WIDGET:
			doUpdateWidgets(appWidgetIds, intent, this);
			break;

		case MSG_PAGE_CHANGE:
			doChangeWidgetPage(widgetId, intent, this);
			break;

		default:
			break;
		}

	}

	/**
	 * Actual code for doing widget update, public so that it can be accessed
	 * from a class that is not contained within a service context
	 */
	public static void doUpdate(final int[] widgetIds, Intent intent, final Context context, final int page, final boolean forceUpdateFeeds) {
		BBCLog.i(TAG, "doUpdateWidget()");

		RemoteViewsFactoryV2 widgetViewsFactory = null;
		String categoryName;
		final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

		// 1. running in a service, so populate the feed cache from disk, and do it very first
		BBCLog.i(TAG, "populating feed cache...");
		// Cache and config load must come before the loop, since every widget's category is read
		// from FeedCache. If it fails, no widget is touched at all, not even the loading view.
		boolean success = populateFeedCache(context);
		if (!success) {
			BBCLog.e(TAG, "ERROR: could not populate feed cache... quitting update");
			return;
		} else {
			// otherwise continue as normal

			for (int x = 0; x < widgetIds.length; x++) {

				// Reads the per-widget disk flag and clears it straight away, so it affects only
				// this one pass for the widget.
				final boolean loadfromCache = WidgetManager.fetchFromDisk(widgetIds[x]);
				WidgetManager.setFetchFromDisk(widgetIds[x], false); //reset flag
				widgetViewsFactory = getWidgetViewFactory(context, widgetIds[x]);
				categoryName = WidgetManager.getWidgetCategoryName(context, widgetIds[x]);
				if (categoryName == null) {
					categoryName = DEFAULT_CATEGORY_NAME;
				}

				if (widgetViewsFactory != null) {

					// 2. show loading screen for target widget with a loading view from the factory
					if (forceUpdateFeeds) {
						// Page changes pass forceUpdateFeeds=false, so paging never flashes the
						// loading view.
						appWidgetManager.updateAppWidget(widgetIds[x], widgetViewsFactory.getLoadingRemoteViews(widgetIds[x]));
					}


					BBCLog.i(TAG, "WidgetId: " + widgetIds[x] + "matches category " + categoryName + " ...");


					// 3. refresh the feed from the network, only when connected and not loading from disk
					if (forceUpdateFeeds && NetworkUtil.isConnected(context) && !loadfromCache) {

						BBCLog.i(TAG, "Network connected... attempting to refresh feed " + categoryName + "...");

						// The result is only logged. The category actually shown is re-read from
						// FeedCache below, so this call matters for its effect on the cache.
						final Category categoryFromForceUpdate = CategoryManager.get(null, 1, false, FeedCache.getInstance().get(categoryName));

						if (categoryFromForceUpdate != null && categoryFromForceUpdate.hasArticles()) {

							BBCLog.i(TAG, "Force update of category Ok!");
							// debug
							Article firstForcedArticle = categoryFromForceUpdate.getArticle(0);
							if (firstForcedArticle != null) {
								BBCLog.i(TAG, "First article of force updated category title= " + firstForcedArticle.getTitle());
							}

						}
					}

					/* Fetch updated category object from cache */
					BBCLog.i(TAG, "Requesting category " + categoryName + " from cache...");
					Feed feedObj = FeedCache.getInstance().get(categoryName);

					if (feedObj != null) {
						BBCLog.i(TAG, "Feed object fetched for category " + categoryName);
					} else {
						BBCLog.i(TAG, "ERROR: Could not find feed object for category " + categoryName);
					}

					// now try fetching a category with this feed object
					final Category targetCategory = CategoryManager.get(null, 0, false, feedObj);

					if (targetCategory != null && targetCategory.hasArticles()) {
						BBCLog.i(TAG, targetCategory.getName() + " pulled from cache... setting view factory and updating...");

						// debug
						Article firstCachedArticle = targetCategory.getArticle(0);
						if (firstCachedArticle != null) {
							BBCLog.i(TAG, "First cached article title= " + firstCachedArticle.getTitle());
						}

						// Thumbnails are fetched into the disk cache before buildRemoteViews, so
						// the views can use them.
						if (forceUpdateFeeds && NetworkUtil.isConnected(context)) {
							BBCLog.i(TAG, "Updating image cache for article images...");
							fetchImages(targetCategory);
						}

						widgetViewsFactory.setWidgetId(widgetIds[x]);
						widgetViewsFactory.setCategory(targetCategory);
						widgetViewsFactory.setPage(page);

						final RemoteViews remoteViews = widgetViewsFactory.buildRemoteViews();

						/*
						 * A null remote views is shown as a "no connection"
						 * error on the widget
						 */
						if (remoteViews != null){
							appWidgetManager.updateAppWidget(widgetIds[x], remoteViews);
						} else {
							// A null view is replaced by the "no connection" error view, so the
							// widget never keeps a stale loading view.
							appWidgetManager.updateAppWidget(widgetIds[x], widgetViewsFactory.getErrorRemoteViews(context.getString(R.string.toast_no_connection), widgetIds[x]));
							BBCLog.e(TAG, "WidgetError:  remote view null, widgetId = "+widgetIds[x]);
						}

					} else {
						/* No category with articles could be loaded, show the error view */
						appWidgetManager.updateAppWidget(widgetIds[x], widgetViewsFactory.getErrorRemoteViews(context.getString(R.string.toast_no_connection), widgetIds[x]));
					}

				} else {
					/*
					 * No views factory for this widget, so it is unsupported
					 */
					String errString = context.getString(R.string.toast_no_connection);
					BBCLog.e(TAG, "WidgetError: "+errString+" widgetIds = "+widgetIds);

				}


			} // widget id for loop
		}

	}

	private void doUpdateWidgets(int[] widgetIds, Intent intent, final Context context) {
		BBCLog.i(TAG, "doUpdateWidgets()");
		if (widgetIds != null) {
			String msg = "widgetIds: ";
			for (int x = 0; x < widgetIds.length; x++) {
				msg += " " + widgetIds[x];
			}
			BBCLog.i(TAG, msg);
			// Feeds are refreshed from the network only while polling is enabled. Otherwise the
			// widget is rebuilt from cached data at page 0.
			final boolean forceRefresh = !GlobalSettings.isPollingDisabled(context);
			doUpdate(widgetIds, intent, context, 0, forceRefresh);

		} else {
			BBCLog.e(TAG, "onHandleIntent() received widgetIds[]=null, why... no one knows!... bailing!");
			return;
		}
	}

	private void doChangeWidgetPage(int widgetId, Intent intent, final Context context) {
		BBCLog.i(TAG, "doChangeWidgetPage()");
		int[] singleWidget = new int[] { widgetId };
		BBCLog.i(TAG, "single widget id: " + widgetId);

		// 0 is the default when the intent has no widget id, so nothing is updated.
		if (widgetId == 0) {
			return;
		}

		// A missing page extra falls back to page 0.
		int newPage = intent.getIntExtra(context.getString(R.string.bundle_key_widget_page_change), 0); // default
		doUpdate(singleWidget, intent, context, newPage, false);

	}

	/**
	 * Returns the view factory for the widget, null otherwise
	 */
	private static RemoteViewsFactoryV2 getWidgetViewFactory(Context context, int widgetId) {
		final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		// Null for an id this manager does not know, which yields no factory.
		final AppWidgetProviderInfo info = appWidgetManager.getAppWidgetInfo(widgetId);

		if (info != null) {
			final String providerClassName = info.provider.getClassName();
			if (providerClassName != null) {
				// The factory is chosen by the exact provider class name. Any other provider gets
				// null and is skipped by doUpdate.
				if (LargeWidgetProvider.class.getName().equals(providerClassName)) {
					return new LargeWidgetViewFactory(context);
				} else if (SmallWidgetProvider.class.getName().equals(providerClassName)) {
					return new SmallWidgetViewFactory(context);
				}
			}
		}

		BBCLog.e(TAG, "Unsupported Widget. No View factory found, widgetId: " + widgetId);
		return null;
	}


	/**
	 * Fetch image thumbnails for category articles into the disk cache, so
	 * that they are available when the remote views are built
	 */
	private static void fetchImages(Category category) {

		BBCLog.i(TAG, "fedtchImages() category " + category.getName() + " with " + category.getArticleCount() + " articles.");

		final Context context = DI.getAsApplicationContext();

		for (Article currArticle : category.getArticles()) {
			boolean cache_hit = false;
			URI thumb_uri = null;

			if (currArticle != null) {

				// If toURI throws, thumb_uri stays null and the article is logged as having no
				// thumbnail URL.
				try {

					/*
					 * First, fetch the URI object we're going to use for
					 * extracting the bitmap image
					 */
					if (currArticle.getThumbnailAsUrl() != null) {
						thumb_uri = currArticle.getThumbnailAsUrl().toURI();
					} else {
						thumb_uri = null;
					}

					/*
					 * Only actually do the following if thumb_uri is NOT null!
					 */
					if (thumb_uri != null) {
						cache_hit = BitmapManager.isInDiskCache(thumb_uri);
					}

				} catch (URISyntaxException e) {

					BBCLog.e(TAG, "Exception caught when receiving bitmap from invalid url", e);
				}

				if (!cache_hit && thumb_uri != null) {

					try {
						boolean success = BitmapManager.downloadBitmapFromNetwork(context, thumb_uri);

						if (success) {
							BBCLog.i(TAG, "Cache miss for widget article image, downloaded sucessfully");
						} else {
							BBCLog.i(TAG, "Cache miss for widget article image, download failed");
						}

					} catch (OutOfMemoryError e) {
						BBCLog.e(TAG, "OutOfMemory when downloading article image for widget", e);
					}

				} else if (thumb_uri != null) {

					//debug
					BBCLog.i(TAG, "Cache hit for widget article image!");

				} else {
					//debug
					BBCLog.e(TAG, "Url null for image thumbnail");
				}
			}
		}

	}

	/**
	 * Initialises category feed cache from disk (called in context of service)
	 */
	private static boolean populateFeedCache(final Context context) {

		BBCLog.i(TAG, "requesting config from disk ...");

		//Load the config to use
		final Config config = BootstrapManager.getPersonalised(context, 2);

		if (config != null) {

			BBCLog.i(TAG, "Config found! ...");
			return config.populateFeedCache(true);

		} else {
			BBCLog.i(TAG, "ERROR: could not find config file.");
			return false;
		}

	}
}
