package bbc.mobile.news.widget;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.widget.RemoteViews;

import bbc.mobile.news.R;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.helper.NewsServiceConstants;
import bbc.mobile.news.init.DI;
import bbc.mobile.news.util.IntentFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * AppWidgetProvider implementation for Honeycomb (and up). Subclasses use
 * StackView and GridView layouts.
 *
 */
@SuppressLint("NewApi")
public  abstract class NewsWidgetProviderBaseV3 extends AppWidgetProvider  {
	public static final String TAG = "ICS_WIDGET";

	/**
	 * Item click templates use the widget id as request code, so each widget keeps its own
	 * extras under FLAG_UPDATE_CURRENT.
	 */
	public static final int CLICK_ACTION_REQUEST_CODE = 1;
	public static final int REFRESH_ACTION_CODE = 2;
	public static final String REFRESH_ACTION = "bbc.mobile.news.newswidget.provider.REFRESH";
	public static final Uri CONTENT_URI = Uri.parse("content://bbc.mobile.news.newswidget.provider");


	/**
	 * Backs getUniqueRequestCode, giving each home-button PendingIntent its own request code so
	 * they are not merged.
	 */
	private volatile static int REQUEST_CODE = 0;
	// Our data observers, one for each provider class. We notify these when we get changes.
	private static final Map<Class<?>, WidgetProviderObserver> sDataObservers = new HashMap<Class<?>, WidgetProviderObserver>();

	private static Handler sWorkerQueue;
	private static HandlerThread sWorkerThread;


	public abstract int getLayoutResource();

	/**
	 * The system creates a new receiver instance per broadcast; the worker thread and its
	 * handler are created once per process and shared.
	 */
	public NewsWidgetProviderBaseV3() {
		super();
		BBCLog.i(TAG, "widget created...");
		if (sWorkerThread == null) {
			sWorkerThread = new HandlerThread(
					"NewsWidgetProvider-worker");
			sWorkerThread.start();
			sWorkerQueue = new Handler(sWorkerThread.getLooper());
		}
	}

	@Override
	public void onEnabled(Context context) {
		BBCLog.i(TAG, "onEnabled()...");

		ContentResolver r = context.getContentResolver();
		// Register for external updates to the data to trigger an update of the
		// widget. When using
		// content providers, the data is often updated via a background
		// service, or in response to
		// user interaction in the main app. To ensure that the widget always
		// reflects the current
		// state of the data, we must listen for changes and update ourselves
		// accordingly.
		if (!sDataObservers.containsKey(getClass())) {
			// Only an onEnabled with no observer registered for this provider gets here; the
			// observer keeps the worker handler current at that moment.
			final AppWidgetManager mgr = AppWidgetManager.getInstance(context);
			final ComponentName cn = new ComponentName(context,
					getClass());
			WidgetProviderObserver observer = new WidgetProviderObserver(mgr, cn, sWorkerQueue);
			sDataObservers.put(getClass(), observer);
			r.registerContentObserver(CONTENT_URI, true, observer);
		}
	}

