/*
 * Process-wide single tracker built on SpringStreamsBase. getInstance creates it once and
 * afterwards only accepts the same site and application. getNextUID hands out a pending id that
 * stays the same until a track call with that id consumes it.
 */
package de.ixravan.mobile;

import android.content.Context;

import java.util.Date;
import java.util.Map;

public final class SpringStreams extends SpringStreamsBase {

	private static SpringStreams instance = null;
	private String nextUid = null;

	private SpringStreams(String site, String application, Context pcontext, String market) {
		super(site, application, pcontext, market);
	}

	/**
	 * Concatenates the current epoch milliseconds and a random number below 10^10, both in base
	 * 36, so the time part leads.
	 */
	private String generateUid() {
		String sid = Long.toString(Math.round(Math.random() * 10000000000L), 36);
		String sTime = Long.toString((new Date()).getTime(), 36);
		return sTime + sid;
	}

	public static SpringStreams getInstance(String site, String application,
			Context pcontext) {
		// These static settings are written on every call, before the instance check.
		DOMAIN = "2cnt.net";
		CUSTOMER = "barb";
		CONTENT_PROVIDER_URI = "barb.droid.AIDProvider";
		if(instance == null) {
			instance = new SpringStreams(site, application, pcontext, "");
		} else if (!instance.site.equals(site) || !instance.application.equals(application)) {
			throw new RuntimeException("It is not allowed to change the site or the application name!");
		}

		return instance;
	}

	public String getNextUID() {
		if (this.nextUid == null) {
			nextUid = generateUid();
		}
		return nextUid;
	}

	public Stream track(StreamAdapter adapter, Map<String, Object> params) {
		return instance.trackStream(adapter, params, "");
	}

	public Stream track(StreamAdapter adapter, Map<String, Object> params, String uid) {
		// The pending id must have been fetched with getNextUID first. If none is pending,
		// equalsIgnoreCase(null) is false and the call throws; a null uid argument throws
		// NullPointerException.
		if(!uid.equalsIgnoreCase(this.nextUid)) {
			throw new IllegalArgumentException("Invalid UID value");
		}
		// Cleared so that each issued id can be used for only one stream.
		this.nextUid = null;
		return instance.trackStream(adapter, params, uid);
	}
}
