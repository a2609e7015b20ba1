/*
 * Stand-in for the Nokia Notifications push client (com.nokia.push), which no
 * registry serves. Written from the app's calls; there is no push transport: register() sends
 * nothing, so the id stays empty until a registration intent reaches PushBaseIntentService, which
 * stores it here.
 */
package com.nokia.push;

import android.content.Context;
import android.content.SharedPreferences;

public final class PushRegistrar {
    private static final String PREFERENCES = "com.nokia.push";
    private static final String PROPERTY_REG_ID = "regId";

    private PushRegistrar() {
    }

    /** No device here runs the Nokia push service, so every check fails and callers fall back to GCM. */
    public static void checkDevice(Context context) {
        throw new UnsupportedOperationException("Nokia push service is not on this device");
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
