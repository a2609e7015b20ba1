/*
 * Declares the SDK settings read from a plist file: each annotated field is filled from the key
 * named in its @Property, and the getters hand the loaded values to the analytics and cookie code.
 * AnalyticsConfigProvider creates and fills instances; nothing in this class writes a field after
 * loading.
 */
package zallavan.analytics;

import ch.nth.simpleplist.annotation.Property;

import java.io.Serializable;

/**
 * Each getter returns whatever the loader stored, so a field the loader never filled comes back as
 * null, 0 or false.
 */
class AnalyticsConfig implements Serializable{

	/* ---------------------- Fields ---------------------- */

	// parameters loaded from plist
	@Property(name = "analytics_api_key")
	private String analyticsApiKey;
	@Property(name = "analytics_url")
	private String analyticsUrl;

	// cookie urls
	@Property(name = "cookie_url")
	private String cookieUrl;
	@Property(name = "cookie_upload_url")
	private String cookieUploadUrl;
	@Property(name = "cookie_download_url")
	private String cookieDownloadUrl;

	// cookie values
	@Property(name = "cookie_name")
	private String cookieName;
	@Property(name = "cookie_domain")
	private String cookieDomain;
	@Property(name = "cookie_initial_check_time", stringCompatibility = true)
	private int cookieInitialCheckTime;
	@Property(name = "cookie_check_time", stringCompatibility = true)
	private int cookieCheckTime;

	/**
	 * The value is returned by isCookieFlowDisabled; an unfilled boolean keeps Java's default of
	 * false.
	 */
	@Property(name = "cookie_flow_disabled", stringCompatibility = true)
	private boolean cookieFlowDisabled;

	/**
	 * This is the only property marked required = false, so a plist may leave it out; an unfilled
	 * int stays at Java's default of 0.
	 */
	@Property(name = "open_browser_timeout", required = false, stringCompatibility = true)
	private int openBrowserTimeout;

	/* ---------------------- Public ---------------------- */

	public boolean isCookieFlowDisabled() {
		return cookieFlowDisabled;
	}

	public String getAnalyticsApiKey() {
		return this.analyticsApiKey;
	}

	public String getAnalyticsUrl() {
		return this.analyticsUrl;
	}

	public String getCookieUrl() {
		return this.cookieUrl;
	}

	public String getCookieDomain() {
		return this.cookieDomain;
	}

	public String getCookieDownloadUrl() {
		return this.cookieDownloadUrl;
	}

	public String getCookieUploadUrl() {
		return this.cookieUploadUrl;
	}

	public String getCookieName() {
		return this.cookieName;
	}

	public int getCookieInitialCheckTime() {
		return this.cookieInitialCheckTime;
	}

	public int getCookieCheckTime() {
		return this.cookieCheckTime;
	}

	public int getOpenBrowserTimeout() {
		return this.openBrowserTimeout;
	}
}
