/*
 * Filters lists of share-capable activities by package name against two fixed package sets: one
 * set of apps to keep and one set of apps to drop. A single lazily created instance builds both
 * sets once, as HashMaps whose keys and values are the same package names. getWhiteListedApps and
 * getFilteredBlackListedApps both go through getApps, which removes entries from the caller's list
 * in place and returns that same list.
 */
package bbc.mobile.news.util;

import android.content.pm.ResolveInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ShareList {

	private static ShareList INSTANCE = null;

	private HashMap<String, String> mWhiteListMap;
	private HashMap<String, String> mBlackListMap;

	private static final String HTC_EMAIL = "com.htc.android.mail";
	private static final String AMAZON_MAIL = "com.amazon.email";
	private static final String MESSAGING = "com.android.mms";
	private static final String GMAIL = "com.google.android.gm";

	private static final String[] WHITE_LISTED_PACKAGES = { AMAZON_MAIL,
			MESSAGING, HTC_EMAIL, GMAIL };

	private static final String HTC_FRIEND_SCREAM = "com.htc.friendstream";
	private static final String BARCODE_READER = "com.google.zxing.client.android";
	private static final String BBC_NEWS_UK = "bbc.mobile.news.uk";
	private static final String BBC_NEWS_WW = "bbc.mobile.news.ww";
	private static final String HTC_TWITTER = "com.htc.htctwitter";
	private static final String BLUETOOTH = "com.android.bluetooth";
	private static final String FACEBOOK = "com.facebook.katana";
	private static final String TWITTER = "com.twitter.android";
	private static final String YOU_TUBE = "com.google.android.youtube";
	private static final String UPLOADER = "com.google.android.apps.uploader";
	private static final String GOGGLES = "com.google.android.apps.unveil";

	private static final String[] BLACK_LISTED_PACKAGES = { HTC_FRIEND_SCREAM,
			BARCODE_READER, BBC_NEWS_UK, BBC_NEWS_WW, HTC_TWITTER, BLUETOOTH,
			FACEBOOK, TWITTER, YOU_TUBE, UPLOADER, GOGGLES };

	private ShareList() {

		mWhiteListMap = initHashMap(mWhiteListMap, WHITE_LISTED_PACKAGES);
		mBlackListMap = initHashMap(mBlackListMap, BLACK_LISTED_PACKAGES);
	}

	/**
	 * synchronized, so concurrent first calls create only one instance.
	 */
	public static synchronized ShareList getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new ShareList();
		}

		return INSTANCE;
	}

	private HashMap<String, String> initHashMap(HashMap<String, String> map,
			String[] allPackagesToAdd) {
		// The fields are still null when the constructor calls this method, so each call builds a
		// new map; a non-null map would be added to instead.
		if (map == null) {
			map = new HashMap<String, String>();
		}

		for (int x = 0; x < allPackagesToAdd.length; x++) {
			map.put(allPackagesToAdd[x], allPackagesToAdd[x]);
		}

		return map;
	}

	public List<ResolveInfo> getWhiteListedApps(List<ResolveInfo> apps) {
		return getApps(apps, mWhiteListMap, false);
	}

	public List<ResolveInfo> getFilteredBlackListedApps(List<ResolveInfo> apps) {
		return getApps(apps, mBlackListMap, true);
	}

	/**
	 * Each app's activity package name is looked up. With removeMapped true, listed packages are
	 * removed; with it false, unlisted ones are. For example, given one white-set app, one
	 * black-set app and one app in neither set, the white-list call keeps only the first, and the
	 * black-list call keeps the first and the third.
	 */
	private static final List<ResolveInfo> getApps(List<ResolveInfo> apps,
			HashMap<String, String> list, boolean removeMapped) {
		// Removing through the iterator lets entries be dropped mid-loop without a
		// ConcurrentModificationException. The list passed in must support removal.
		Iterator<ResolveInfo> appItr = apps.iterator();

		while (appItr.hasNext()) {
			ResolveInfo app = appItr.next();

			if (list.containsKey(app.activityInfo.packageName)
					&& removeMapped)
				appItr.remove();
			
			else if (!list.containsKey(app.activityInfo.packageName)
					&& !removeMapped)
				appItr.remove();
		}

		return apps;
	}
}
