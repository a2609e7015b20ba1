/*
 * Wraps a BBCBeacon2 tracker, created by BBCBeaconFactory, behind the StatsProvider interface. The
 * constructor builds the tracker at once through initNewBeacon, which reads the app's version name
 * and tags non-live environments. Action and page-view calls are forwarded to the tracker, with
 * action names turned into strings by actionToString. Several StatsProvider overloads have empty
 * bodies and record nothing.
 */
package bbc.mobile.news.stats;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import bbc.beacon.android.BBCBeacon2;
import bbc.beacon.android.BBCBeaconFactory;
import bbc.mobile.news.model.Article;
import bbc.mobile.news.util.Environment;
import bbc.mobile.news.util.GlobalSettings;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Beacon implements StatsProvider {

	/**
	 * Set by initNewBeacon, and replaced with a new tracker each time that method runs.
	 */
	private BBCBeacon2 bbcBeacon;


	public Beacon(Context context, String productName, String app_name, String edition) {
		initNewBeacon(context, productName, app_name, edition);
	}

	@Override
	public void action(Stats.COUNTER_NAMES action, String message1, String message2) {
		if (message1 == null) {
			// Null messages are sent as empty strings, so trackAction always receives non-null
			// text.
			message1 = "";
		}
		if (message2 == null) {
			message2 = "";
		}
		bbcBeacon.trackAction(actionToString(action), message1, message2);
	}


	/**
	 * Clears a device identifier (from within activity context, ONLY!)
	 * @param context
	 */
	public void clearDeviceIdentifier(final Context context) {
		bbcBeacon.clearDeviceIdentifier(context);
	}

	/**
	 * Initialises the global bbc beacon, must be called before calling action or pageView
	 */
	public void initNewBeacon(final Context context, String productName, String app_name, String edition) {

		// Stays "unknown" when the package lookup throws NameNotFoundException.
		String versionName = "unknown";
		try {
			PackageManager m = context.getPackageManager();

			// Only versionName is read from the returned PackageInfo.
			PackageInfo packageInfo = m.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS | PackageManager.GET_SIGNATURES);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// keep the default version name
		}

		bbcBeacon = new BBCBeaconFactory().makeBeacon(context, productName, app_name, versionName, edition);

		// Any environment other than LIVE, such as a test build, is sent as "int".
		if (GlobalSettings.getEnvironment(context) != Environment.LIVE) {
			bbcBeacon.setNonLiveEnvironment("int");
		}
	}


	/**
	 * Track a page view
	 * @param name the name of this page
	 */
	public void pageView(String name) {
		// With no tracker set, the page view is silently dropped.
		if (bbcBeacon != null) {
			bbcBeacon.trackPageView(name);
		}
	}

	/**
	 * Track a page view with custom parameters
	 * @param name - the page name
	 * @param customParams
	 */
	public void pageView(String name, Map<String, String> customParams) {
		if (bbcBeacon != null) {
			bbcBeacon.trackPageViewWithCustomParameters(name, customParams);
		}
	}

	@Override
	public void pageView(String page_name, String destination, Stats.COUNTER_NAMES user_action, Article article) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("name", page_name);
	}

	@Override
	public void pageView(String page_name, String destination, Stats.COUNTER_NAMES user_action, Article article, String orientation) {
	}

	public void trackActionWithCustomParameters(Stats.COUNTER_NAMES name, String message1, String message2, Map<String, String> customParameters) {
		if (bbcBeacon != null) {
			bbcBeacon.trackActionWithCustomParameters(actionToString(name), message1, message2, customParameters);
		}
	}

	@Override
	public void log(HashMap<String, String> params) {
	}

	@Override
	public void action(Stats.COUNTER_NAMES action, String actionType, String actionName, String orientation) {
	}

	public static final String actionToString(Stats.COUNTER_NAMES name) {
		// Locale.UK keeps lowercasing the same on every device; for example, a counter whose name
		// is SHARE becomes "news.share.page".
		return "news." + name.toString().toLowerCase(Locale.UK) + ".page";
	}

}
