package io.boxcar.push.util;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Builds a Date 30 seconds ahead of now, minus the default time zone's offset at that instant.
 */
public final class ClockUtil {
    // Current time plus 30 seconds, shifted back by the default time zone's offset at that moment
    public static Date getAdjustedDate() {

        long unixStamp = System.currentTimeMillis() + 30000;

        TimeZone device = TimeZone.getDefault();

        Calendar cal = Calendar.getInstance(device);

        cal.set(1970, 0, 1, 0, 0, 0);

        // Calendar.add takes an int, so the milliseconds are added in chunks
        long remainder;
        // Calendar.add takes an int, so the epoch milliseconds are added in steps of
        // Integer.MAX_VALUE, about 2.1e9. A stamp of about 1.7e12 takes about 800 steps, and the
        // final remainder always fits the int cast.
        for (remainder = unixStamp; remainder > Integer.MAX_VALUE; remainder -= Integer.MAX_VALUE) {
            cal.add(Calendar.MILLISECOND, Integer.MAX_VALUE);
        }

        cal.add(Calendar.MILLISECOND, (int) remainder);

        // Milliseconds into the local day; for example 13:05:20.250 gives 250 + 20000 + 300000 +
        // 46800000 = 47120250.
        int rawTime = (cal.get(Calendar.MILLISECOND) + cal.get(Calendar.SECOND) * 1000 + cal.get(Calendar.MINUTE) * 60 * 1000 + cal.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000);


        // getOffset includes daylight saving, so a zone at UTC+2 gives 7200000 ms and the Date is
        // moved two hours earlier.
        int stupidOffset = device.getOffset(cal.get(Calendar.ERA), cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.DAY_OF_WEEK), rawTime);

        Date ret = new Date(unixStamp - stupidOffset);

        return ret;
    }
}
