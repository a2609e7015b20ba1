/*
 * Keeps a JSON model of type T in local storage, seeded from a bundled asset and refreshed from an
 * endpoint configured by the policy model. The first run of work() loads from disk, copying the
 * asset when no local file exists. Every later run waits on awaitLoadedLocked and then calls
 * update(), which downloads, validates, writes the file and reads it back. Both paths pass the
 * parsed data through overrideModel before it becomes the task result, and the first result
 * schedules a repeating alarm using the subclass's PendingIntent. A failed load clears mIsEnabled,
 * after which scheduling does nothing and update() returns the current result unchanged.
 */
package bbc.mobile.news.v3.common.managers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.annotation.WorkerThread;
import android.util.Log;

import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityLazyLockerTask;
import bbc.mobile.news.v3.common.net.DownloadManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.BuildConfigHelper;
import bbc.mobile.news.v3.common.util.StringUtils;
import bbc.mobile.news.v3.model.app.EndPointParams;

import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.apache.commons.io.IOUtils;

public abstract class BaseStaticFileManager<T> extends PriorityLazyLockerTask<T>
{
	private static final String TAG = BaseStaticFileManager.class.getSimpleName();
	
	/**
	 * Upper-cased flavour that replaces {app_flavour} in endpoint URLs, for example a flavour
	 * "abc" becomes "ABC".
	 */
	private static final String	FLAVOR	= BuildConfigHelper.FLAVOR_version.toUpperCase();
	/**
	 * Computed once at class load and substituted for {public_version_no}.
	 */
	private static final String	VERSION	= getTruncatedVersion();

	/**
	 * Gson target class, used both to validate downloaded bodies and to read the local file.
	 */
	private final Class			mClass;
	private final Object		mClassLocker	= new Object();
	/**
	 * Guards mHasLoadedFromDisk so that exactly one work() call takes the disk path.
	 */
	private final Object		mLoadingLocker	= new Object(); 
	
	/**
	 * Set when the disk load starts, not when it finishes, so later callers must wait separately
	 * for completion.
	 */
	private boolean				mHasLoadedFromDisk;
	/**
	 * Only ever assigned false after initialisation, so once a load fails the manager stays
	 * disabled for the life of the instance.
	 */
	private boolean				mIsEnabled		= true;

	//Constructor(s)

	protected BaseStaticFileManager(final Class clazz)
	{
		synchronized (mClassLocker)
		{
			mClass = clazz;
		}

		if (isEnabled())
		{
			// Queues the first work() run, which performs the disk load.
			submitSelf();
		}
	}

	// Protected Method(s)

	@Override
	protected T work() throws Exception
	{
		// only the first caller loads from disk, later callers wait for it and then update
		final boolean shouldTryToLoadFromDisk;
		
		synchronized (mLoadingLocker)
		{
			if (mHasLoadedFromDisk)
			{
				// we've already tried to load from disk, release the locker
				shouldTryToLoadFromDisk = false;
			}
			else
			{
				// attempt to load from disk
				mHasLoadedFromDisk = true;
				shouldTryToLoadFromDisk = true;
			}
		}
		
		if (shouldTryToLoadFromDisk)
		{
			return loadFromDiskLocked(); 
		}
		else
		{
			awaitLoadedLocked();
			return update();	
		}
	}

	@Override
	public Priority getPriority()
	{
		return Priority.INIT_MANAGERS;
	}

	// Private Method(s)

