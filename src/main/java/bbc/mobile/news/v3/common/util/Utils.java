package bbc.mobile.news.v3.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Arrays;
import java.util.Calendar;

/**
 * Small helpers shared by the screens: unit conversion, app version, connectivity and string
 * matching.
 */
public final class Utils {

    private Utils() {
    }

    public static float dipToPixels(Context context, float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    /**
     * The current year, as shown in the copyright lines.
     */
    public static int getCopyrightYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * The app's version name from its package info, or an empty string when it cannot be read.
     */
    public static String getAppVersionNumber(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName != null ? versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A compact screen is a phone's: its smallest side is under the 600dp the tablet layouts need.
     */
    public static boolean isCompactScreen(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp < 600;
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    public static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    public static boolean deviceHasConnectivity(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static <T> T[] concatenate(T[] first, T[] second) {
        T[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    /**
     * True when any of the values starts with any of the prefixes.
     */
    public static boolean anyStartsWith(String[] values, String[] prefixes) {
        if (values == null || prefixes == null) {
            return false;
        }
        for (String value : values) {
            for (String prefix : prefixes) {
                if (value != null && prefix != null && value.startsWith(prefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when any of the values equals any of the candidates.
     */
    public static boolean anyEqual(String[] values, String[] candidates) {
        if (values == null || candidates == null) {
            return false;
        }
        for (String value : values) {
            for (String candidate : candidates) {
                if (value != null && value.equals(candidate)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when any of the values equals any of the candidates, ignoring case.
     */
    public static boolean anyEqualsIgnoreCase(String[] values, String[] candidates) {
        if (values == null || candidates == null) {
            return false;
        }
        for (String value : values) {
            for (String candidate : candidates) {
                if (value != null && value.equalsIgnoreCase(candidate)) {
                    return true;
                }
            }
        }
        return false;
    }
}
