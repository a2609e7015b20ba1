package bbc.mobile.news.helper;

import android.content.Context;
import android.text.format.DateFormat;

import bbc.mobile.news.R;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * This is a utility class for parsing date and time strings
 */
public class DateUtils {

	/**
	 * This is a utility function for generating a formatted date from the given
	 * calendar instance. The output format will be the short version for the
	 * user's current locale.
	 * 
	 * @param calDate
	 *            The date to be formatted.
	 * @return A formatted date in short format.
	 */
	public static final String getShortFormatedDate(Context context,
			Calendar calDate) {
		return DateFormat.getDateFormat(context).format(calDate.getTime());
	}

	/**
	 * This is a utility function for generating a formatted date from the given
	 * calendar instance. The output format will be the long version for the
	 * user's current locale.
	 * 
	 * @param calDate
	 *            The date to be formatted.
	 * @return A formatted date in long format.
	 */
	public static final String getLongFormatedDate(Context context,
			Calendar calDate) {
		return DateFormat.getLongDateFormat(context).format(calDate.getTime());
	}

	/**
	 * This is a utility function for generating a formatted time from the given
	 * calendar instance.
	 * 
	 * @param calDate
	 *            The time to be formatted.
	 * @return A formatted time.
	 */
	public static final String getFormatedTime(Context context, Calendar calDate) {
		String format = DateFormat.getTimeFormat(context).format(
				calDate.getTime());
		return format;
	}

	/**
	 * This is a utility function for generating a formatted date and time from
	 * the given calendar instance.
	 * 
	 * @param calDate
	 *            The date and time to be formatted.
	 * @return A formatted date and time.
	 */
	public static final String getCustomDateTimeFormat(Calendar calDate) {
		// Example output: "05, March 2012 3:07PM".
		String format = (String) DateFormat.format("dd, MMMM yyyy h:mmaa",
				calDate);
		return format;
	}

	/**
	 * This is a utility function for extracting the short time zone for the
	 * given date
	 * 
	 * @param calDate
	 *            The date from which to retrieve the time zone
	 * @param timeZone
	 *            The time zone from which to retrieve the short time zone.
	 * @return The short display name of the time zone.
	 */
	public static final String getShortTimeZone(Calendar calDate,
			TimeZone timeZone) {
		// Detected if the date should be adjusted for daylight saving time
		boolean daylight = timeZone.inDaylightTime(calDate.getTime());

		// Daylight time changes the short name, for example GMT versus BST in Europe/London.
		return timeZone.getDisplayName(daylight, TimeZone.SHORT);
	}