	@WorkerThread
	private T loadFromDiskLocked()
	{
		T result;
		InputStream assetFileStream = null;
		// Same path as writeToFileSystem and getFromFileSystem build: the app's private files
		// directory plus the subclass's local name.
		File localFile = new File(ContextManager.getContext().getFilesDir(), getLocalFilename());

		try
		{

			// remove the local file if there is one and the implementing class
			// wishes to
			if (localFile.exists() && shouldDeleteLocalFile())
			{
				deleteFile(localFile);
			}

			// if there isn't a file downloaded then use the asset
			if (!localFile.exists())
			{
				try
				{
					assetFileStream = ContextManager.getContext().getAssets().open(getAssetFilename());
	
					writeToFileSystem(assetFileStream);
	
					onAssetFileWritten();
				}
				catch (final FileNotFoundException e)
				{
					// Only assets.open can raise this here, because writeToFileSystem turns its
					// own IO errors into IllegalStateException; a missing asset disables the
					// manager and yields null rather than the current result.
					mIsEnabled = false;

					result = null;
	
					return result;	
				}
			}

			final T model = getFromFileSystem();
			// The previous result is passed so a subclass can merge old and new; the default
			// override keeps only the new model.
			result = overrideModel(getUnlockedResult(), model);
		}
		catch (final FileNotFoundException e)
		{
			// Reached when getFromFileSystem cannot open the local file; the subclass decides
			// between aborting with IllegalStateException and disabling the manager while keeping
			// whatever result is already set.
			BBCLog.e(TAG, String.format("load %s", getLogDescription()), e);
			
			if (shouldThrowExceptionOnFailureToLoadFileFromAssets())
			{
				throw new IllegalStateException(String.format("%s failed to load from disk, cannot continue", getLogDescription()));
			}

			mIsEnabled = false;
			
			result = getUnlockedResult();
		}
		catch (final IOException e)
		{
			// Any other IOException from opening the asset follows the same throw-or-disable rule.
			BBCLog.e(TAG, String.format("load %s", getLogDescription()), e);
			
			if (shouldThrowExceptionOnFailureToLoadFileFromAssets())
			{
				throw new IllegalStateException(String.format("%s failed to load from assets, cannot continue", getLogDescription()));
			}
			
			mIsEnabled = false;

			result = getUnlockedResult();
		}
		finally
		{
			if (assetFileStream != null)
			{
				try
				{
					assetFileStream.close();
				}
				catch (final IOException e)
				{
					BBCLog.e(TAG, String.format("error closing %s", getLogDescription()), e);
				}
			}
		}

		return result;
	}

	protected abstract void onAssetFileWritten();

	protected abstract boolean shouldDeleteLocalFile();

	protected abstract boolean shouldThrowExceptionOnFailureToLoadFileFromAssets();

