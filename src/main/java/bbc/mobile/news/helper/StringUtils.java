/*
 * Static helpers that format dates, durations and strings for display and logging. The date
 * helpers take "yyyy-MM-dd" strings, append a midday UTC time and parse them through DateUtils
 * before formatting with the UK locale. The other helpers join, pad, truncate, hash, hex-encode,
 * parse URLs and slice text by line. Several of them return null or an empty string for bad input
 * instead of throwing.
 */
package bbc.mobile.news.helper;

import android.text.format.Time;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Locale;

public class StringUtils {
	
	
	public static final int DATE_SHORT = 0;
	public static final int DATE_DAY = 1;
	public static final int DATE_DIGIT = 2;
	public static final int TODAY = 7;
	public static final int YESTERDAY = 6;
	
	public static String shortDateToLong(String shortDate) {
		// Expects a date-only string. The output gives the full weekday name, the day without
		// padding and the full month name.
		shortDate = shortDate + "T12:00:00+0000";// set to
														// 12PM
		Calendar calendar = DateUtils.isoDateToCalendar(shortDate);

		SimpleDateFormat scheduleDate = new SimpleDateFormat("EEEE d MMMM", Locale.UK);
		String longDate = scheduleDate.format(calendar.getTime());
		return longDate;
	}

	public static String shortDateToMedium(String shortDate) {
		// Same as shortDateToLong but keeps only the weekday name and the day number.
		shortDate = shortDate + "T12:00:00+0000";// set to
														// 12PM
		Calendar calendar = DateUtils.isoDateToCalendar(shortDate);

		SimpleDateFormat scheduleDate = new SimpleDateFormat("EEEE d", Locale.UK);
		String longDate = scheduleDate.format(calendar.getTime());
		return longDate;
	}
	
	 public static final String addDay(String date, int add) {
	        // Null passes through. add may be negative, and Calendar carries the shift across
	        // month and year boundaries.
	        if(date == null) return null;

	        date += "T12:00:00+0000";// set to 12PM
	        Calendar calendar = DateUtils.isoDateToCalendar(date);
	        calendar.add(Calendar.DATE, add);
	        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
	        return sdf.format(calendar.getTime());
	    }

    public static long expires(Calendar date) {
        Time now = new Time();
        now.setToNow();
        // Seconds from now until date, negative once it has passed. The division drops any
        // fractional second.
        return (date.getTimeInMillis() - now.toMillis(true)) / 1000;
    }

    public static String[][] last7days() {
		SimpleDateFormat sdff = new SimpleDateFormat("E", Locale.UK);
        SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
		Calendar d = new GregorianCalendar();

		// Eight rows, oldest first and ending with today: starting eight days back and adding one
		// day before each row gives today-7 through today. Each row holds the ISO date, the short
		// UK weekday name and a two-digit day of month.
		String[][] dates = new String[8][3];
        d.add(Calendar.DATE, -8);
  		for (int i = 0; i < 8; i++) {
			d.add(Calendar.DATE, 1);
            Date dd = d.getTime();
            dates[i][0] = sdfs.format(dd);
			dates[i][1] = sdff.format(dd);
	        dates[i][2] = "" + d.get(Calendar.DAY_OF_MONTH);
            // Pads single digits, so day 5 becomes "05".
            if (d.get(Calendar.DAY_OF_MONTH) < 10) {
		        dates[i][2] = "0" + dates[i][2];
			}
		}
		return dates;
	}


	public static String programmeDuration(int durationInSeconds) {
		// Example: 3720 gives 1 hour and 2 minutes, "1 hour 2 minutes"; 7200 gives "2 hours".
		// Leftover seconds are dropped, so anything under 60 gives "".
		int hours = durationInSeconds / 3600;
		int minutes = (durationInSeconds - (hours * 3600)) / 60;

		String temp = "";

		if (hours > 0) {
			temp = Integer.toString(hours) + " hour";

			if (hours > 1) {
				temp += "s";
			}

			if (minutes > 0) {
				temp += " ";
			}
		}

		if (minutes > 0) {
			temp += Integer.toString(minutes) + " minute";

			if (minutes > 1) {
				temp += "s";
			}
		}

		return temp;
	}
	