	/**
	 * Checks if two calendars represent the same day.
	 * 
	 * @param cal1
	 *            the first calendar, not altered
	 * @param cal2
	 *            the second calendar, not altered
	 * @return true if they represent the same day
	 * @throws IllegalArgumentException
	 *             if either calendar is null
	 */
	public static boolean isSameDay(final Calendar cal1, final Calendar cal2) {
		if (cal1 == null || cal2 == null) {
			throw new IllegalArgumentException(
					"The date must not be null");
		}
		// ERA is compared so that the same year number before and after year 1 is not treated as
		// the same day. Each calendar's fields are read in its own time zone.
		return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA)
				&& cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1
					.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
	}

	public static final String getShortHumanReadableUpdatedTime(
			Context context, Calendar updated, boolean showTimeZone) {
		Calendar now = Calendar.getInstance();
		String diff;

		// When updated is null, the result is the prefix plus "...", and no time zone is added.
		if (updated != null && now != null) {
			if (isSameDay(updated, now)) {
				diff = getFormatedTime(context, updated); // show time
			} else {
				diff = getShortFormatedDate(context, updated); // show day
			}
		} else {
			diff = "...";
		}

		diff = context.getString(R.string.updated_text) + " " + diff;

		if (showTimeZone && updated != null) {
			diff += " " + getShortTimeZone(updated, TimeZone.getDefault());
		}

		return diff;
	}

	/**
	 * This is a utility function for converting a timestamp to a human readable
	 * date and time string.
	 * 
	 * @param updateCal
	 *            The timestamp to be converted to a human readable date and
	 *            time.
	 * @return A human readable date and time string.
	 */
	public static final String getHumanReadableUpdatedTime(Context context,
			Calendar updateCal, boolean showTimeZone) {
		String diff;
		if (updateCal == null)
			diff = "Updating ...";
		else {
			Calendar now = Calendar.getInstance();
			long nowInMillis = now.getTimeInMillis();
			long inMillis = updateCal.getTimeInMillis();
			// Example: a difference of 125000 ms gives 125 s, then 2 minutes, then "Updated 2
			// minutes ago". A timestamp in the future gives a negative value and the result "_".
			// Zero gives "Updated 0 seconds ago".
			long seconds = (nowInMillis - inMillis) / 1000;

			if (seconds < 0) {
				diff = "_";
			} else if (seconds == 1) {
				diff = "Updated 1 second ago";
			} else if (seconds < 60) {
				diff = "Updated " + seconds + " seconds ago";
			} else {
				int minutes = (int) (seconds / 60);
				// Any value from 60 to 119 seconds is 1 minute. From 3600 seconds on, the full
				// date is shown instead.
				if (minutes == 1) {
					diff = "Updated a minute ago";
				} else if (seconds < 3600) {
					diff = "Updated " + minutes + " minutes ago";
				} else {
					// The diff is far longer than minutes so switch to a more
					// human readable string
					diff = getLongFormatedDate(context, updateCal) + " "
							+ getFormatedTime(context, updateCal);
					if (showTimeZone) {
						diff += " "
								+ getShortTimeZone(updateCal,
										TimeZone.getDefault());
					}
				}
			}
		}
		return diff;
	}

	/**
	 * This is a utility function for converting an ISO 8601 date string to a
	 * Calendar instance. This method creates a calendar in the Europe/London
	 * timezone.
	 * 
	 * The dates must be of the form <year>-<month>-<day>T<hour>:<minute>:<second>
	 * Where <year> is represented by four digits and each of <month>, <day>,
	 * <hour>, <min>, and <sec> by two digits. Anything after the seconds is ignored.
	 * 
	 * @param strDate
	 *            An ISO 8601 date in string format.
	 * @return A representation of the date in Calendar format or null if the
	 *         date could not be parsed.
	 */
	public static final Calendar isoDateToCalendar(String strDate) {

		if (strDate == null) {
			return null;
		}

		try {
		
			int idx = 0;
		
			// The begin index is evaluated before idx advances. For "2012-03-05T14:07:09Z" the
			// parts are 0-4, 5-7, 8-10, 11-13, 14-16 and 17-19, and anything after index 19 is
			// ignored. A string that is too short throws StringIndexOutOfBoundsException, and
			// non-digits throw NumberFormatException; both return null.
			int year = Integer.parseInt(strDate.substring(idx, idx=idx+4));
		
			if (strDate.charAt(idx++) != '-')
				throw new java.lang.IndexOutOfBoundsException("Expected - character but found " + strDate.charAt(idx-1));
		
			int month = Integer.parseInt(strDate.substring(idx, idx=idx+2));

			if (strDate.charAt(idx++) != '-')
				throw new java.lang.IndexOutOfBoundsException("Expected - character but found " + strDate.charAt(idx-1));
		
			int day = Integer.parseInt(strDate.substring(idx, idx=idx+2));

			if (strDate.charAt(idx++) != 'T')
				throw new java.lang.IndexOutOfBoundsException("Expected T character but found " + strDate.charAt(idx-1));
		
			int hour = Integer.parseInt(strDate.substring(idx, idx=idx+2));

			if (strDate.charAt(idx++) != ':')
				throw new java.lang.IndexOutOfBoundsException("Expected : character but found " + strDate.charAt(idx-1));
		
			int minute = Integer.parseInt(strDate.substring(idx, idx=idx+2));
		
			if (strDate.charAt(idx++) != ':')
				throw new java.lang.IndexOutOfBoundsException("Expected : character but found " + strDate.charAt(idx-1));
		
			int second = Integer.parseInt(strDate.substring(idx, idx=idx+2));

			// The time is read as Europe/London local time. A trailing "Z" or offset in the string
			// is not applied. MILLISECOND is not set, so it keeps the value from when the calendar
			// was created.
			Calendar calendar = new GregorianCalendar(
					TimeZone.getTimeZone("Europe/London"));

			try {
				// set does not validate. With leniency off, an out-of-range value such as month 13
				// throws IllegalArgumentException only when the time is first read, in the caller.
				calendar.setLenient(false);
				calendar.set(Calendar.YEAR, year);
				// Calendar months are zero-based, so "03" becomes 2.
				calendar.set(Calendar.MONTH, month - 1);
				calendar.set(Calendar.DAY_OF_MONTH, day);
				calendar.set(Calendar.HOUR_OF_DAY, hour);
				calendar.set(Calendar.MINUTE, minute);
				calendar.set(Calendar.SECOND, second);
			} catch (IndexOutOfBoundsException e) {
				// keep the calendar as set so far
			} catch (NumberFormatException e) {
				// keep the calendar as set so far
			} catch (IllegalArgumentException e) {
				// keep the calendar as set so far
			}
			return calendar;
		
		} catch (java.lang.IndexOutOfBoundsException e) {
			return null;
		} catch (NumberFormatException e) {
			return null;
		} catch (java.lang.IllegalArgumentException e) {
			return null;
		}
	}

}
