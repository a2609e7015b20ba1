package org.raltalio.android;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

/**
 * The device's open UDID: read from "openudid_prefs" (the value OpenUDIDService hands to other
 * apps), or made once as 64 random bits in hex and stored there.
 */
public final class UdidProvider {
	private static volatile String udid;

	private UdidProvider() {
	}

	public static synchronized void init(Context context) {
		if (udid != null) {
			return;
		}
		SharedPreferences preferences = context.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE);
		String stored = preferences.getString("openudid", null);
		if (stored == null) {
			stored = Long.toHexString(new SecureRandom().nextLong());
			preferences.edit().putString("openudid", stored).apply();
		}
		udid = stored;
	}

	public static boolean isInitialized() {
		return udid != null;
	}

	public static String getUdid() {
		return udid;
	}
}
