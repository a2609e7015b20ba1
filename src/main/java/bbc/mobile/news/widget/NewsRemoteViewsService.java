/*
 * Hands the launcher a RemoteViewsFactory for a collection widget, chosen by the class of the
 * provider that owns the widget id in the intent. A stack provider gets the stack factory and a
 * grid provider gets the grid factory. An invalid id, an id with no bound provider, or any other
 * provider class falls back to the stack factory. Each factory gets the application context and
 * the original intent.
 */
package bbc.mobile.news.widget;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.RemoteViewsService;

import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.widget.viewfactorys.GridWidgetViewFactory;
import bbc.mobile.news.widget.viewfactorys.StackWidgetViewFactory;

@SuppressLint("NewApi")
public class NewsRemoteViewsService extends RemoteViewsService
{
	private static final String TAG = NewsRemoteViewsService.class.getSimpleName();

	@Override
	@SuppressLint("NewApi")
	public RemoteViewsFactory onGetViewFactory(Intent intent) 
	{
		
		RemoteViewsFactory rf = null;
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
		// An intent without this extra yields 0, which is the platform's INVALID_APPWIDGET_ID, so
		// it takes the error branch below.
		int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
		if(appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID)
		{
			AppWidgetProviderInfo providerInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
			// Null when the id is no longer bound to a provider, for example after the widget was
			// removed.
			if (providerInfo == null)
			{
				rf = getErrorFactory(intent);
			}
			else
			{
				BBCLog.i(TAG, "onGetViewFactory(AppWidgetID:"+appWidgetId+"\tAppWidgetProvider: "+providerInfo.provider.getClassName()+")");
				rf = getFactoryForWidgetProvider(providerInfo.provider, intent);
				if (rf == null)
				{
					throw new RuntimeException("onGetViewFactory().. called from unsupported WidgetProvider!");
				}
			}
		} 
		else
		{
			BBCLog.i(TAG, "onGetViewFactory() Invalid app Id");
			rf = getErrorFactory(intent);
		}
		return rf;
	}
	
	private RemoteViewsService.RemoteViewsFactory getFactoryForWidgetProvider(ComponentName providerName, Intent intent)
	{
		RemoteViewsFactory rf;
		
		// Matches on the fully qualified class name, so a renamed or moved provider class no
		// longer matches and falls through to the error factory.
		if (providerName.getClassName().equals(StackViewWidgetProvider.class.getCanonicalName()))
		{
			rf = new StackWidgetViewFactory(this.getApplicationContext(), intent);
		}
		else if(providerName.getClassName().equals(GridViewWidgetProvider.class.getCanonicalName()))
		{
			rf = new GridWidgetViewFactory(this.getApplicationContext(), intent);
		}
		else
		{
			rf = getErrorFactory(intent);
		}
		
		return rf;
	}
	
	/**
	 * The error factory is a plain stack factory, used both for bad ids and for unrecognised
	 * providers.
	 */
	public RemoteViewsFactory getErrorFactory(Intent intent)
	{
		return new StackWidgetViewFactory(this.getApplicationContext(), intent);
	}
}
