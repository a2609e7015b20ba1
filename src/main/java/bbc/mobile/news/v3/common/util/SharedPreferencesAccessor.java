/*
 * Reads and writes typed SharedPreferences values whose keys are given as string resource ids,
 * resolved through the Context on each call. Getters return the caller's default when a key is
 * absent. Int arrays are stored as one comma-separated string and parsed back. Every setter
 * commits with apply(), so memory updates at once while the disk write happens in the background.
 */
package bbc.mobile.news.v3.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class SharedPreferencesAccessor {

    private final Context context;

    private final SharedPreferences preferences;

    public SharedPreferencesAccessor(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    public boolean getSharedPreferencesBoolean(@StringRes int key, boolean defaultValue) {
        // SharedPreferences throws ClassCastException if the key holds a value of another type,
        // and this getter does not catch it.
        String prefKey = this.context.getString(key);
        return this.preferences.getBoolean(prefKey, defaultValue);
    }

    public int getSharedPreferencesInt(@StringRes int key, int defaultValue) {
        String prefKey = this.context.getString(key);
        return this.preferences.getInt(prefKey, defaultValue);
    }

    public int[] getSharedPreferencesIntArray(@StringRes int key) {
        String prefKey = this.context.getString(key);
        // A missing key reads as empty text, so the result is an empty array.
        String intListString = this.preferences.getString(prefKey, "");
        // StringTokenizer skips empty tokens, so "3,,5" gives {3, 5}.
        StringTokenizer st = new StringTokenizer(intListString, ",");
        List<Integer> intList = new ArrayList<>();
        while (st.hasMoreTokens()) {
            try {
                int i = Integer.parseInt(st.nextToken());
                intList.add(i);
            } catch (NumberFormatException e) {
                // One bad token, as in "3,x", discards the whole list and returns an empty array,
                // not the numbers parsed so far.
                return new int[0];
            }
        }
        int[] intArray = new int[intList.size()];
        for (int i = 0; i < intList.size(); i++) {
            intArray[i] = intList.get(i);
        }
        return intArray;
    }

    /**
     * For numbers kept as strings: "42" gives 42, a missing key parses the default's own text, and
     * a non-numeric value such as "abc" returns defaultValue.
     */
    public int getSharedPreferencesIntFromString(@StringRes int key, int defaultValue) {
        String prefKey = this.context.getString(key);
        try {
            String sVal = this.preferences.getString(prefKey, Integer.toString(defaultValue));
            return Integer.parseInt(sVal);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public long getSharedPreferencesLong(@StringRes int key, long defaultValue) {
        String prefKey = this.context.getString(key);
        return this.preferences.getLong(prefKey, defaultValue);
    }

    public String getSharedPreferencesString(@StringRes int key, String defaultValue) {
        String prefKey = this.context.getString(key);
        return this.preferences.getString(prefKey, defaultValue);
    }

    public String getSharedPreferencesString(@StringRes int prefKey, @StringRes int defaultValue) {
        // The default resource is resolved even when the key exists.
        return getSharedPreferencesString(prefKey, this.context.getString(defaultValue));
    }

    public void setSharedPreferencesBoolean(@StringRes int key, boolean value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean(this.context.getString(key), value);
        // apply() does not report write failures.
        editor.apply();
    }

    public void setSharedPreferencesIntArray(@StringRes int key, int[] value) {
        String prefKey = this.context.getString(key);
        StringBuilder intListString = new StringBuilder();
        // Puts commas only between values: {3, 5, 8} is stored as "3,5,8" and {} as an empty
        // string, which reads back as an empty array.
        for (int i = 0; i < value.length; i++) {
            intListString.append(value[i]);
            if (i < value.length - 1) {
                intListString.append(",");
            }
        }
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(prefKey, intListString.toString());
        editor.apply();
    }

    public void setSharedPreferencesInteger(@StringRes int key, int value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putInt(this.context.getString(key), value);
        editor.apply();
    }

    public void setSharedPreferencesLong(@StringRes int key, long value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putLong(this.context.getString(key), value);
        editor.apply();
    }

    public void setSharedPreferencesString(@StringRes int key, String value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(this.context.getString(key), value);
        editor.apply();
    }
}
