/*
 * Builds page-view and action beacon URLs as strings. Each public builder fills a HashMap with its
 * own fields, and makeUrl adds the app and library identity fields. makeBeaconUrl sanitizes each
 * value, drops the ones that end up empty, joins the rest and hands the query to java.net.URI.
 * setIStatsSite and setVisitorId change what later URLs contain.
 */
package bbc.beacon.android;

import bbc.mobile.news.helper.BBCLog;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

/**
 * Builds iStats page-view and action URLs for sa.quarator.co.uk. Every value is sanitized, and a
 * default set of identity parameters is added to each request.
 */
public class SitestatUrlMaker {
	private static final String ISTATS_HOST = "sa.quarator.co.uk";
	private static final String ISTATS_PATH = "/bbc/bbc/s";
	
	private String applicationName;
	private String applicationVersion;
	private String libraryName;
	private String libraryVersion;
	private String visitorId;
	/**
	 * Starts as /bbc/bbc/s and is replaced by setIStatsSite.
	 */
	private String iStatsPath;
	private String productName;
	private static final String TAG = SitestatUrlMaker.class.getSimpleName();
	
	public SitestatUrlMaker(String productName, String applicationName, String applicationVersion, String libraryName, String libraryVersion, String visitorId) {
		this.applicationName = applicationName;
		this.applicationVersion = applicationVersion;
		this.libraryName = libraryName;
		this.libraryVersion = libraryVersion;
		this.visitorId = visitorId;
		this.iStatsPath = ISTATS_PATH;
		this.productName = productName;
	}
	
	public String makePageViewUrl(String counterName) throws URISyntaxException {
		return makePageViewUrl(counterName, null , null ,null);
	}
	
	public String makePageViewUrl(String counterName, String section1, String section2, String section3) throws URISyntaxException {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("name", counterName);
		addSections(params, section1, section2, section3);

		return makeUrl(params);
	}

	public String makeActionUrl(String counterName, String actionType,String actionName) throws URISyntaxException {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("name", counterName);
		params.put("action_type", actionType);
		params.put("action_name", actionName);
		params.put("ns_type","hidden");

		return makeUrl(params);
	}

	/**
	 * Defaults are written after the caller's entries, so a caller key such as app_name is
	 * overwritten. Despite the variable name, the result is the full URL, or an empty string if
	 * building the URI failed.
	 */
	public String makeUrl(HashMap<String, String> params) throws URISyntaxException {
		addDefaultParameters(params);
		String queryString = makeQueryString(params);
		return queryString;
	}
	
	private HashMap<String, String> addDefaultParameters(HashMap<String, String> params) {
		params.put("ml_name", libraryName);
		params.put("ml_version",  libraryVersion);
		params.put("app_type",  "mobile-app");
		params.put("prod_name", productName);
		params.put("app_name", applicationName);
		params.put("app_version", applicationVersion);
		params.put("istats_visitor_id", visitorId);
		return params;
	}

	private String makeFullEncodedUrl(String queryString) throws URISyntaxException {
		// The five-argument URI constructor quotes characters that are illegal in a query, and
		// with a null query it writes no ?.
		URI uri = new URI("http", ISTATS_HOST, iStatsPath, queryString, null);
		String urlString = uri.toString();
		BBCLog.i(TAG, "makeFullEncodedUrl() queryString"+queryString);
		BBCLog.i(TAG, "makeFullEncodedUrl() request    "+urlString);
		return urlString;
	}
	
	private String makeQueryString(HashMap<String, String> params) {
		String queryString = "";
		BBCLog.i(TAG,"makeQueryString() visitorId = " + visitorId);
		try {
			// A URISyntaxException is printed and swallowed here, which leaves the empty string as
			// the result.
			queryString = makeBeaconUrl(params);
        } catch (URISyntaxException e) {
	        e.printStackTrace();
        }
		
		return queryString;
	}

	public String makeBeaconUrl(HashMap<String, String> kv_pairs)
        throws URISyntaxException{
        	
        String queryString = null;		
    	BBCLog.d("istats-kv_pairs", kv_pairs.toString());
    
        Set<String> keys = kv_pairs.keySet();
		for(Object key : keys){
			
			// Every value must be non-null, because sanitizeString calls replaceAll on it, so an
			// unset visitor id or app name throws NullPointerException. Keys are written as they
			// are.
			String value = sanitizeString(kv_pairs.get(key));
			
			// A value that sanitizes to nothing, such as "!!!", leaves its key out entirely.
			if(0 == value.length()){
				continue;
			}
			
			// The first kept pair starts the string and later pairs get a leading &. If no pair
			// survives, the query stays null.
			if(queryString == null){
				queryString = new String();
			}else{
				queryString=queryString+ "&";
			}
			queryString=queryString+key.toString()+ "="+ value;
        }
    	return makeFullEncodedUrl(queryString);
	}
	
	private void addSections(HashMap<String, String> params, String section1, String section2, String section3) {
		if (section1 != null && section1.length() > 0) {
			params.put("section1", section1);
		}

		if (section2 != null && section2.length() > 0) {
			params.put("section2", section2);
		}

		if (section3 != null && section3.length() > 0) {
			params.put("section3", section3);
		}
	}

	private String sanitizeString(String dirtyString) {
		// Example: "Hello  World!" becomes "Hello__World!", then "Hello__World", then
		// "Hello_World", then "hello_world". The fixed locale makes the lower-casing come out the
		// same whatever the device's default locale.
		return dirtyString.replaceAll(" ","_").replaceAll("[^0-9a-zA-Z-._]","").replaceAll("_+", "_").toLowerCase(Locale.UK);
	}
	
	public void setIStatsSite(String site) {
		// Example: site "news" gives /bbc/news/s for every later URL.
		iStatsPath = "/bbc/" + site + "/s";
	}
	
	public void setVisitorId(String id) {
		visitorId = id;
	}
	
	
}
