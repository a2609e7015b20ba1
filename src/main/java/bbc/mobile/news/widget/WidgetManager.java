/*
 * Keeps per-widget state in two places. The chosen category name and provider type are stored in
 * default SharedPreferences, keyed by widget id. An in-memory flag records whether a widget loads
 * from disk or the network. Adding and deleting a widget also reports the action to the stats
 * object from GlobalSettings when one exists, mapping the provider class to a short label. The
 * class also lists the provider components the app offers: the legacy ones always, and the
 * collection ones on API 11 and up. The preference and flag methods are static synchronized, so
 * these calls are serialised on the class lock.
 */
package bbc.mobile.news.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.SparseIntArray;

import bbc.mobile.news.model.Category;
import bbc.mobile.news.stats.Stats;
import bbc.mobile.news.util.GlobalSettings;

public class WidgetManager {
	/**
	 * A widget's category is stored under this prefix plus its id, e.g. widget 42 uses the keys
	 * bbcwidget_42 and bbcwidget_42_type.
	 */
	private static final String WIDGET_KEY_PREFIX = "bbcwidget_";
	public static final String TAG = WidgetManager.class.getSimpleName();
	private static final String TYPE = "_type";

	public static final int FETCH_FROM_NETWORK = 0;
	public static final int FETCH_FROM_DISK = 1;

	/**
	 * Maps a widget id to FETCH_FROM_DISK or FETCH_FROM_NETWORK. It is held only in static memory,
	 * so it starts empty in each new process.
	 */
	public static final SparseIntArray mFetchFromDisk = new SparseIntArray();

	public static final synchronized void addWidget(Context context, int appWidgetId,
			Category category) {
		addWidget(context, appWidgetId, category.getName());
	}

	public static final synchronized void addWidget(Context context, int appWidgetId,
			String categoryName) {
		String widgetType = "unknown";

		// The type label stays "unknown" when the id has no bound provider; otherwise it is the
		// provider's short component string.
		AppWidgetProviderInfo awi = AppWidgetManager.getInstance(context).getAppWidgetInfo(appWidgetId);
		if (awi != null){
			widgetType = awi.provider.toShortString();
		}

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(WIDGET_KEY_PREFIX + appWidgetId, categoryName);
		editor.putString(WIDGET_KEY_PREFIX + appWidgetId + "_type", widgetType);
		// commit() writes synchronously, so getWidgetCategoryName sees the new category as soon as
		// this returns.
		editor.commit();

		GlobalSettings gs = GlobalSettings.get();
		if (gs != null && gs.getStats() != null){
			// Stats are logged only when settings, stats and a bound provider all exist. The
			// logged type comes from providerToWidgetType, not from the stored type string.
			final AppWidgetProviderInfo providerInfo = AppWidgetManager.getInstance(context).getAppWidgetInfo(appWidgetId);
			if (providerInfo != null) {
				gs.getStats().logAddWidgetACTION(
						categoryName,
						providerToWidgetType(providerInfo.provider));
			}
		}
	}

	public static final synchronized void deleteWidget(Context context, int appWidgetId) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();

		GlobalSettings gs = GlobalSettings.get();
		Stats stats = null;
		if (gs != null) {
			stats = gs.getStats();
		}
		if (stats != null) {
			String provider =  "unknown";
			final AppWidgetProviderInfo providerInfo = AppWidgetManager.getInstance(context).getAppWidgetInfo(appWidgetId);
			if(providerInfo != null){
				provider =  providerToWidgetType(providerInfo.provider);
			}
			// This is read before the removal below, so the logged category is the one being
			// deleted; a missing key logs "unknown".
			String categoryName = sp.getString(WIDGET_KEY_PREFIX+appWidgetId, "unknown");
			stats.logRemoveWidgetACTION(categoryName,provider);
		}

