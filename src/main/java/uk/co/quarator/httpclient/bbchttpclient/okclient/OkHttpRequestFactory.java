/*
 * Translates one decorated request into an OkHttp Request. OkHttpBBCClient calls isUrlValid and
 * isMethodSupported first, and calls buildRequest only when both pass. buildRequest assumes a
 * parseable URL and one of the three handled methods. Building adds the request's headers, then a
 * User-Agent taken from the request or else the client default, then the method and the cache
 * policy.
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

class OkHttpRequestFactory
{
    private static final MediaType mediaType = MediaType.parse("application/text; charset=utf-8");
    private final BBCHttpRequest<?> request;

    private UserAgent userAgent;

    OkHttpRequestFactory(BBCHttpRequest<?> request, UserAgent userAgent)
    {
        this.request = request;
        this.userAgent = userAgent;
    }

    private void addHeader(okhttp3.Request.Builder builder, String name, String value)
    {
        builder.addHeader(name, value);
    }

    private void addHeaders(okhttp3.Request.Builder builder)
    {
        if (request.headers.size() > 0)
        {
            for (Map.Entry<String, String> header : request.headers.entrySet())
            {
                addHeader(builder, header.getKey(), header.getValue());
            }
        }
    }

    private void applyCachePolicy(okhttp3.Request.Builder builder)
    {
        // 1 forces a network fetch, 2 forces the cached copy
        switch (request.cachePolicy)
        {
            case 1:
                builder.cacheControl(CacheControl.FORCE_NETWORK);
                break;
            case 2:
                builder.cacheControl(CacheControl.FORCE_CACHE);
                break;
        }
    }

    private void applyMethod(okhttp3.Request.Builder builder)
    {
        // Must cover the same methods as isMethodSupported; an unmatched method would leave the
        // builder's default GET.
        switch (request.method)
        {
            case "GET":
                builder.get();
                break;
            case "POST":
                // The body is created with no media type, so no Content-Type header comes from it.
                builder.post(RequestBody.create(null, request.postBody));
                break;
            case "DELETE":
                builder.delete();
                break;
        }
    }

    Request buildRequest()
    {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder()
            .url(request.url);

        addHeaders(builder);

        // addHeader appends, so a User-Agent already present in request.headers is sent alongside
        // this one rather than replaced.
        UserAgent requestUserAgent = request.userAgent;
        if (requestUserAgent != null)
        {
            addHeader(builder, "User-Agent", requestUserAgent.toString());
        }
        else
        {
            addHeader(builder, "User-Agent", userAgent.toString());
        }

        applyMethod(builder);
        applyCachePolicy(builder);

        return builder.build();
    }

    boolean isMethodSupported()
    {
        switch (request.method)
        {
            case "GET":
            case "POST":
            case "DELETE":
                return true;
            default:
                return false;
        }
    }

    boolean isUrlValid()
    {
        // HttpUrl.parse returns null for malformed text and for schemes other than http and https.
        return HttpUrl.parse(request.url) != null;
    }
}
