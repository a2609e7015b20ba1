/*
 * Static read and write helpers over one private SharedPreferences file named ZallavanPrefs.
 * Readers return a fixed default for a missing key (false, null or 0). Writers use apply, which
 * updates the in-memory values at once and writes them to disk in the background.
 */
package zallavan.analytics;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every helper uses the same private "ZallavanPrefs" file.
 */
class PreferencesHelper {

    /**
     * A missing key reads as false, the same as a stored false; use getBooleanPreferenceOrDefault
     * when the two must be told apart.
     */
    public static boolean getBooleanPreference(Context context, String preferenceKey)
    {
        SharedPreferences preferences = context.getSharedPreferences("ZallavanPrefs", Context.MODE_PRIVATE);
        return preferences.getBoolean(preferenceKey, false);
    }

    /**
     * defaultValue is a Boolean that is unboxed for getBoolean, so passing null throws a
     * NullPointerException.
     */
    public static boolean getBooleanPreferenceOrDefault(Context context, String preferenceKey, Boolean defaultValue)
    {
        SharedPreferences preferences = context.getSharedPreferences("ZallavanPrefs", Context.MODE_PRIVATE);
        return preferences.getBoolean(preferenceKey, defaultValue);
    }

    public static String getStringPreference(Context context, String preferenceKey)
    {
        SharedPreferences preferences = context.getSharedPreferences("ZallavanPrefs", Context.MODE_PRIVATE);
        return preferences.getString(preferenceKey, null);
    }

    /**
     * A missing key reads as 0, so a stored 0 and an absent value look the same.
     */
    public static long getLongPreference(Context context, String preferenceKey)
    {
        SharedPreferences preferences = context.getSharedPreferences("ZallavanPrefs", Context.MODE_PRIVATE);
        return preferences.getLong(preferenceKey, 0);
    }

    /**
     * Reads of the same key in this process see the new value as soon as apply returns, even
     * before the disk write finishes.
     */
    public static void putLongPreference(Context context, String preferenceKey, long value)
    {
        SharedPreferences preferences = context.getSharedPreferences("ZallavanPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(preferenceKey, value);
        editor.apply();
    }

    /**
     * With SharedPreferences, putting a null string removes the key, so a later
     * getStringPreference returns null.
     */
    public static void putStringPreference(Context context, String preferenceKey, String value)
    {
        SharedPreferences preferences = context.getSharedPreferences("ZallavanPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(preferenceKey, value);
        editor.apply();
    }

    public static void putBooleanPreference(Context context, String preferenceKey, boolean value){
        SharedPreferences preferences = context.getSharedPreferences("ZallavanPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(preferenceKey, value);
        editor.apply();
    }
}
