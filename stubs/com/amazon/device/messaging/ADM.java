/*
 * Stand-in for Amazon Device Messaging (com.amazon.device.messaging, the ADM jar shipped with
 * Amazon's SDK), which no registry serves. Written from the app's calls; there is no push
 * transport: ADM reports itself unsupported off Amazon devices, and startRegister sends nothing.
 * The registration id is kept once ADMMessageHandlerBase is told one.
 */
package com.amazon.device.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class ADM {
    private static final String PREFERENCES = "com.amazon.device.messaging";
    private static final String PROPERTY_REG_ID = "regId";

    private final Context mContext;

    public ADM(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** ADM runs only on Amazon devices. */
    public boolean isSupported() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** The stored registration id, null when not registered. */
    public String getRegistrationId() {
        return prefs(mContext).getString(PROPERTY_REG_ID, null);
    }

    public void startRegister() {
    }

    public void startUnregister() {
        setRegistrationId(mContext, null);
    }

    static void setRegistrationId(Context context, String regId) {
        prefs(context).edit().putString(PROPERTY_REG_ID, regId).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
