/*
 * Legacy home-screen widget receiver that passes its work to a region-specific update service.
 * Updates and page-change broadcasts are turned into service starts. An update sends only the
 * widget ids, while a page change forwards the received intent itself. Deletion removes each
 * widget's stored category and type through WidgetManager before the superclass handles it.
 */
package bbc.mobile.news.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.util.GlobalSettings;

public class NewsWidgetProviderBaseV2 extends AppWidgetProvider{


    private static final String TAG = "AppWidget";


    /**
     * This custom action is the only one handled here beyond the superclass's own dispatch.
     */
    public static final String WIDGET_PAGE_CHANGE = "bbc.mobile.news.widget.WIDGET_PAGE_CHANGE";


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        BBCLog.i(TAG, "onUpdate()");
        logAppWidgetIds(appWidgetIds);
        // A fresh intent is used so that an update carries only the widget ids, because
        // getServiceIntent retargets and returns the same intent object it is given.
        Intent serviceIntent = getServiceIntent(context, new Intent());
        serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        context.startService(serviceIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // The received intent is retargeted to the service and started directly, keeping its
        // action and extras.
        if (intent.getAction().equals(WIDGET_PAGE_CHANGE)) {
            BBCLog.i(TAG, "onReceive() WIDGET_PAGE_CHANGE intent :"+intent);
            Intent serviceIntent = getServiceIntent(context, intent);
            serviceIntent.putExtras(intent);
            context.startService(serviceIntent);
        }
    }


    @Override
    public synchronized void onDeleted(Context context, int[] appWidgetIds) {
        BBCLog.i(TAG, "onDeleted()");
        logAppWidgetIds(appWidgetIds);
        // Forgets each widget's stored category and type before the superclass runs.
        for (int x = 0; x < appWidgetIds.length; ++x) {
            WidgetManager.deleteWidget(context, appWidgetIds[x]);
        }
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        BBCLog.i(TAG, "onDisabled()");
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        BBCLog.i(TAG, "onEnabled()");
    }

    private void logAppWidgetIds(int[] appWidgetIds) {
        for (int x = 0; x < appWidgetIds.length; ++x) {
            BBCLog.i(TAG, "appWidgetIds=" + x);
        }
    }
    
    public static Intent getServiceIntent(Context context, Intent intent) {    	
    	
    	// GlobalSettings.isUk() picks between the uk and ww service classes. The target is set by
    	// a class name string, so neither service class is referenced at compile time.
    	if (GlobalSettings.isUk()) {
    		intent.setClassName(context.getApplicationContext(),
    				"bbc.mobile.news.uk.service.WidgetUpdateService");
    	}
    	else {
    		intent.setClassName(context.getApplicationContext(),
    				"bbc.mobile.news.ww.service.WidgetUpdateService");
    	}
    	
    	return intent;
    }
}
