package bbc.mobile.news.v3.util;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.Locale;

/**
 * The app's locale and the layout direction that follows from it. Pages of a pager run from the
 * right in a right-to-left locale.
 */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    /**
     * Gives a screen the app locale before it reads any resource; called from constructors.
     */
    public static void updateConfig(android.view.ContextThemeWrapper wrapper) {
        Configuration config = new Configuration();
        config.setLocale(Locale.getDefault());
        wrapper.applyOverrideConfiguration(config);
    }


    /**
     * The locale of the context's resources, or the default locale when {@code useDefault} is set
     * or the context has none.
     */
    public static Locale getLocale(Context context, boolean useDefault) {
        if (!useDefault && context != null) {
            Locale locale = context.getResources().getConfiguration().getLocales().get(0);
            if (locale != null) {
                return locale;
            }
        }
        return Locale.getDefault();
    }

    public static boolean isRtl(Context context, boolean useDefault) {
        return TextUtils.getLayoutDirectionFromLocale(getLocale(context, useDefault))
                == View.LAYOUT_DIRECTION_RTL;
    }

    /** Maps a pager position to the list index: reversed in a right-to-left locale. */
    public static int getLocaleAdapterPosition(Context context, PagerAdapter adapter, int position) {
        return isRtl(context, false) ? adapter.getCount() - 1 - position : position;
    }

    public static <T extends ViewGroup> T applyLocaleDirection(Context context, T container) {
        container.setLayoutDirection(isRtl(context, false)
                ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        return container;
    }
}
