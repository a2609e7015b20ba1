/*
 * Content observer that, on any change, tells the AppWidgetManager that the news list of every
 * widget belonging to one provider component has new data, so their factories reload.
 */
package bbc.mobile.news.widget;

import android.annotation.TargetApi;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.database.ContentObserver;
import android.os.Handler;

import bbc.mobile.news.R;
import bbc.mobile.news.helper.BBCLog;

@TargetApi(11)
public class WidgetProviderObserver extends ContentObserver {

	private static final String TAG = "ICS_WIDGET";
	private AppWidgetManager mAppWidgetManager;
	private ComponentName mComponentName;

	/**
	 * The handler chooses the thread that onChange runs on.
	 */
	WidgetProviderObserver(AppWidgetManager mgr, ComponentName cn, Handler h) {
		super(h);
		BBCLog.i(TAG, "NewsWidgetDataProviderObserver() created...");
		mAppWidgetManager = mgr;
		mComponentName = cn;
	}

	@Override
	public void onChange(boolean selfChange) {
		// Widget ids are looked up again on each change, so widgets added or removed since
		// registration are covered. selfChange is ignored.
		BBCLog.i(TAG, "Observer - onChange()...");
		// The data has changed, so notify the widget that the collection view
		// needs to be updated.
		mAppWidgetManager.notifyAppWidgetViewDataChanged(
				mAppWidgetManager.getAppWidgetIds(mComponentName),
				R.id.widget_news_list);
	}
}
