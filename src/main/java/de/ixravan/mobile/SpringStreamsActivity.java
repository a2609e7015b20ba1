package de.ixravan.mobile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Base activity that shares one static SpringStreams among all live instances and unloads it when
 * the last instance is destroyed.
 */
public abstract class SpringStreamsActivity extends Activity {
	private Stream currentStream = null;
	private static SpringStreams streams = null;
	private static String site = null;
	private static String appName;
	private static int activeCount = 0;
	private static String market = null;

	public SpringStreamsActivity(String site, String appName) {
		if (site == null) {
			throw new NullPointerException("parameter site may not be null");
		}
		if (appName == null) {
			throw new NullPointerException("parameter appName may not be null");
		}
		// The first activity constructed fixes site and appName for the whole process, and later
		// values are ignored.
		if(SpringStreamsActivity.site == null) {
			SpringStreamsActivity.site = site;
		}
		if (SpringStreamsActivity.appName == null) {
			SpringStreamsActivity.appName = appName;
		}
	}

	/**
	 * Both getInstance overloads are looked up by reflection, and the three-argument one wins when
	 * present. If lookup fails, the error is swallowed and streams stays null.
	 */
	private void initStreams() throws InvocationTargetException, IllegalAccessException {
		if(streams == null) {
			Method deprecatedGetInstance = null;
			try {
				deprecatedGetInstance = SpringStreams.class.getDeclaredMethod("getInstance", new Class[]{String.class, String.class, Context.class});
			} catch (Exception e) { }
			Method getInstance = null;
			try {
				getInstance = SpringStreams.class.getDeclaredMethod("getInstance", new Class[]{String.class, String.class, Context.class, String.class});
			} catch (Exception e) { }

			if (getApplicationContext() != null) {
				if (deprecatedGetInstance != null) {
					streams = (SpringStreams) deprecatedGetInstance.invoke(null, site, appName, getApplicationContext());
				} else if (getInstance != null) {
					streams = (SpringStreams) getInstance.invoke(null, site, appName, getApplicationContext(), market);
				}
			} else {
				// If this branch runs, streams stays null, and the accessors below dereference
				// streams without a null check.
				Log.e("SpringStreamsActivity", "getApplicationContext() returns NULL");
			}
		}
	}

	/**
	 * This method returns the currently tracked stream
	 * 
	 * @return Stream if one is tracked, null otherwise.
	 */
	public Stream getStream() {
		return currentStream;
	}

	public int getTimeout() {
		return streams.getTimeout();
	}

	public boolean isOfflineMode() {
		return streams.isOfflineMode();
	}

	public boolean isSensorDebug() {
		return streams.isDebug();
	}

	public boolean isTracking() {
		return streams.isTracking();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			initStreams();
		} catch (InvocationTargetException | IllegalAccessException e) {
			e.printStackTrace();
		}
		// The count goes up even when initialisation failed, and it is always increased before
		// super.onCreate.
		activeCount++;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		activeCount--;
		// At zero, the shared instance is unloaded and cleared, so the next onCreate creates it
		// again.
		if (activeCount <= 0) {
			streams.unload();
			streams = null;
			currentStream = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		// Stopping the activity ends its current stream, and a later track call starts a new one.
		if (currentStream != null) {
			currentStream.stop();
			currentStream = null;
		}
		super.onStop();
	}

	/**
	 * This method allows to enable or disable offline mode.
	 *
	 * @param offlineMode true if offline mode is enabled, false otherwise.
	 */
	public void setOfflineMode(boolean offlineMode) {
		streams.setOfflineMode(offlineMode);
	}

	/**
	 * This method allows you to enable sensor debugging.
	 *
	 */
	public void setSensorDebug(boolean sensorDebug) {
		streams.setDebug(sensorDebug);
	}

	/**
	 * This method allows to adjust response timeout.
	 *
	 * @param timeout Time in seconds to wait for a response of streams server.
	 */
	public void setTimeout (int timeout) {
		// Timeouts below 5 seconds are rejected, while exactly 5 is accepted.
		if (timeout < 5) {
			throw new IllegalArgumentException("timeout less than 5 seconds.");
		} else {
			streams.setTimeout(timeout);
		}
	}

	/**
	 * This method allows you to enable or disable tracking.
	 *
	 * @param tracking
	 *            True to enable tracking of this instance
	 */
	public void setTracking(boolean tracking) {
		streams.setTracking(tracking);
	}

	/**
	 * This method starts tracking of the given StreamAdapter
	 * 
	 * @param statusProvider
	 * @param params
	 */
	public void track(StreamAdapter statusProvider, Map<String, Object> params) {
		// Only one stream is tracked per activity, so the previous one is stopped before the new
		// one starts.
		if (currentStream != null) {
			currentStream.stop();
			currentStream = null;
		}
		currentStream = streams.track(statusProvider, params);
	}

	public SpringStreamsActivity(String site, String appName, String market) {
		if (site == null) {
			throw new NullPointerException("parameter site may not be null");
		}
		if (appName == null) {
			throw new NullPointerException("parameter appName may not be null");
		}
		if (market == null) {
			throw new NullPointerException("parameter market may not be null");
		}
		if(SpringStreamsActivity.site == null) {
			SpringStreamsActivity.site = site;
		}
		if (SpringStreamsActivity.appName == null) {
			SpringStreamsActivity.appName = appName;
		}
		// The first non-null market is kept for the process, like site and appName.
		if (SpringStreamsActivity.market == null) {
			SpringStreamsActivity.market = market;
		}
	}
}
