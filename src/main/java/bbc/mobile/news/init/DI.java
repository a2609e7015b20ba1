package bbc.mobile.news.init;

import android.content.ComponentName;
import android.content.Context;

import bbc.mobile.news.helper.DependencyInjection;
import bbc.mobile.news.helper.NewsServiceConstants;

/**
 * Static access to the app's registry of shared objects ({@link CustomDependencyInjectionInit#DEFAULT}).
 */
public final class DI {

	private static DependencyInjection sInstance;

	private DI() {
	}

	private static synchronized DependencyInjection instance() {
		if (sInstance == null) {
			sInstance = CustomDependencyInjectionInit.DEFAULT;
		}
		return sInstance;
	}

	public static Object get(NewsServiceConstants key) {
		return instance().get(key);
	}

	public static String getApplicationPackage() {
		return (String) get(NewsServiceConstants.APPLICATION_PACKAGE);
	}

	public static Context getAsApplicationContext() {
		return (Context) get(NewsServiceConstants.APPLICATION_CONTEXT);
	}

	/**
	 * The component of the edition's activity with the given simple name, which lives in the
	 * application package.
	 */
	public static ComponentName getComponentName(String activitySimpleName) {
		String pkg = getApplicationPackage();
		return new ComponentName(pkg, pkg + "." + activitySimpleName);
	}
}