	/**
	 * Sets an inexact repeating ELAPSED_REALTIME alarm whose first trigger is now and whose
	 * interval is the endpoint TTL; without endpoint params nothing is scheduled, and a
	 * SecurityException is only logged.
	 */
	public void scheduleUpdate()
	{
		if (isEnabled())
		{
			final EndPointParams params = getEndPointParams();

			if (params != null)
			{
				try
				{
					BBCLog.d(TAG, String.format("scheduleUpdate %s", getLogDescription()));

					final AlarmManager manager = (AlarmManager) ContextManager.getContext().getSystemService(Context.ALARM_SERVICE);
					manager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), params.getTtlMillis(), getUpdatePendingIntent());
				}
				catch (SecurityException e)
				{
					// log and swallow the exception
					Log.e(TAG, e.getMessage());
				}
			}
		}
	}

	/**
	 * Cancels by the PendingIntent the subclass returns, so getUpdatePendingIntent must produce a
	 * matching intent on every call.
	 */
	public void unscheduleUpdate()
	{
		if (isEnabled())
		{
			BBCLog.d(TAG, String.format("unscheduleUpdate %s", getLogDescription()));

			final AlarmManager manager = (AlarmManager) ContextManager.getContext().getSystemService(Context.ALARM_SERVICE);
			manager.cancel(getUpdatePendingIntent());
		}
	}

	/**
	 * Returns the current result unchanged when the manager is disabled, the href is missing or
	 * empty, the flagpole is not green, the response is not 200, the body fails to parse or the
	 * download throws; only a parsed 200 body replaces the local file.
	 */
	public T update()
	{
		T result;

		final EndPointParams params = getEndPointParams();

		if (!isEnabled() || params == null || params.getHref() == null || params.getHref().isEmpty())
		{
			result = getUnlockedResult();
		}
		else
		{
			BBCLog.d(TAG, String.format("Updating %s", getLogDescription()));

			try
			{
				if (params.isFlagpoleGreen())
				{
					final HashMap<String, String> headers = new HashMap<String, String>();
					// Sent with no extra headers to the href after getUrl has filled in its
					// placeholders.
					final DownloadManager.DownloadResponse response = DownloadManager.get().openSync(getUrl(params), headers);

					if (response.code == HttpURLConnection.HTTP_OK)
					{
						BBCLog.d(TAG, String.format("New %s", getLogDescription()));

						final Object model;
						try
						{
							// Parsed only to check the body; the model actually used is read back
							// from the file written below.
							model = CommonManager.get().getGson().fromJson(response.content, mClass);
							if (model == null)
							{
								throw new IllegalArgumentException(String.format("%s model null after unmarshalling", getLogDescription()));
							}

						}
						catch (Exception e)
						{
							BBCLog.e(TAG, String.format("Failed to update %s, unmarshalling threw exception", getLogDescription()), e);
							return getUnlockedResult();
						}

						// getBytes uses the platform default charset, and a write failure surfaces
						// as IllegalStateException, which the catch below does not handle.
						writeToFileSystem(new ByteArrayInputStream(response.content.getBytes()));
						final T t = getFromFileSystem();
						result = overrideModel(getUnlockedResult(), t);
					}
					else
					{
						BBCLog.d(TAG, String.format("Received non 200 response code for %s : %d", getLogDescription(), response.code));
						result = getUnlockedResult();
					}
				}
				else
				{
					BBCLog.e(TAG, String.format("%s endpoint flagpole is not green", getEndPoint().toString()));
					result = getUnlockedResult();
				}
			}
			catch (IOException | DownloadManager.DownloadException e)
			{
				BBCLog.e(TAG, String.format("update %s", getLogDescription()), e);
				result = getUnlockedResult();
			}
		}

		return result;
	}

	protected abstract PendingIntent getUpdatePendingIntent();
	
	public abstract String getLocalFilename();
	
	protected abstract String getAssetFilename();
	
	protected abstract EndPointParams.EndPoint getEndPoint();
	
	protected abstract String getLogDescription();

	private static String getTruncatedVersion()
	{			
		// Cuts VERSION_NAME just before the '.' index returned by StringUtils.ordinalIndexOf for
		// ordinal 3, and uses "default" whenever that index is negative.
		final int fourthPeriod = StringUtils.ordinalIndexOf(BuildConfigHelper.VERSION_NAME, '.', 3); 
		return fourthPeriod < 0 ? "default" : BuildConfigHelper.VERSION_NAME.substring(0, fourthPeriod);
	}
	
	private URL getUrl(final EndPointParams params) throws MalformedURLException
	{
		// Example: href "a/{app_flavour}/v{public_version_no}" with flavour "abc" and truncated
		// version "1.2.3" gives "a/ABC/v1.2.3", followed by getUrlSuffix().
		return new URL(params.getHref().replace("{app_flavour}", FLAVOR).replace("{public_version_no}", VERSION) + getUrlSuffix());
	}

	protected abstract String getUrlSuffix();

	/**
	 * Copies the stream into the local file in 1024-byte chunks, replacing any previous content,
	 * and closes both streams; an IOException is logged and rethrown as IllegalStateException.
	 */
	private void writeToFileSystem(final InputStream stream)
	{
		String errorMessage = "";

		FileOutputStream fileOutputStream = null;
		try
		{
			// Prepared before any IO so the log line below has context even if opening the file
			// fails.
			errorMessage = String.format("Writing %s", getLogDescription());
			final File file = new File(ContextManager.getContext().getFilesDir(), getLocalFilename());
			fileOutputStream = new FileOutputStream(file);

			final byte buffer[] = new byte[1024];

			while (true)
			{
				final int read = stream.read(buffer);

				if (read == -1)
				{
					break;
				}

				fileOutputStream.write(buffer, 0, read);
			}
		}
		catch (final IOException e)
		{
			BBCLog.e(TAG, errorMessage, e);
			throw new IllegalStateException(String.format("%s failed to write from InputStream, cannot continue", getLogDescription()));
		}
		finally
		{
			try
			{
				if (stream != null)
				{
					stream.close();
				}

				if (fileOutputStream != null)
				{
					fileOutputStream.close();
				}
			}
			catch (final IOException e)
			{
				BBCLog.e(TAG, String.format("error closing %s", getLogDescription()), e);
			}
		}	
	}

	/**
	 * Parses the local file into mClass with Gson; unparseable JSON or a null result deletes the
	 * file and calls loadFromDiskLocked, which copies the asset back and parses that, while a
	 * missing file propagates as FileNotFoundException.
	 */
	private T getFromFileSystem() throws FileNotFoundException
	{
		T result = null;

		FileInputStream fileInputStream = null;
		InputStreamReader isr = null;

		try
		{
			File file = new File(ContextManager.getContext().getFilesDir(), getLocalFilename());
			fileInputStream = new FileInputStream(file);
			isr = new InputStreamReader(fileInputStream);
			result = (T) CommonManager.get().getGson().fromJson(isr, mClass);
		}
		catch (final JsonSyntaxException e)
		{
			// the saved file can't be parsed, so delete it and reload from the
			// asset file as a last resort

			try
			{
				File file = new File(ContextManager.getContext().getFilesDir(), getLocalFilename());
				deleteFile(file);
			}
			catch (Exception e1)
			{
				BBCLog.e(TAG, String.format("error deleting %s", getLogDescription()), e1);
			}

			BBCLog.e(TAG, String.format("Unable to unmarshall saved %s file, critical error", getLogDescription()), e);

			result = loadFromDiskLocked();
			return result;
		}
		finally
		{
			IOUtils.closeQuietly(isr);
			IOUtils.closeQuietly(fileInputStream);
		}

		if (result == null)
		{
			BBCLog.e(TAG, String.format("Newest %s is null, cannot continue", getLogDescription()));

			try
			{
				File file = new File(ContextManager.getContext().getFilesDir(), getLocalFilename());
				file.delete();
			}
			catch (Exception e1)
			{
				BBCLog.e(TAG, String.format("error deleting %s", getLogDescription()), e1);
			}

			result = loadFromDiskLocked();

		}

		return result;
	}

	private EndPointParams getEndPointParams()
	{
		// May return null; both callers check for that before using it.
		return PolicyManager.get().getModel().getEndpoint(getEndPoint());	
	}

	private void deleteFile(File file)
	{
		file.delete();
	}

	private boolean isEnabled()
	{
		return mIsEnabled;
	}

	// Public Method(s)

	public T getModel()
	{
		// Public callers get the locked result, while loading and updating inside this class use
		// getUnlockedResult.
		return getLockedResult();
	}
	
	/**
	 * Runs on the worker thread; oldModel may be null, as its annotation allows.
	 */
	@WorkerThread
	protected T overrideModel(@Nullable T oldModel, @NonNull T newModel)
	{
		return newModel;
	}

	@Override
	@CallSuper
	@UiThread
	protected void onResultFirstSet(@NonNull T result)
	{
		// Starts the update alarm once the first result exists; overrides must call super or no
		// alarm is scheduled.
		scheduleUpdate();
	}

	@Override
	@CallSuper
	@UiThread
	protected synchronized void onResultChanged(@Nullable T oldModel, @NonNull T newModel)
	{
		// Forwards to the single-argument hook that subclasses override to react to new data.
		onResultChanged(newModel);
	}
	
	/**
	 * Empty by default.
	 */
	@UiThread
	protected synchronized void onResultChanged(@NonNull T newModel)
	{
	}
}
