/*
 * Collects configuration for an OkHttp-backed client and assembles it in build. The constructor
 * sets defaults: a library user agent, a 30 second timeout, default executor workers for requests
 * and responses, the context's cache directory, and platform cookie storage. The with methods
 * overwrite those fields and return the builder for chaining. build then applies one timeout to
 * connect, read and write, attaches a disk cache and a cookie jar over the chosen storage, and
 * wraps the result in OkHttpBBCClient.
 */
package uk.co.quarator.httpclient.bbchttpclient.okclient;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import uk.co.quarator.httpclient.BBCHttpClient;
import uk.co.quarator.httpclient.bbchttpclient.BBCHttpClientBuilder;
import uk.co.quarator.httpclient.bbchttpclient.CookieStorage;
import uk.co.quarator.httpclient.request.BBCHttpRequestDecorator;
import uk.co.quarator.httpclient.threading.ExecutorWorker;
import uk.co.quarator.httpclient.threading.Worker;
import uk.co.quarator.httpclient.useragent.UserAgent;

public class OkHttpClientBuilder implements uk.co.quarator.httpclient.bbchttpclient.BBCHttpClientBuilder
{
    /**
     * Starts from the supplied client's settings, so its interceptors and other options carry into
     * the built client.
     */
    private final OkHttpClient.Builder clientBuilder;

    private List<BBCHttpRequestDecorator> decorators = new ArrayList<>();

    private UserAgent userAgent;
    private long timeoutMillis;

    private Worker requestWorker;
    private Worker responseWorker;

    private List<Integer> validStatusCodes;

    private File cacheDirectory;
    /**
     * The supplied client's own cache directory, or null if that client has no cache; build
     * compares against it.
     */
    private File clientCacheDirectory;

    private CookieStorage cookieStorage;

    public OkHttpClientBuilder(Context context)
    {
        this(context, new OkHttpClient());
    }

    public OkHttpClientBuilder(Context context, OkHttpClient client)
    {
        this.clientBuilder = client.newBuilder();
        this.userAgent = new UserAgent("HTTPClient", "5.1.0").comment(UserAgent.BUILD_INFO);
        this.timeoutMillis = TimeUnit.SECONDS.toMillis(30);
        this.requestWorker = ExecutorWorker.defaultWorker();
        this.responseWorker = ExecutorWorker.defaultWorker();
        this.cacheDirectory = context.getCacheDir();
        this.cookieStorage = new AndroidCookieStorage(context);

        if (client.cache() != null)
        {
            this.clientCacheDirectory = client.cache().directory();
        }
    }

    @Override
    public BBCHttpClient build()
    {
        // Two OkHttp caches must not share a directory, so build refuses when the chosen directory
        // is the supplied client's. With the defaults, this happens when the supplied client
        // already caches in the context's cache directory. cacheDirectory must be non-null here.
        if (cacheDirectory.equals(clientCacheDirectory))
        {
            throw new RuntimeException(String.format("Cache directory conflicts with the supplied client.  Please supply an alternative (current directory: %s)", cacheDirectory.getPath()));
        }

        // The cache limit is Integer.MAX_VALUE bytes. Each build makes a new Cache and cookie jar,
        // but the client receives the builder's decorator list itself, not a copy.
        return new OkHttpBBCClient(clientBuilder
            .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
            .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
            .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
            .cache(new Cache(cacheDirectory, Integer.MAX_VALUE))
            .cookieJar(new StorageCookieJar(cookieStorage))
            .build(), userAgent, decorators, requestWorker, responseWorker, validStatusCodes);
    }

    @Override
    public BBCHttpClientBuilder withCacheDirectory(File cacheDirectory)
    {
        this.cacheDirectory = cacheDirectory;
        return this;
    }

    @Override
    public BBCHttpClientBuilder withCookieStorage(CookieStorage cookieStorage)
    {
        this.cookieStorage = cookieStorage;
        return this;
    }

    @Override
    public BBCHttpClientBuilder withDecorators(BBCHttpRequestDecorator... decorators)
    {
        // Adds to earlier decorators rather than replacing them, so repeated calls accumulate in
        // call order.
        this.decorators.addAll(Arrays.asList(decorators));
        return this;
    }

    @Override
    public BBCHttpClientBuilder withRequestWorker(Worker requestWorker)
    {
        this.requestWorker = requestWorker;
        return this;
    }

    @Override
    public BBCHttpClientBuilder withResponseWorker(Worker responseWorker)
    {
        this.responseWorker = responseWorker;
        return this;
    }

    @Override
    public BBCHttpClientBuilder withTimeout(long timeout, TimeUnit timeUnit)
    {
        // Stored in milliseconds, so 2 minutes becomes 120000. The single value feeds all three
        // timeouts in build.
        this.timeoutMillis = TimeUnit.MILLISECONDS.convert(timeout, timeUnit);
        return this;
    }

    @Override
    public BBCHttpClientBuilder withUserAgent(UserAgent userAgent)
    {
        // Copies the given agent, then appends the library product and build comment so the
        // library still appears in the header.
        this.userAgent = new UserAgent(userAgent)
            .product("HTTPClient", "5.1.0")
            .comment(UserAgent.BUILD_INFO);

        return this;
    }

    @Override
    public BBCHttpClientBuilder withValidResponseStatusCodes(List<Integer> statusCodes )
    {
        // Null brings back the 2xx rule; the list is stored as given, not copied.
        validStatusCodes = statusCodes;
        return this;
    }
}
