/*
 * Refreshes session cookies over HTTP. It sends the refresh token as the ckns_rtkn cookie to the
 * URL from RefreshUrlBuilder, asking for JSON. Each request is bracketed by requestStarted and
 * requestFinished on the RefreshRequestListener; with CookieManagerBridge, that swaps the default
 * CookieHandler for the life of the request. The HTTP client's success and error callbacks are
 * translated into cookieRefresherCompleted or cookieRefresherFailed.
 */
package uk.co.quarator.iDAuth.v5.refresh;

import java.util.HashMap;
import java.util.Map;

import uk.co.quarator.httpclient.BBCHttpClient;
import uk.co.quarator.httpclient.BBCHttpClientError;
import uk.co.quarator.httpclient.BBCHttpResponse;
import uk.co.quarator.httpclient.request.BBCHttpRequest;
import uk.co.quarator.httpclient.request.BBCHttpRequestBuilder;
import uk.co.quarator.iDAuth.v5.accesstoken.RefreshToken;

public class V5CookieRefresher implements CookieRefresher {

    private final RefreshUrlBuilder refreshUrlBuilder;
    private final BBCHttpClient httpClient;
    private final RefreshRequestListener refreshRequestListener;

    public V5CookieRefresher(RefreshUrlBuilder refreshUrlBuilder,
                             BBCHttpClient httpClient,
                             RefreshRequestListener refreshRequestListener) {
        this.refreshUrlBuilder = refreshUrlBuilder;
        this.httpClient = httpClient;
        this.refreshRequestListener = refreshRequestListener;
    }

    @Override
    public void refreshCookies(RefreshToken refreshToken, final Callback callback) {

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Cookie", "ckns_rtkn=" + refreshToken.getTokenValue());
        headers.put("Accept", "application/json");

        // The listener is told about the request before it is sent. On both the success path and
        // the error path, requestFinished follows the callback exactly once.
        refreshRequestListener.requestStarted();

        BBCHttpRequest request = BBCHttpRequestBuilder
                .to(refreshUrlBuilder.build())
                .withHeaders(headers)
                .build();

        ErrorCallback errorCallback = new ErrorCallback(refreshRequestListener, callback);

        httpClient.sendRequest(request, new BBCHttpClient.SuccessCallback() {
            @Override
            public void success(BBCHttpResponse response) {
                // The callback may be null. The refresh outcome is then dropped, but the request
                // still finishes.
                if (callback != null) {
                    callback.cookieRefresherCompleted();
                }

                // requestFinished runs after the callback, so the request is still counted as
                // active while the callback runs; with CookieManagerBridge, the proxy handler is
                // still installed then.
                refreshRequestListener.requestFinished();
            }
        }, errorCallback);

    }

    /**
     * Being a static class, it holds no reference to the refresher, only the listener and callback
     * it was given.
     */
    private static class ErrorCallback implements BBCHttpClient.ErrorCallback {

        private final RefreshRequestListener requestListener;
        private final Callback callback;

        private ErrorCallback(RefreshRequestListener requestListener, Callback callback) {
            this.requestListener = requestListener;
            this.callback = callback;
        }

        private void notifyFailure(int code, String message) {
            if (callback != null) {
                callback.cookieRefresherFailed(code, message);
            }

            requestListener.requestFinished();
        }

        @Override
        public void error(BBCHttpClientError error) {
            // Without a response, the client's own error code and message are passed on. With a
            // response, the HTTP status and the body text are passed instead: a 401 with a body
            // gives (401, body), and a 401 with no body gives (401, "").
            if (error.response == null) {
                notifyFailure(error.code, error.message);
            }
            else {
                // The body bytes are turned into text with the platform default charset.
                String responseBody = error.response.responseData != null ? new String(error.response.responseData) : "";
                notifyFailure(error.response.responseCode, responseBody);
            }
        }
    }

}
