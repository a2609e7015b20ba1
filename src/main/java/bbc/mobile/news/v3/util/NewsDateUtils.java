package bbc.mobile.news.v3.util;

import android.content.Context;
import android.text.format.DateUtils;

import bbc.mobile.news.v3.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Class for formatting dates for display in news apps, including partial support for upcoming events.
 * Not thread-safe.
 */
@SuppressWarnings("JavaDoc")
public class NewsDateUtils {

    /**
     * 604,800,000 ms, which still fits in int arithmetic before being widened to long.
     */
    private static final long FORMATTED_TIME_BREAK = 7 * 24 * 60 * 60 * 1000; // The length of a week

    private static class LocalSimpleDateFormat extends ThreadLocal<SimpleDateFormat> {

        private final String mDatePattern;

        public LocalSimpleDateFormat(String datePattern) {
            mDatePattern = datePattern;
        }

        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(mDatePattern);
        }

    }

    // Absolute dates in the current year
    private static final LocalSimpleDateFormat sShortSameYearFormat = new LocalSimpleDateFormat("d MMM");

    private static final LocalSimpleDateFormat sLongSameYearFormat = new LocalSimpleDateFormat("d MMM");

    // Absolute dates in other years
    private static final LocalSimpleDateFormat sShortOtherYearFormat = new LocalSimpleDateFormat("d MMM yy");
    private static final LocalSimpleDateFormat sLongOtherYearFormat = new LocalSimpleDateFormat("d MMM yyyy");

    /**
     * This Calendar is shared and mutated on every call, which is part of why the class is not
     * thread-safe. It is only used to compare years in UTC.
     */
    private final static Calendar mYears = Calendar.getInstance();

    static {
        mYears.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    private static final BaseNewsDateUtils sInstance = new BaseNewsDateUtils();

    public static BaseNewsDateUtils get() {
        return sInstance;
    }

    public static String getFormattedTimestamp(Context context, boolean longForm, long now, long time) {
        return getFormattedTimestamp(context, longForm, now, time, FORMATTED_TIME_BREAK);
    }

    /**
     * Returns a formatted timestamp for display in news apps.
     * @param context The context to use for resolving string resources
     * @param longForm true if calling client desires a longer version of the timestamp, false for short version
     * @param now the number of milliseconds since the epoch to use as now
     * @param time the number of milliseconds since the epoch to format
     * @param formattedTimeBreak the number of milliseconds to tolerate a timestamp for the past or future before using an absolute timestamp
     * @return the formatted timestamp
     */
    public static String getFormattedTimestamp(Context context, boolean longForm, long now, long time, long formattedTimeBreak) {
        String timestamp;
        // The absolute value lets future times within the break also read as relative. A delta
        // exactly equal to the break falls through to the absolute form.
        long delta = now - time;
        if (Math.abs(delta) < formattedTimeBreak) {
            timestamp = getRelativeTimestamp(context, longForm, now, time);
        } else {
            timestamp = getAbsoluteTimestamp(longForm, now, time);
        }

        // Resource strings may start in lower case. Only the first character is capitalised, and
        // null or empty results are left as they are.
        if (timestamp != null && timestamp.length() > 0) {
            timestamp = Character.toUpperCase(timestamp.charAt(0)) + timestamp.substring(1);
        }

        return timestamp;
    }

    private static String getAbsoluteTimestamp(boolean longForm, long now, long time) {
        SimpleDateFormat formatter;
        mYears.setTimeInMillis(now);
        int nowYear = mYears.get(Calendar.YEAR);
        mYears.setTimeInMillis(time);
        int timeYear = mYears.get(Calendar.YEAR);
        if (timeYear == nowYear) {
            if (longForm) {
                formatter = sLongSameYearFormat.get();
            } else {
                formatter = sShortSameYearFormat.get();
            }
        } else {
            if (longForm) {
                formatter = sLongOtherYearFormat.get();
            } else {
                formatter = sShortOtherYearFormat.get();
            }
        }
        String formattedTimestamp = formatter.format(new Date(time));
        // Append the ordinal suffix to the leading day number
        for (int i = 0; i < formattedTimestamp.length(); ++i) {
            if (!Character.isDigit(formattedTimestamp.codePointAt(i)) && i > 0) {
                String dateNumber = formattedTimestamp.substring(0, i);
                String suffix = getDateSuffix(Integer.parseInt(dateNumber));
                formattedTimestamp = dateNumber + suffix + formattedTimestamp.substring(i);
                break;
            }
        }
        return formattedTimestamp;
    }

    static String getRelativeTimestamp(Context context, boolean longForm, long now, long time) {
        long delta = Math.abs(now - time);
        String[] timeStrings;
        int quantity;
        // Each band uses whole units, truncated. For example, 150,000 ms gives 2 minutes, and 90
        // minutes gives 1 hour.
        if (delta < DateUtils.HOUR_IN_MILLIS) {
            quantity = Math.max(0, (int)(delta / DateUtils.MINUTE_IN_MILLIS));
            timeStrings = context.getResources().getStringArray(longForm ? R.array.date_long_minutes : R.array.date_short_minutes);
        } else if (delta < DateUtils.DAY_IN_MILLIS) {
            quantity = Math.max(0, (int)(delta / DateUtils.HOUR_IN_MILLIS));
            timeStrings = context.getResources().getStringArray(longForm ? R.array.date_long_hours : R.array.date_short_hours);
        } else {
            quantity = Math.max(0, (int)(delta / DateUtils.DAY_IN_MILLIS));
            timeStrings = context.getResources().getStringArray(longForm ? R.array.date_long_days : R.array.date_short_days);
        }
        // The quantity picks the array entry, clamped to the last one. Early entries can therefore
        // phrase small counts specially, while the last entry formats every larger count with %d.
        String timeString = String.format(timeStrings[Math.min(quantity, timeStrings.length - 1)], quantity);
        return timeString;
    }

    private static String getDateSuffix(int day) {
        String suffix;
        // 11, 12 and 13 fall to the default case and get "th".
        switch (day) {
            case 1:
            case 21:
            case 31:
                suffix = "st";
                break;
            case 2:
            case 22:
                suffix = "nd";
                break;
            case 3:
            case 23:
                suffix = "rd";
                break;
            default:
                suffix = "th";
                break;
        }
        return suffix;
    }

}
