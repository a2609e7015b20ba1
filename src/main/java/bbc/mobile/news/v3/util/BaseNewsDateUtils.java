package bbc.mobile.news.v3.util;

import android.content.Context;

import java.util.Locale;

/**
 * Date and duration texts for news items. The timestamp rules live in {@link NewsDateUtils};
 * an instance is had from {@link NewsDateUtils#get()}.
 */
public class BaseNewsDateUtils {

    public String getFormattedTimestamp(Context context, boolean longForm, long now, long time) {
        return NewsDateUtils.getFormattedTimestamp(context, longForm, now, time);
    }

    public String getFormattedTimestamp(Context context, boolean longForm, long now, long time,
                                        long formattedTimeBreak) {
        return NewsDateUtils.getFormattedTimestamp(context, longForm, now, time, formattedTimeBreak);
    }

    public String formatTimestamp(Context context, boolean longForm, long now, long time) {
        return getFormattedTimestamp(context, longForm, now, time);
    }

    public String getRelativeTimestamp(Context context, boolean longForm, long now, long time) {
        return NewsDateUtils.getRelativeTimestamp(context, longForm, now, time);
    }

    /** The spoken form of a timestamp, as read out in a content description. */
    public String getTimestampCaption(String timestamp) {
        return "Updated " + timestamp;
    }

    public static String formatElapsedTime(long elapsedMillis) {
        return formatElapsedTime(elapsedMillis, false);
    }

    /**
     * Formats a duration as m:ss, or h:mm:ss when it reaches an hour or {@code alwaysShowHours}
     * is set. Negative durations read as zero.
     */
    public static String formatElapsedTime(long elapsedMillis, boolean alwaysShowHours) {
        long totalSeconds = Math.max(0, elapsedMillis / 1000);
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds / 60) % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0 || alwaysShowHours) {
            return String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.ROOT, "%d:%02d", minutes, seconds);
    }
}
