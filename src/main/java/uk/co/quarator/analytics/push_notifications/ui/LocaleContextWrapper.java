/*
 * wrapContext compares the first system locale with the default locale. Only when they differ does
 * it return a configuration context whose locale and layout direction are set to the default.
 * Otherwise the context is returned unchanged.
 */
package uk.co.quarator.analytics.push_notifications.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

// Wraps a context to override the locale with the default locale when it differs from the
// system locale.
final class LocaleContextWrapper {

    private static boolean needsLocaleOverride() {
        return isLocaleChanged();
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static boolean isLocaleChanged() {
        return !Resources.getSystem().getConfiguration().getLocales().get(0).equals(Locale.getDefault());
    }

    public static Context wrapContext(Context context) {
        if (needsLocaleOverride()) {
            return wrapWithLocale(context);
        }

        return context;
    }

    private static Context wrapWithLocale(Context context) {
        return createLocalizedContext(context);
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context createLocalizedContext(Context context) {
        // Copying the configuration leaves the incoming context's own configuration untouched.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());

        Locale locale = Locale.getDefault();
        configuration.setLocale(locale);
        // Layout direction follows the locale, so for example a Hebrew default makes layouts
        // right-to-left.
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }
}
