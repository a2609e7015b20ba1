/*
 * Builds page-view and action beacon URLs, with optional caller-supplied custom fields added to
 * the query. Every public builder goes through makeQueryString, which lays out the identity
 * fields, then any sections and custom pairs, then the visitor id. Action URLs append their three
 * action fields after that. makeFullEncodedUrl lets java.net.URI quote only the scheme, host and
 * path, then appends the query as already built.
 */
package bbc.beacon.android;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Map;

/**
 * Variant that builds the query in a fixed order and adds edition and screen size. Only
 * counterName and actionType are sanitized; other values are percent-encoded as they are
 * added to the query.
 */
public class SitestatUrlMaker2 {
	private static final String ISTATS_HOST = "sa.quarator.co.uk";
	private static final String ISTATS_PATH = "/bbc/bbc/s";
	
	private String applicationName;
	private String applicationVersion;
	private String libraryName;
	private String libraryVersion;
	private String visitorId;
	private String iStatsPath;
	private String edition;
	private String screenSize;

	public SitestatUrlMaker2(String applicationName, String applicationVersion, String edition,  String libraryName, String libraryVersion, String visitorId, String screenSize) {
		this.applicationName = applicationName;
		this.applicationVersion = applicationVersion;
		this.libraryName = libraryName;
		this.libraryVersion = libraryVersion;
		this.visitorId = visitorId;
		this.edition = edition;
		this.screenSize = screenSize;
		this.iStatsPath = ISTATS_PATH;
	}

	public String makePageViewUrl(String counterName) throws URISyntaxException {
		return makePageViewUrl(counterName, null , null ,null);
	}

	public String makePageViewUrl(String counterName, String section1, String section2, String section3) throws URISyntaxException {
		return makePageViewUrlWithCustomParameters(counterName, section1, section2, section3, null);
	}

	public String makePageViewUrlWithCustomParameters(String counterName, Map<String, String> customParameters) throws URISyntaxException {
		return makePageViewUrlWithCustomParameters(counterName, null , null ,null, customParameters);
	}

	public String makePageViewUrlWithCustomParameters(String counterName, String section1, String section2, String section3, Map<String, String> customParameters) throws URISyntaxException {
		String queryString = makeQueryString(counterName, section1, section2, section3, customParameters);
		return makeFullEncodedUrl(queryString);
	}

	private String makeFullEncodedUrl(String queryString) throws URISyntaxException {
		// The query values are already percent-encoded, so only the path is quoted here.
		URI uri = new URI("http", ISTATS_HOST, iStatsPath, null);
		// The four-argument URI constructor takes a fragment, passed as null here, so the result
		// has neither ? nor # and the query is joined by hand.
		return uri.toString() + "?" + queryString;
	}

	private String makeQueryString(String counterName, String section1, String section2, String section3, Map<String, String> customParameters) {
		// counterName must be non-null because sanitizeString dereferences it. Other values go
		// through encodeValue, which turns a null into the text null. Both prod_name and app_name
		// carry applicationName.
		String queryString =
			"name="+sanitizeString(counterName)
			+"&ml_name="+encodeValue(libraryName)
			+"&ml_version="+encodeValue(libraryVersion)
			+"&app_type=mobile-app"
			+"&prod_name="+encodeValue(applicationName)
			+"&app_name="+encodeValue(applicationName)
			+"&app_edition="+encodeValue(edition)
			+"&screen_size="+encodeValue(screenSize)
			+"&app_version="+encodeValue(applicationVersion)
			+makeSectionsQueryStringFragment(section1, section2, section3, customParameters)
			+"&istats_visitor_id="+encodeValue(visitorId)
		;

		return queryString;
	}

	public String makeActionUrl(String counterName, String actionType,String actionName) throws URISyntaxException {
		return makeActionUrlWithCustomParameters(counterName, actionType, actionName, null);
	}

	public String makeActionUrlWithCustomParameters(String counterName, String actionType,String actionName, Map<String, String> customParameters) throws URISyntaxException {
		// Sections are passed as null, so only custom pairs sit between app_version and
		// istats_visitor_id, and the action fields come after the visitor id. actionType is
		// sanitized like counterName, while actionName is only encoded.
		String queryString = makeQueryString(counterName, null, null, null, customParameters)
			+"&ns_type=hidden"
			+"&action_type="+sanitizeString(actionType)
			+"&action_name="+encodeValue(actionName);

		return makeFullEncodedUrl(queryString);
	}

	private String makeSectionsQueryStringFragment(String section1, String section2, String section3, Map<String, String> customParameters) {
		String sections = "";
		if (section1 != null && section1.length() > 0) {
			sections = sections+"&section1="+encodeValue(section1);
		}

		if (section2 != null && section2.length() > 0) {
			sections = sections+"&section2="+encodeValue(section2);
		}

		if (section3 != null && section3.length() > 0) {
			sections = sections+"&section3="+encodeValue(section3);
		}

		// Custom pairs always follow any sections, as in &section1=news&k=v.
		return sections + makeQueryParamsFromCustomParamsMap(customParameters);
	}

	private String makeQueryParamsFromCustomParamsMap(Map<String, String> customParameters) {
		StringBuilder queryParams = new StringBuilder();
		
		// A null or empty map gives an empty fragment.
		if(null == customParameters || 0 == customParameters.size()) {
			return queryParams.toString();
		}
		
		for(Map.Entry<String, String> entry : customParameters.entrySet()){
			// Entries with an empty key or value are skipped, while a null key or value throws
			// NullPointerException here. Pairs follow the map's own iteration order.
			if(0 == entry.getKey().length() || 0 == entry.getValue().length()){
				continue;
			}
			queryParams.append("&");
			// Unlike the fixed field names, custom keys are encoded too.
			queryParams.append(encodeValue(entry.getKey()));
			queryParams.append("=");
			queryParams.append(encodeValue(entry.getValue()));
		}
		return queryParams.toString();
	}

	private String encodeValue(String value) {
		try {
			// URLEncoder writes a space as + and a real + as %2B, so replacing + afterwards
			// changes only spaces. Example: "a b+c" becomes "a+b%2Bc", then "a%20b%2Bc".
			return URLEncoder.encode(String.valueOf(value), "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private String sanitizeString(String dirtyString) {
		// Example: "Top  Stories!" becomes "top_stories" once spaces turn into underscores, the
		// other disallowed characters are dropped, underscore runs collapse and the result is
		// lower-cased.
		return dirtyString.replaceAll(" ","_").replaceAll("[^0-9a-zA-Z-._]","").replaceAll("_+", "_").toLowerCase(Locale.UK);
	}

	public void setIStatsSite(String site) {
		// Takes effect on the next URL built. The site string goes into the path, where URI quotes
		// any illegal characters.
		iStatsPath = "/bbc/" + site + "/s";
	}

	public void setVisitorId(String id) {
		visitorId = id;
	}
}
