package uk.co.quarator.httpclient.request;

import java.util.List;
import java.util.Map;

import uk.co.quarator.httpclient.processors.BBCHttpResponseProcessorChain;
import uk.co.quarator.httpclient.useragent.UserAgent;

/**
 * A class that represents an immutable HTTP request.
 *
 * @param <RESPONSE_TYPE> The type of object this request deserialises the HTTP response to.
 */
public final class BBCHttpRequest<RESPONSE_TYPE> {
    /**
     * Zero means "no timeout". hasTimeout() treats any value at or below it as unset, so a
     * negative timeout also means none.
     */
    public static final long TIMEOUT_NOT_SET = 0;
    public final String url;
    public final String method;
    public final Map<String, String> headers;
    public final UserAgent userAgent;
    public final String postBody;
    public final List<BBCHttpRequestDecorator> decorators;
    public final int cachePolicy;
    public final long timeout;
    public final List<Integer> validStatusCodes;
    public final BBCHttpResponseProcessorChain<?> responseProcessorChain;

    /**
     * Creates a new {@link BBCHttpRequest} by using the {@link BBCHttpRequestBuilder}.
     * @param url              Server URL
     * @param headers          HTTP headers
     * @param method           HTTP method
     * @param postBody         Body of a POST request
     * @param decorators       {@link BBCHttpRequestDecorator} decorators
     * @param timeout          Timeout in milliseconds
     * @param processorChain	 {@link BBCHttpResponseProcessorChain} used to process the response
     * @param userAgent        {@link UserAgent} for the HTTP request
     * @param validStatusCodes List of HTTP status codes that are to be considered as successful results
     * @param cachePolicy      Cache policy for the request
     */
    BBCHttpRequest(String url,
                   Map<String, String> headers,
                   String method,
                   String postBody,
                   List<BBCHttpRequestDecorator> decorators,
                   long timeout,
                   BBCHttpResponseProcessorChain<?> processorChain,
                   UserAgent userAgent,
                   List<Integer> validStatusCodes,
                   int cachePolicy) {
        // References are stored as given. The builder wraps the headers map read-only and passes
        // the lists as they are.
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.userAgent = userAgent;
        this.postBody = postBody;
        this.decorators = decorators;
        this.cachePolicy = cachePolicy;
        this.timeout = timeout;
        this.validStatusCodes = validStatusCodes;
        this.responseProcessorChain = processorChain;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // This is an exact class match. RESPONSE_TYPE is erased at runtime, so requests that
        // differ only in that type argument compare equal.
        if (obj == null || !BBCHttpRequest.class.equals(obj.getClass())) {
            return false;
        }
        BBCHttpRequest rhs = (BBCHttpRequest) obj;
        // Every field takes part, and a null matches only a null. Keep this set in step with
        // hashCode() so that equal requests hash alike.
        return timeout == rhs.timeout
                && cachePolicy == rhs.cachePolicy
                && (url != null ? url.equals(rhs.url) : rhs.url == null)
                && (headers != null ? headers.equals(rhs.headers) : rhs.headers == null)
                && (method != null ? method.equals(rhs.method) : rhs.method == null)
                && (postBody != null ? postBody.equals(rhs.postBody) : rhs.postBody == null)
                && (userAgent != null ? userAgent.equals(rhs.userAgent) : rhs.userAgent == null)
                && (validStatusCodes != null
                ? validStatusCodes.equals(rhs.validStatusCodes)
                : rhs.validStatusCodes == null)
                && (decorators != null ? decorators.equals(rhs.decorators) : rhs.decorators == null)
                && (responseProcessorChain != null
                ? responseProcessorChain.equals(rhs.responseProcessorChain)
                : rhs.responseProcessorChain == null);
    }

    /**
     * True only for a strictly positive timeout. The builder has already converted it to
     * milliseconds.
     */
    public boolean hasTimeout() {
        return timeout > TIMEOUT_NOT_SET;
    }

    @Override
    public int hashCode() {
        // This is the usual 31-multiplier combination over the same fields that equals() compares.
        // The order differs from equals(), but only the set of fields matters.
        int result = url != null ? url.hashCode() : 0;
        result = 31 * result + (headers != null ? headers.hashCode() : 0);
        result = 31 * result + (method != null ? method.hashCode() : 0);
        result = 31 * result + (postBody != null ? postBody.hashCode() : 0);
        // Folds the high 32 bits into the low ones. A timeout of 5000 contributes 5000.
        result = 31 * result + (int) (timeout ^ (timeout >>> 32));
        result = 31 * result + (userAgent != null ? userAgent.hashCode() : 0);
        result = 31 * result + (validStatusCodes != null ? validStatusCodes.hashCode() : 0);
        result = 31 * result + cachePolicy;
        result = 31 * result + (decorators != null ? decorators.hashCode() : 0);
        result = 31 * result + (responseProcessorChain != null ? responseProcessorChain.hashCode() : 0);
        return result;
    }
}
