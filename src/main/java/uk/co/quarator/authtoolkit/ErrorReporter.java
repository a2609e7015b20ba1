/*
 * Reports error codes by sending a request to the monitoring endpoint from the last known config.
 * buildErrorUrl assembles the URL from the component name and version, the app package and version
 * name, the code and an optional message. send dispatches it with a 15-second timeout. Both the
 * response and error handlers are empty, so a report is fire-and-forget.
 */
package uk.co.quarator.authtoolkit;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import uk.co.quarator.httpclient.BBCHttpClient;
import uk.co.quarator.httpclient.BBCHttpClientError;
import uk.co.quarator.httpclient.BBCHttpResponse;
import uk.co.quarator.httpclient.request.BBCHttpRequest;
import uk.co.quarator.httpclient.request.BBCHttpRequestBuilder;

class ErrorReporter implements Reporter {

    private final Context context;
    private final BBCHttpClient httpClient;
    private final ConfigRepo configRepo;

    ErrorReporter(Context context, BBCHttpClient httpClient, ConfigRepo configRepo) {
        this.context = context;
        this.httpClient = httpClient;
        this.configRepo = configRepo;
    }

    @Override
    public void reportError(int errorCode) {
        // A null message is left out of the URL entirely.
        reportError(errorCode, null);
    }

    private static void onResponse(BBCHttpResponse BBCHttpResponse) {
        //No op
    }

    private static void onError(BBCHttpClientError BBCHttpClientError) {
        //No op
    }

    private void send(String url) {
        BBCHttpRequest request = BBCHttpRequestBuilder.to(url)
                .withHeader("x-api-key", "YOUR_API_KEY").withTimeout(15, TimeUnit.SECONDS).build();
        httpClient.sendRequest(request, ErrorReporter::onResponse, ErrorReporter::onError);
    }

    private String encode(String value) {
        String encodedValue;
        try {
            encodedValue = URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException UnsupportedEncodingException) {
            // UTF-8 is a standard charset every Java runtime supports, so this empty fallback is
            // not expected to run.
            encodedValue = "";
        }

        return encodedValue;
    }

    @Override
    public void reportError(int errorCode, String message) {
        String url = buildErrorUrl(errorCode, message);
        send(url);
    }

    @NonNull
    private String buildErrorUrl(int errorCode, String message) {
        String configUrl = configRepo.getLastKnownConfig().getMonitoringEndpoint();
        // Adds a slash only when missing. For example, an endpoint ending in "monitor" yields
        // "monitor/error", and one already ending in "/" is left as is.
        if (!configUrl.endsWith("/")) {
            configUrl += "/";
        }
        String url = configUrl + "error"
                + "?component-name=" + "auth-toolkit-android"
                + "&component-version=" + encode("25.3.0")
                + "&app-name=" + context.getPackageName()
                + "&app-version=";

        try {
            // If the package lookup fails, a fixed marker takes the place of the version value.
            url += encode(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException NotFound) {
            url += "name-not-found-exception";
        }

        url += "&code=" + errorCode;

        // Null and empty messages both omit the parameter. For example, code 4201 with message "x"
        // ends the URL with "&code=4201&message=x".
        if ((message != null) && (!message.equals(""))) {
            url += "&message=" + encode(message);
        }
        return url;
    }
}
