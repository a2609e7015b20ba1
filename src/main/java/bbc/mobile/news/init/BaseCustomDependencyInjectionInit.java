/*
 * Serves as a simple service registry keyed by NewsServiceConstants. The constructor works out an
 * image cache directory under the app's cache folder and a data directory under its files folder,
 * and creates them if needed. It registers both paths along with the package name, the application
 * context, a UserAgent and a ConnectivityStatus. Subclasses then add their own entries through
 * register.
 */
package bbc.mobile.news.init;

import android.content.Context;

import bbc.mobile.news.R;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.helper.ConnectivityStatus;
import bbc.mobile.news.helper.DependencyInjection;
import bbc.mobile.news.helper.NewsServiceConstants;
import bbc.mobile.news.helper.UserAgent;

import java.io.File;
import java.util.HashMap;

public class BaseCustomDependencyInjectionInit implements DependencyInjection {

	private static final String TAG = "BaseCustomDependencyInjectionInit";

	/**
	 * Holds one value per key; a later register call for the same key replaces the earlier value.
	 */
	HashMap<NewsServiceConstants, Object> hashMap = new HashMap<NewsServiceConstants, Object>();

	public BaseCustomDependencyInjectionInit(String applicationPackage, Context appContext) {

		// the application package is needed to resolve the user agent
		final UserAgent userAgent = new UserAgent(appContext.getResources().getString(R.string.app_name), applicationPackage);

		String imageCacheDir = appContext.getCacheDir().getAbsolutePath() + File.separator + "images" + File.separator;
		String dataDir = appContext.getFilesDir().getAbsolutePath() + File.separator + "files" + File.separator;

		BBCLog.i(TAG, "imageCacheDir: " + imageCacheDir);
		BBCLog.i(TAG, "dataDir: " + dataDir);

		// assures the right directories exist
		if (!ensureDir(dataDir)) {
			BBCLog.i(TAG, "could not create an specific data dir: " + dataDir);
		}
		if (!ensureDir(imageCacheDir)) {
			BBCLog.i(TAG, "could not create an specific image dir: " + imageCacheDir);
		}

		register(NewsServiceConstants.DATA_CACHE_DIR, dataDir);
		register(NewsServiceConstants.IMAGE_CACHE_DIR, imageCacheDir);
		register(NewsServiceConstants.APPLICATION_PACKAGE, applicationPackage);
		register(NewsServiceConstants.APPLICATION_CONTEXT, appContext);
		register(NewsServiceConstants.USER_AGENT, userAgent);
		register(NewsServiceConstants.CONNECTIVITY_STATUS, new ConnectivityStatus());

	}

	@Override
	public Object get(NewsServiceConstants key) {
		// Returns null for a key that was never registered.
		return hashMap.get(key);
	};

	public void register(NewsServiceConstants key, Object o) {
		hashMap.put(key, o);
		BBCLog.ii(TAG, "register: %s %s", key, o);
	}

	private boolean ensureDir(String dir) {

		File dataDirFile = new File(dir);

		// A path that already exists counts as success and nothing is created; otherwise mkdirs
		// also builds every missing parent.
		if (dataDirFile.exists()) {
			return true;
		}

		return dataDirFile.mkdirs();

	}

	@Override
	public void set(NewsServiceConstants key, Object o) {
		register(key, o);
	}

}
