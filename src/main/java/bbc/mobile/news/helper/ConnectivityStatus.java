package bbc.mobile.news.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityStatus {

	public static final String TAG = "ConnectivityStatus";

	/**
	 * The non-negative values double as indexes into CONNECTIONS, and negative values mean no
	 * usable connection. A new non-negative type needs a matching CONNECTIONS entry.
	 */
	public static final int CONNECTION_3G = 0;
	public static final int CONNECTION_WIFI = 1;
	public static final int CONNECTION_NONE = -1;
	public static final int CONNECTION_ROAMING = -2;
	public static final int CONNECTION_UNDEFINED = -3;

	private static final String[] CONNECTIONS = { "3g", "wifi" };

	/**
	 * Returns a String to the caller describing whether the device has a
	 * network connection and what type of network it is.
	 * 
	 * @param context
	 *            the activity's context
	 * @return a String describing the type of connection available, or null if
	 *         there is no network connection
	 */
	public String readAsString(Context context) {
		return getConnectionTypeAsString(context);
	}

	/**
	 * Returns a Boolean to the caller describing whether the device has a
	 * usable network connection.
	 * 
	 * @param context
	 *            the activity's context
	 * @return true if a 3G or Wi-Fi connection is available, false otherwise
	 */
	public Boolean readAsBoolean(Context context) {
		int type = getConnectionType(context);
		// Roaming (-2) is negative, so a roaming connection reads as unusable.
		return type >= 0 ? Boolean.valueOf(true) : Boolean.valueOf(false);
	}

	/**
	 * Returns an Integer to the caller describing whether the device has a
	 * network connection and what type of network it is.
	 * 
	 * @param context
	 *            the activity's context
	 * @return an Integer object describing the type of connection available,
	 *         which may be compared to ConnectivityStatus.CONNECTION_NONE.
	 */
	public Integer readAsInteger(Context context) {
		return getConnectionType(context);
	}

	/**
	 * Returns an Integer to describe the current status of the device's active
	 * network connection. The Integer will be one of
	 * ConnectivityStatus.CONNECTION_NONE,
	 * ConnectivityStatus.CONNECTION_ROAMING,
	 * ConnectivityStatus.CONNECTION_WIFI, or
	 * ConnectivityStatus.CONNECTION_3G.
	 * 
	 * @param context
	 * @return An Integer describing the connection status
	 */
	private static final Integer getConnectionType(Context context) {
		Integer status;

		NetworkInfo info = getNetworkInfo(context);
		if (info == null) {
			status = CONNECTION_NONE;
		} else {
			int type = info.getType();

			// The order matters. A disconnected network is NONE first, then roaming overrides the
			// type, so roaming mobile gives ROAMING. Types other than mobile or Wi-Fi give NONE.
			if (!info.isConnected()) {
				status = CONNECTION_NONE;
			} else if (info.isRoaming()) {
				status = CONNECTION_ROAMING;
			} else if (type == ConnectivityManager.TYPE_MOBILE) {
				status = CONNECTION_3G;
			} else if (type == ConnectivityManager.TYPE_WIFI) {
				status = CONNECTION_WIFI;
			} else {
				status = CONNECTION_NONE;
			}
		}
		return status;
	}

	private static final NetworkInfo getNetworkInfo(Context context) {
		ConnectivityManager connectivityService;
		NetworkInfo info;

		connectivityService = getConnectivityManager(context);
		info = connectivityService.getActiveNetworkInfo();

		return info;
	}

	private static final ConnectivityManager getConnectivityManager(
			Context context) {
		ConnectivityManager service;

		service = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		return service;
	}

	public static final String getConnectionTypeAsString(Context context) {
		String connectionTypeString;
		int connectionType = getConnectionType(context);
		if (connectionType < 0) {
			connectionTypeString = null;
		} else {
			// Example: CONNECTION_WIFI is 1, which maps to "wifi".
			connectionTypeString = CONNECTIONS[connectionType];
		}

		return connectionTypeString;
	}
}
