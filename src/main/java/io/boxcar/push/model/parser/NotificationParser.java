/*
 * Turns an incoming push Bundle into a BXCNotification. It reads the reserved keys for the alert
 * body, badge, sound, content-available flag, id, rich-push flag and URL, and copies every other
 * key into the extras as text. The timestamp is the device clock at the moment of parsing.
 */
package io.boxcar.push.model.parser;

import android.os.Bundle;

import io.boxcar.push.model.BXCNotification;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public final class NotificationParser {

	/**
	 * Works as a set: the values are always null and only containsKey is used. These keys become
	 * notification fields, so they are kept out of extras.
	 */
	private static final Map<String, Void> RESERVED_KEYS = new HashMap<String, Void>();

	static {
		RESERVED_KEYS.put("i", null);
		RESERVED_KEYS.put("f", null);
		RESERVED_KEYS.put("u", null);
		RESERVED_KEYS.put("aps-alert", null);
		RESERVED_KEYS.put("aps-badge", null);
		RESERVED_KEYS.put("aps-sound", null);
		RESERVED_KEYS.put("aps-content-available", null);
	}

	/**
	 * Parses a GCM tray received notification body
	 * and returns its {@link BXCNotification} equivalent.
	 * @param in A {@link Bundle} instance containing the notification.
	 * @return A {@link BXCNotification} instance that contains all the notification properties
	 */
	public static BXCNotification parse(Bundle in) throws JSONException {
		String body   = in.getString("aps-alert");
		if (body == null) {
			body = "";
		}

		int badge = 0;
		String badgeStr = in.getString("aps-badge");
		// parseInt throws on null or non-numeric text, and the catch swallows it so badge stays 0.
		// For example, "3" gives 3, while a missing key or "x" gives 0.
		try {
			badge = Integer.parseInt(badgeStr);
		} catch (Exception ignored) {
		}
		String sound = in.getString("aps-sound");

		// Only the key's presence counts, so any value, even "0", sets the flag.
		boolean contentAvailable = in.getString("aps-content-available") != null;

		String  id      = in.getString("i");
		String  fridge  = in.getString("f");
		boolean richPush = false;
		if (fridge != null) {
			richPush = fridge.equals("1");
		}
		String url = in.getString("u");
		// A missing or whitespace-only URL becomes null; otherwise surrounding spaces are trimmed
		// off.
		if(url != null && url.trim().length() > 0){
			url = url.trim();
		}else{
			url =  null;
		}

		HashMap<String, String> extras = new HashMap<>();
		for (String key : in.keySet()) {
			if (!RESERVED_KEYS.containsKey(key)) {
				Object value = in.get(key);
				// Every non-reserved value is stored as its toString text, whatever its type in
				// the Bundle.
				extras.put(key, value.toString());
			}
		}

		Calendar cal = Calendar.getInstance();
		Date timestamp = cal.getTime();

		return new BXCNotification(id, body, richPush, url, badge, sound, timestamp, contentAvailable, extras);
	}
}
