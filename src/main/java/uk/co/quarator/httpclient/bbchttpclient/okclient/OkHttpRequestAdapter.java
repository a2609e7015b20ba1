/*
 * Translates a BBCHttpRequest into an OkHttp Request. Callers check isUrlValid and
 * isMethodSupported first. buildRequest then sets the URL, the request's headers, a User-Agent,
 * the HTTP method and an optional cache-control override.
 */
package uk.co.quarator.httpclient.bbchttpclient.okclient;

import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import uk.co.quarator.httpclient.request.BBCHttpRequest;
import uk.co.quarator.httpclient.useragent.UserAgent;

class OkHttpRequestAdapter {

    private static final MediaType textMediaType = MediaType.parse("application/text; charset=utf-8");

    private final BBCHttpRequest<?> request;
    private UserAgent userAgent;

    OkHttpRequestAdapter(BBCHttpRequest<?> request, UserAgent userAgent) {
        this.request = request;
        this.userAgent = userAgent;
    }

    boolean isUrlValid() {
        // HttpUrl.parse returns null for malformed or non-HTTP(S) URLs, and that null is what
        // makes the check fail.
        HttpUrl url = HttpUrl.parse(request.url);
        return url != null;
    }

    boolean isMethodSupported() {
        // This must list the same methods as applyMethod. A method accepted here but missing there
        // would be sent with the builder's default, GET.
        switch (request.method) {
            case "GET":
            case "POST":
            case "DELETE":
                return true;
            default:
                return false;
        }
    }

    Request buildRequest() {
        Request.Builder builder = new Request
                .Builder()
                .url(request.url);

        addHeaders(builder);

        // A per-request user agent takes precedence over the client's. addHeader appends rather
        // than replaces, so a User-Agent already in the request's header map is sent alongside
        // this one.
        UserAgent customUserAgent = request.userAgent;

        if (customUserAgent != null) {
            addHeader(builder, "User-Agent", customUserAgent.toString());
        } else {
            addHeader(builder, "User-Agent", userAgent.toString());
        }

        applyMethod(builder);

        applyCachePolicy(builder);

        return builder.build();
    }

    private void addHeaders(Request.Builder builder) {
        if (request.headers.size() > 0) {
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                addHeader(builder, header.getKey(), header.getValue());
            }
        }
    }

    private void addHeader(Request.Builder builder, String key, String value) {
        builder.addHeader(key, value);
    }

    // 1 forces a network fetch, 2 forces the cache
    private void applyCachePolicy(Request.Builder builder) {
        // Any other value adds no cache control and leaves OkHttp's normal caching in place.
        switch (request.cachePolicy) {
            case 1:
                builder.cacheControl(CacheControl.FORCE_NETWORK);
                break;
            case 2:
                builder.cacheControl(CacheControl.FORCE_CACHE);
                break;

        }
    }

    private void applyMethod(Request.Builder builder) {
        switch (request.method) {
            case "GET":
                builder.get();
                break;
            case "POST":
                // The body is created with no media type, so no Content-Type comes from it.
                builder.post(RequestBody.create(null, request.postBody));
                break;
            case "DELETE":
                builder.delete();
                break;
        }
    }
}
