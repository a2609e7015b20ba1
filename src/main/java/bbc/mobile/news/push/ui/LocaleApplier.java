/*
 * Returns a Context whose resources use the JVM default locale when that locale differs from the
 * device's system locale, and the untouched base context otherwise. Both the check and the update
 * branch at API 24. Newer versions read the first entry of the locale list and build a separate
 * configuration context. Older versions read the single deprecated locale field and change the
 * existing Resources in place.
 */
package bbc.mobile.news.push.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public final class LocaleApplier {

    public static Context applyLocale(final Context baseContext) {
        // Example: the device is set to fr_FR and Locale.getDefault() returns en_GB, so the result
        // is a context with en_GB strings and layout direction. If both are en_GB, the base
        // context is returned as is.
        return needsLocaleUpdate()
                ? selectLocaleContext(baseContext)
                : baseContext;
    }

    private static boolean needsLocaleUpdate() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? localeDiffersApi24()
                : localeDiffersLegacy();
    }

    private static Context selectLocaleContext(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? createLocalizedContext(context)
                : updateLegacyConfiguration(context);
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static boolean localeDiffersApi24() {
        // Only the top-priority system locale is compared. A default locale that matches a
        // lower-ranked system locale still counts as different.
        final Locale fromDevice = Resources.getSystem().getConfiguration().getLocales().get(0);
        final Locale fromApplication = Locale.getDefault();
        return !fromDevice.equals(fromApplication);
    }

    private static boolean localeDiffersLegacy() {
        final Locale fromDevice = Resources.getSystem().getConfiguration().locale;
        final Locale fromApplication = Locale.getDefault();
        return !fromDevice.equals(fromApplication);
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context createLocalizedContext(Context context) {
        // The configuration is copied so the base context's own resources stay unchanged.
        final Configuration newConfig = new Configuration(context.getResources().getConfiguration());
        final Locale newLocale = Locale.getDefault();
        newConfig.setLocale(newLocale);
        newConfig.setLayoutDirection(newLocale);
        return context.createConfigurationContext(newConfig);
    }

    @SuppressWarnings("deprecation")
    private static Context updateLegacyConfiguration(final Context context) {
        final Resources resources = context.getResources();
        final Configuration currentConfig = resources.getConfiguration();
        final Locale newLocale = Locale.getDefault();
        // This mutates the context's existing configuration and Resources in place, then returns
        // that same context.
        currentConfig.locale = newLocale;
        currentConfig.setLayoutDirection(newLocale);
        resources.updateConfiguration(currentConfig, resources.getDisplayMetrics());
        return context;
    }
}