	/**
	 * Javascript style join to concatenate objects with a delimiter.
	 * @param objects the objects to join
	 * @param delimiter the delimiter
	 * @return a string containing all the delimited objects.
	 */
	public static final String join(Object[] objects, String delimiter) {
		if (objects == null) {
			return null;
		}

		int total = objects.length;

		if (total == 0) {
			return "";
		}
		
		if (total == 1) {
			return objects[0].toString();
		}

		StringBuilder sb = new StringBuilder(objects[0].toString());

		for (int i = 1; i < total; i++) {
			// Later elements go through StringBuilder.append, so a null element there becomes
			// "null"; only the first is called with toString directly.
			sb.append(delimiter).append(objects[i]);
		}

		return sb.toString();
	}

	public static final String join(Iterable<? extends Object> objects, String delimiter){
		if (objects != null) {
			Iterator<? extends Object> iter = objects.iterator();
			if(iter.hasNext()){
				// Adding "" turns a null first element into "null". A null or empty iterable gives
				// "", whereas the array form returns null for a null array.
				StringBuilder sb = new StringBuilder(iter.next() + "");
				while (iter.hasNext()) {
					sb.append(delimiter).append(iter.next());
				}
				return sb.toString();
			}
		}
		return "";
	}
	
	private static final String HEX_TABLE = "0123456789ABCDEF";

	public static final String toHexa(byte[] bytes) {
		if (bytes == null || bytes.length == 0) {
			return null;
		}

		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// Masking before shifting keeps a negative byte's sign extension out of the index.
			// Each byte gives two uppercase digits, high nibble first, so -1 becomes "FF".
			sb.append(HEX_TABLE.charAt((b & 0xF0) >> 4)).append(HEX_TABLE.charAt(b & 0xF));
		}

		return sb.toString();
	};

	public static final String toMD5(String text) {		
		String hexa = null;
		if (text != null) {
			try {
				MessageDigest digest = MessageDigest.getInstance("MD5");
				// Hashes the bytes of the platform default charset, and the 16-byte digest becomes
				// 32 hex characters. Null text or a missing algorithm gives null.
				digest.update(text.getBytes());
				byte[] bytes = digest.digest();
				hexa = toHexa(bytes);
			} catch (NoSuchAlgorithmException e) {
				BBCLog.e(TAG, "toMD5(): MD5 not available", e);
			}
		}

		return hexa;
	}

	public static final URL toURL(String value){
		URL url = null;
		try {
			url = new URL(value);
		} catch (MalformedURLException e) {
			BBCLog.ee(TAG, "toURL(): invalid url %s", e, value);
		}
		return url;
	}
	
	public static final URI toURI(String value){
		URI uri = null;
		try {
			uri = new URI(value);
		} catch (URISyntaxException e) {
			BBCLog.ee(TAG, "toURI(): invalid url %s", e, value);
		}
		return uri;
	}
	
	public static final boolean isBlank(String value){
		return value == null || value.trim().length() == 0;
	}

	public static final String rightPad(Object value, int total, char c){
		StringBuilder sb = new StringBuilder();
		if(value != null){
			
			sb.append(value.toString());
		}
		// Only pads: a longer value comes back whole, and a null value gives a run of c alone.
		while(sb.length() < total){
			sb.append(c);
		}
		
		return sb.toString();
	}
	
	public static final String truncate(Object value, int max){
		if(value == null)return null;
		
		String s  = value.toString();
		// Keeps the first max characters.
		return s.length() <= max ? s : s.substring(0, max);
	}
	
	private static final String TAG = "StringUtils"; 
	
	public static final String extractLines(String content, int fromLine, int toLine){
		StringBuilder sb = new StringBuilder();
		LineNumberReader lnr = new LineNumberReader(new StringReader(content));
		String line;
		int ndx;
		try
		{
			 // LineNumberReader counts the line just read, so fromLine and toLine are 1-based and
			 // inclusive. For example, "a\nb\nc\nd" with 2 and 3 gives "b\nc\n". Reading stops
			 // past toLine, and every kept line gets a "\n".
			 while((line = lnr.readLine()) != null){
				ndx = lnr.getLineNumber();
				if(ndx > toLine)break;
				if(ndx >= fromLine){
					sb.append(line).append("\n");
				}
			}
		}
		catch (IOException e)
		{
			BBCLog.ee(TAG, "extractLines() failed !", e);
		}
		return sb.toString();
	}
	
	public static final String orientationToString(int orientation){
		String str;
		switch (orientation) {
		case 1:
			str = "portrait";
			break;
		case 2:
			str = "landscape";
			break;
		// Any value other than 1 or 2 gives "unknown".
		default:
			str = "unknown";
			break;
		}
		
		return str; 
	}
}
