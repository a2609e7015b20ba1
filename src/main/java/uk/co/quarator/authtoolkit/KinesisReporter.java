/*
 * Reports error codes by building a URL under the monitoring endpoint of the last known config and
 * sending a request to it. Query parameters carry the component name and version, the app package
 * and version name, the code and an optional encoded message. Request results are ignored, because
 * both callbacks do nothing.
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

/* package */ class KinesisReporter implements Reporter {

    private final BBCHttpClient httpClient;
    private final Context context;
    private final ConfigRepo configRepo;

    /* package */ KinesisReporter(Context context,
                                  BBCHttpClient httpClient,
                                  ConfigRepo configRepo) {
        this.context = context;
        this.httpClient = httpClient;
        this.configRepo = configRepo;
    }

    @NonNull
    private String buildUrl(String path, int code, String message) {
        String url = configRepo.getLastKnownConfig().monitoringEndpoint;

        // Example: an endpoint ending "mon" or "mon/" yields "mon/error" either way.
        if (!url.endsWith("/")) {
            url += "/";
        }

        url += path;
        url += "?component-name=";
        url += "auth-toolkit-android";
        url += "&component-version=";
        url += urlEncode("24.0.0");
        url += "&app-name=";
        // The package name is appended unencoded, while the version values go through urlEncode.
        url += context.getPackageName();
        url += "&app-version=";

        try {
            // If the package manager cannot find this package, a fixed placeholder text is sent as
            // the app version.
            url += urlEncode(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException ignored) {
            url += "name-not-found-exception";
        }
        url += "&code=";
        url += code;
        // A null or empty message omits the message parameter entirely; otherwise, for example,
        // "token revoked" is sent as "token+revoked".
        if (message != null && !message.equals("")) {
            url += "&message=";
            url += urlEncode(message);
        }

        return url;
    }

    private void send(String url) {
        // Each report carries an API key header and a 15-second timeout.
        BBCHttpRequest request = BBCHttpRequestBuilder.to(url)
                .withHeader("x-api-key", "YOUR_API_KEY")
                .withTimeout(15L, TimeUnit.SECONDS)
                .build();

        httpClient.<byte[]>sendRequest(request, new BBCHttpClient.SuccessCallback<byte[]>() {
            @Override
            public void success(BBCHttpResponse<byte[]> response) {
                // No-op
            }
        }, new BBCHttpClient.ErrorCallback() {
            @Override
            public void error(BBCHttpClientError error) {
                // No-op
            }
        });
    }

    @Override
    public void reportError(int code) {
        // Passing null means the URL has no message parameter.
        reportError(code, null);
    }

    @Override
    public void reportError(int code, String message) {
        String url = buildUrl("error", code, message);
        send(url);
    }

    /**
     * Falls back to an empty string if the UTF-8 encoding is unsupported.
     */
    private String urlEncode(String string){
        try {
            return URLEncoder.encode(string, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
