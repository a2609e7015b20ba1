/*
 * Produces a context whose resources use the JVM default Locale whenever it differs from the
 * system's primary locale. localize makes that comparison through the accessor for the running API
 * level and otherwise returns the context unchanged. On API 24 and later it returns a new
 * configuration context built from a copied Configuration. On older versions it changes the
 * context's own Resources configuration in place and returns the same context.
 */
package uk.co.quarator.news.pushui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

import static android.content.res.Resources.getSystem;
import static java.util.Locale.getDefault;

/**
 * Take the default locale and use it.
 */
final class LocaleApplier {

	private static boolean needsLocaleUpdate() {
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ?
				isLocaleChangedApi24() :
				isLocaleChangedLegacy();
	}

	private static boolean isLocaleChangedLegacy() {
		//noinspection deprecation
		return !getSystem().getConfiguration().locale.equals(getDefault());
	}

	@TargetApi(Build.VERSION_CODES.N)
	private static boolean isLocaleChangedApi24() {
		// Only the first entry of the system locale list is compared.
		return !getSystem().getConfiguration().getLocales().get(0).equals(getDefault());
	}

	static Context localize(Context baseContext) {
		return (needsLocaleUpdate()) ?
				applyLocale(baseContext) :
				baseContext;
	}

	private static Context applyLocale(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return applyLocaleApi24(context);
		}
		return applyLocaleLegacy(context);
	}

	/**
	 * This path changes the Configuration that the context's Resources already hold, so anything
	 * else sharing those Resources sees the new locale.
	 */
	private static Context applyLocaleLegacy(Context context) {
		final Resources res = context.getResources();
		final Configuration configuration = res.getConfiguration();

		Locale locale = getDefault();
		//noinspection deprecation : required for backwards compatibility
		configuration.locale = locale;

		// The layout direction follows the locale, so right-to-left locales mirror their layouts.
		configuration.setLayoutDirection(locale);

		//noinspection deprecation : required for backwards compatibility
		res.updateConfiguration(configuration, res.getDisplayMetrics());

		return context;
	}

	@TargetApi(Build.VERSION_CODES.N)
	private static Context applyLocaleApi24(Context context) {
		// Copying the configuration leaves the passed context's configuration untouched.
		final Configuration configuration = new Configuration(context.getResources().getConfiguration());
		final Locale locale = getDefault();

		configuration.setLocale(locale);
		configuration.setLayoutDirection(locale);
		return context.createConfigurationContext(configuration);

	}
}
