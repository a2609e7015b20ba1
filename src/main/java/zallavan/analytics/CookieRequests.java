/*
 * Sends cookie download and upload requests. Each call builds a JSON body with the user id and,
 * when present, the cookie id, and sends it to the URL taken from AnalyticsConfig.
 * ZallavanResponseParser turns the reply into a CookieResponse for the caller's listener. One
 * shared instance is kept in a static field.
 */
package zallavan.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import ch.nth.networking.hauler.Hauler;
import ch.nth.networking.hauler.HurlRequest;
import ch.nth.networking.hauler.Listener;
import ch.nth.networking.hauler.toolbox.StringBodyWriter;

import org.json.JSONException;
import org.json.JSONObject;

class CookieRequests {

	private static CookieRequests instance;
	private Context context;

	private CookieRequests(Context applicationContext) {
		// Only the application context is kept, so the shared instance does not hold on to an
		// Activity that was passed in.
		this.context = applicationContext.getApplicationContext();
	}

	/**
	 * Synchronized so that concurrent first calls still create just one instance; the context
	 * passed on later calls is ignored.
	 */
	public static synchronized CookieRequests getInstance(Context context) {
		if (CookieRequests.instance == null)
			CookieRequests.instance = new CookieRequests(context);
		return CookieRequests.instance;
	}

	public void downloadCookie(String userId, String cookieId, AnalyticsConfig config, Listener<CookieResponse> listener)
	{
		String downloadUrl = config.getCookieDownloadUrl();

		JSONObject cookieJSON = new JSONObject();
		try {
			// putOpt skips null values, so a null userId leaves the uuid key out of the body.
			cookieJSON.putOpt("uuid", userId);

			// A null or empty cookie id is left out, so a first request carries only the uuid key.
			if (!TextUtils.isEmpty(cookieId)) {
				cookieJSON.putOpt("cookie", cookieId);
			}

		} catch (JSONException ex) {
			// A JSON failure is only logged, and the request is still sent with whatever keys were
			// added before it.
			Log.d("ZallavanRequests", "cookie json exception", ex);

		}

		// The body is the JSON text written as UTF-8, with a matching Content-Type header.
		HurlRequest hurlRequest = new HurlRequest.Builder()
				.setUrl(downloadUrl)
				.addHeader("Content-Type", "application/json; charset=utf-8")
				.setBodyWriter(new StringBodyWriter(cookieJSON.toString(), "utf-8"))
				.setCacheOnSuccess(false)
				.build();
		// The result is parsed by ZallavanResponseParser and delivered to listener.
		Hauler.request(listener, new ZallavanResponseParser(), hurlRequest);
	}

	/**
	 * Builds the same body and headers as downloadCookie; the only difference is that the target
	 * URL comes from getCookieUploadUrl.
	 */
	public void uploadCookie(String userId, String cookieId, AnalyticsConfig config, Listener<CookieResponse> listener){


		String uploadUrl = config.getCookieUploadUrl();
		JSONObject cookieJSON = new JSONObject();
		try {
			cookieJSON.putOpt("uuid", userId);

			if (!TextUtils.isEmpty(cookieId)) {
				cookieJSON.putOpt("cookie", cookieId);
			}

		} catch (JSONException ex) {
			Log.d("ZallavanRequests", "cookie json exception", ex);

		}
		HurlRequest hurlRequest = new HurlRequest.Builder()
				.setUrl(uploadUrl)
				.addHeader("Content-Type", "application/json; charset=utf-8")
				.setBodyWriter(new StringBodyWriter(cookieJSON.toString(), "utf-8"))
				.setCacheOnSuccess(false)
				.build();
		Hauler.request(listener, new ZallavanResponseParser(), hurlRequest);
	}
}
