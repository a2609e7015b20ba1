/*
 * Builds DateFormatter instances as method references over one shared date utility. Long and short
 * differ only in the boolean passed to getFormattedTimestamp.
 */
package bbc.mobile.news.v3.ui.adapters.cards.content;

import android.content.Context;

import androidx.annotation.NonNull;

import bbc.mobile.news.v3.managers.FlavoredManagers;
import bbc.mobile.news.v3.util.BaseNewsDateUtils;

import java.util.Date;

public final class DateFormatFactory {

    /**
     * Fetched once, when the class is loaded, and shared by every formatter.
     */
    private static final BaseNewsDateUtils dateUtils = (BaseNewsDateUtils) FlavoredManagers.get(BaseNewsDateUtils.class);

    @NonNull
    private static String formatLong(Context context, Date date) {
        // The current time is read on each call, so the same date can format differently later on.
        return dateUtils.getFormattedTimestamp(context, true, System.currentTimeMillis(), date.getTime());
    }

    @NonNull
    private static String formatShort(Context context, Date date) {
        return dateUtils.getFormattedTimestamp(context, false, System.currentTimeMillis(), date.getTime());
    }

    public static DateFormatter longFormat() {
        return DateFormatFactory::formatLong;
    }

    public static DateFormatter shortFormat() {
        return DateFormatFactory::formatShort;
    }
}