		// Both keys are removed even when no stats are available; removing an absent key has no
		// effect.
		editor.remove(WIDGET_KEY_PREFIX + appWidgetId);
		editor.remove(WIDGET_KEY_PREFIX + appWidgetId + TYPE);
		editor.commit();
	}

	public static final synchronized String getWidgetCategoryName(Context context,
			int appWidgetId) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Returns null for a widget that was never given a category or has been deleted; the
		// collection provider's onUpdate skips such widgets.
		return sp.getString(WIDGET_KEY_PREFIX + appWidgetId, null);
	}

	public static final synchronized boolean fetchFromDisk(int widgetID) {
		// SparseIntArray.get returns 0 for unknown ids, which equals FETCH_FROM_NETWORK, so
		// widgets that were never set default to the network.
		return mFetchFromDisk.get(widgetID) == FETCH_FROM_DISK;
	}

	public static final synchronized void setFetchFromDisk(int widgetID,
			boolean fetchFromDisk) {
		mFetchFromDisk.put(widgetID, fetchFromDisk ? FETCH_FROM_DISK
				: FETCH_FROM_NETWORK);
	}

	public static final synchronized void setFetchFromDisk(int[] widgetIDs,
			boolean fetchFromDisk) {
		// The flag is computed once and applied to every id; an empty array changes nothing.
		final int FETCH_FLAG = fetchFromDisk ? FETCH_FROM_DISK
				: FETCH_FROM_NETWORK;
		for (int x = 0 ; x < widgetIDs.length ; x++) {
			mFetchFromDisk.put(widgetIDs[x], FETCH_FLAG);
		}
	}

	public static final ComponentName[] getWidgetProviderComponentNames(
			Context context) {
		ComponentName[] widgetProviders;
		final ComponentName[] legacyWidgets = getLegacyWidgetProviderComponentNames(context);
		final ComponentName[] honeycombWidgets = getHoneycombWidgetProviderComponenetNames(context);

		// Legacy providers come first, then the collection providers; below API 11 the result
		// holds only the two legacy entries.
		widgetProviders = new ComponentName[legacyWidgets.length + honeycombWidgets.length];
		int next = 0;
		for (int l = 0; l < legacyWidgets.length; ++l) {
			if (next < widgetProviders.length) {
				widgetProviders[next] = legacyWidgets[l];
				++next;
			}
		}

		for (int h = 0; h < honeycombWidgets.length; ++h) {
			if (next < widgetProviders.length) {
				widgetProviders[next] = honeycombWidgets[h];
				++next;
			}
		}

		return widgetProviders;
	}

	private static final ComponentName[] getLegacyWidgetProviderComponentNames(
			Context context) {
		ComponentName[] legacyWidgets = {
				new ComponentName(context, LargeWidgetProvider.class),
				new ComponentName(context, SmallWidgetProvider.class) };
		return legacyWidgets;
	}

	private static final ComponentName[] getHoneycombWidgetProviderComponenetNames(
			Context context) {
		ComponentName[] honeycombWidgets;
		// StackView and GridView app widgets need API 11, so below that this list is empty.
		if (Build.VERSION.SDK_INT >= 11) {
			honeycombWidgets = new ComponentName[] {
					new ComponentName(context, StackViewWidgetProvider.class),
					new ComponentName(context, GridViewWidgetProvider.class) };
		} else {
			honeycombWidgets = new ComponentName[] {};
		}
		return honeycombWidgets;
	}

	/**
	 * Maps provider class names to stats labels: stack, list for the grid provider, small and
	 * large. A null provider or any other class gives "unknown".
	 */
	private static final String providerToWidgetType(ComponentName provider) {
		if (provider != null) {
			if (provider.getClassName().equals(
					StackViewWidgetProvider.class.getCanonicalName())) {
				return "stack";
			} else if (provider.getClassName().equals(
					GridViewWidgetProvider.class.getCanonicalName())) {
				return "list";
			} else if (provider.getClassName().equals(

					SmallWidgetProvider.class.getCanonicalName())) {
				return "small";
			} else if (provider.getClassName().equals(
					LargeWidgetProvider.class.getCanonicalName())) {
				return "large";
			}
		}
		return "unknown";
	}
}
