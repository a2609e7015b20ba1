/*
 * Gives the base class the handrail item collection's asset and local file names, endpoint, alarm
 * intent and empty URL suffix. Its single instance is built when the class loads, which queues the
 * first disk load. A downloaded file is kept across restarts, and load failures disable the
 * manager rather than throwing.
 */
package bbc.mobile.news.v3.common.managers;

import android.app.PendingIntent;

import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.content.ItemCollection;

public class HandrailManager extends BaseStaticFileManager<ItemCollection>
{
	private static final String			TAG				= FollowTopicsManager.class.getSimpleName();
	private static final String			LOG_DESCRIPTION	= "handrail";
	private static final EndPointParams.EndPoint	ENDPOINT		= EndPointParams.EndPoint.HANDRAIL;
	private static final String	ASSET_FILE_NAME	= "handrail/handrail.json";
	private static final String			LOCAL_FILE_NAME	= "handrail.json";

	/**
	 * Eager singleton; the private constructor prevents other instances.
	 */
	private static final HandrailManager sInstance 		= new HandrailManager();

	// Public Method(s)

	public static HandrailManager get()
	{
		return sInstance;
	}

	// Constructor(s)

	private HandrailManager()
	{
		super(ItemCollection.class);
	}

	// FileManager Method(s)

	@Override
	protected String getLogDescription()
	{
		return LOG_DESCRIPTION;
	}

	@Override
	public String getLocalFilename()
	{
		return LOCAL_FILE_NAME;
	}

	@Override
	protected String getAssetFilename()
	{
		return ASSET_FILE_NAME;
	}

	@Override
	protected EndPointParams.EndPoint getEndPoint()
	{
		return ENDPOINT;
	}

	@Override
	protected PendingIntent getUpdatePendingIntent()
	{
		// Must yield a matching intent on every call so unscheduleUpdate can cancel the alarm set
		// by scheduleUpdate.
		return CommonManager.get().getSyncEventIntents().updateHandrail(ContextManager.getContext());
	}

	@Override
	protected String getUrlSuffix()
	{
		return "";
	}

	@Override
	protected boolean shouldDeleteLocalFile()
	{
		return false;
	}

	@Override
	protected void onAssetFileWritten()
	{
		// do not need to do anything
	}

	@Override
	protected boolean shouldThrowExceptionOnFailureToLoadFileFromAssets()
	{
		return false;
	}
}
