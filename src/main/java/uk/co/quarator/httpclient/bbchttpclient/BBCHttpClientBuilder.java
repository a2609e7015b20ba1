/*
 * Configures a BBCHttpClient by chained with-calls, each returning a builder, and build produces
 * the client. The options are cache directory, cookie storage, request decorators, the workers for
 * requests and responses, a timeout with its unit, the user agent, and the status codes that count
 * as valid.
 */
package uk.co.quarator.httpclient.bbchttpclient;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import uk.co.quarator.httpclient.BBCHttpClient;
import uk.co.quarator.httpclient.request.BBCHttpRequestDecorator;
import uk.co.quarator.httpclient.threading.Worker;
import uk.co.quarator.httpclient.useragent.UserAgent;

public interface BBCHttpClientBuilder {
    BBCHttpClient build();

    BBCHttpClientBuilder withCacheDirectory(File cacheDirectory);

    BBCHttpClientBuilder withCookieStorage(CookieStorage cookieStorage);

    BBCHttpClientBuilder withDecorators(BBCHttpRequestDecorator... decorators);

    BBCHttpClientBuilder withRequestWorker(Worker requestWorker);

    BBCHttpClientBuilder withResponseWorker(Worker responseWorker);

    BBCHttpClientBuilder withTimeout(long timeout, TimeUnit timeUnit);

    BBCHttpClientBuilder withUserAgent(UserAgent userAgent);

    BBCHttpClientBuilder withValidResponseStatusCodes(List<Integer> statusCodes);
}