	@Override
	public void onDisabled(Context context) {
		WidgetProviderObserver observer = sDataObservers.remove(getClass());
		if (observer != null) {
			context.getContentResolver().unregisterContentObserver(observer);
		}
		super.onDisabled(context);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		BBCLog.i(TAG, "onReceive()...");
		// Let the superclass handle other widget events.
		super.onReceive(context, intent);
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		BBCLog.i(TAG, "onDeleted()...");
		for (int x = 0; x < appWidgetIds.length; ++x) {
			WidgetManager.deleteWidget(context, appWidgetIds[x]);
		}
		super.onDeleted(context, appWidgetIds);

	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		BBCLog.i(TAG, "onUpdate()...");

		String categoryName;
		for (int i = 0; i < appWidgetIds.length; i++) {
			categoryName = WidgetManager.getWidgetCategoryName(context,
					appWidgetIds[i]);

			Intent intent = new Intent(context, NewsRemoteViewsService.class);
			// Widgets with no stored category get no views at all, only a log line.
			if (!TextUtils.isEmpty(categoryName)) {
				intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
						appWidgetIds[i]);

				// Intent.filterEquals ignores extras, so the id is folded into the data URI;
				// otherwise all widgets would share one RemoteViewsFactory.
				intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

				RemoteViews rv = new RemoteViews(context.getPackageName(), getLayoutResource());

				// Before API 14 only the overload taking the widget id exists.
				if (Build.VERSION.SDK_INT < 14) {
					rv.setRemoteAdapter(appWidgetIds[i],
							R.id.widget_news_list, intent);
				} else {
					rv.setRemoteAdapter(R.id.widget_news_list, intent);
				}

				rv.setEmptyView(R.id.widget_news_list, R.id.widgetEmptyView);

				rv.setTextViewText(R.id.widgetNewsItemCategory, categoryName);

				// 4 marks the widget as the launch source
				Intent onClickIntent = IntentFactory.getHomeScreenIntent(4);
				onClickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
						appWidgetIds[i]);
				PendingIntent onClickPendingIntent = PendingIntent.getActivity(
						context, appWidgetIds[i], onClickIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				// Clicks on list items go through this template, merged with each item's fill-in
				// intent.
				rv.setPendingIntentTemplate(R.id.widget_news_list,
						onClickPendingIntent);

				rv = setHomePendingIntent(rv, context, appWidgetIds[i]);
				rv = setRefreshPendingIntent(rv, context, appWidgetManager,
						appWidgetIds[i]);

				// Tell the AppWidgetManager to perform an update on the current
				// app widget
				appWidgetManager.updateAppWidget(appWidgetIds[i], rv);
				// Passes the whole batch, not just appWidgetIds[i]; with 3 ids each widget is
				// notified 3 times.
				appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds,
						R.id.widget_news_list);
			} else {
				// This widget doesn't have a display category... do nothing.
				BBCLog.e(TAG,
						"ERROR: Widget Update Failed: No widget news category that matches widget Id: "
								+ appWidgetIds[i]);
			}
		}

		// Let the superclass handle other widget events.
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}

	/**
	 * Takes a fresh request code on every call so each widget's home intent stays distinct.
	 */
	public static final RemoteViews setHomePendingIntent(
			RemoteViews remoteViews, Context context, int appWidgetId) {
		remoteViews.setOnClickPendingIntent(R.id.widgetHomeButton,
				PendingIntent.getActivity(context, getUniqueRequestCode(),
						getHomeActivityIntent(context, appWidgetId),
						PendingIntent.FLAG_UPDATE_CURRENT));
		return remoteViews;
	}

	public RemoteViews setRefreshPendingIntent(RemoteViews remoteViews,
			Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
		// super.getClass() still returns the runtime subclass, so the refresh broadcast reaches
		// the concrete provider's onUpdate for this one id.
		final int[] widgetIds = new int[] { appWidgetId };
		Intent intent = new Intent(context, super.getClass());
		intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
		intent.setComponent(new ComponentName(context, super.getClass()));
		remoteViews.setOnClickPendingIntent(R.id.widgetRefreshButton,
				PendingIntent.getBroadcast(context, appWidgetId,
						intent, PendingIntent.FLAG_UPDATE_CURRENT));
		return remoteViews;
	}

	/**
	 * Returns null when DI holds no home activity class.
	 */
	public static final Intent getHomeActivityIntent(final Context context,
			final int appWidgetId) {
		final Class<?> home = (Class<?>) DI
				.get(NewsServiceConstants.HOME_ACTIVITY_INTENT);
		Intent intent = null;
		if (home != null && home instanceof Class<?>) {
			intent = new Intent(DI.getAsApplicationContext(), home);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// CLEAR_TOP with SINGLE_TOP brings an existing home activity forward; NEW_TASK is
			// required when starting from outside an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			// The data URI is taken before the extras below are added, so it does not vary by
			// widget.
			intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
			intent.putExtra("FROM", 4);
			if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
				intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
						appWidgetId);
			}
		}
		return intent;
	}


	/*
	 * Click handlers
	 */

	/*
	 * Open the news app at the clicked article
	 */
	public void onWidgetNewsItemClicked(Context context, Intent intent) {
		String categoryName = IntentFactory.getCategory(intent);
		String articleId = IntentFactory.getArticleId(intent);
		int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
				AppWidgetManager.INVALID_APPWIDGET_ID);
		// All three values must be present; otherwise nothing is opened and an error is logged.
		if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID
				&& !TextUtils.isEmpty(categoryName)
				&& !TextUtils.isEmpty(articleId)) {
			BBCLog.i(TAG, "onWidgetNewsItemClicked() category:" + categoryName
					+ "  articleId:" + articleId + "  widgetId:" + widgetId
					+ "  starting news app...");

			context.startActivity(IntentFactory.getHomeScreenIntent(
					categoryName, articleId, 4));
		} else {
			BBCLog.e(TAG,
					"onWidgetNewsItemClicked() ERROR: invalid parameters.");
		}
	}

	@SuppressLint("NewApi")
	public void onWidgetRefreshClicked(Context context, Intent intent) {
		return;
	}

	public void onWidgetHomeClicked(Context context, int widgetId,
			final String categoryName) {
		BBCLog.i(TAG, "onWidgetHomeClicked() widgetId: " + widgetId
				+ " category:" + categoryName);
		context.startActivity(IntentFactory.getHomeScreenIntent(4));
	}


	/**
	 * First call returns 1; after Integer.MAX_VALUE calls the counter wraps to negative values.
	 */
	public static final synchronized int getUniqueRequestCode() {
		return ++REQUEST_CODE;
	}
}
