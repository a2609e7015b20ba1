/*
 * Stand-in for the Google Cloud Messaging client helper (com.google.android.gcm, gcm.jar), which no
 * registry serves. Written from the app's calls; there is no push transport: register() sends
 * nothing, so the id stays empty until a registration intent reaches GCMBaseIntentService, which
 * stores it here.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

public final class GCMRegistrar {
    private static final String PREFERENCES = "com.google.android.gcm";
    private static final String PROPERTY_REG_ID = "regId";

    private GCMRegistrar() {
    }

    /** Every device counts as supported. */
    public static void checkDevice(Context context) {
    }

    /** The manifest declarations are not checked. */
    public static void checkManifest(Context context) {
    }

    /** The stored registration id, "" when not registered. */
    public static String getRegistrationId(Context context) {
        return prefs(context).getString(PROPERTY_REG_ID, "");
    }

    /** Asks for a registration id; without a transport no answer comes. */
    public static void register(Context context, String... senderIds) {
    }

    public static void unregister(Context context) {
        setRegistrationId(context, "");
    }

    static void setRegistrationId(Context context, String regId) {
        prefs(context).edit().putString(PROPERTY_REG_ID, regId).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
