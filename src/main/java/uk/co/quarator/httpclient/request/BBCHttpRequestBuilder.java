package uk.co.quarator.httpclient.request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import uk.co.quarator.httpclient.processors.BBCHttpResponseProcessor;
import uk.co.quarator.httpclient.processors.BBCHttpResponseProcessorChain;
import uk.co.quarator.httpclient.useragent.UserAgent;

/**
 * <p>
 * Builds {@link BBCHttpRequest} using the fluent pattern.
 * <p>
 * There are two main usage scenarios: either a completely new HTTP request is being built (using the
 * {@link #to(String)} method), or {@link #fromRequest(BBCHttpRequest) a new request is built from an existing}.
 * In the former case the generic type of the builder will be {@code BBCHttpRequestBuilder<byte[]>}, while
 * in the latter the new builder will assume the same generic type as the original request. In any case,
 * {@link #withProcessor(BBCHttpResponseProcessor) adding a converter} or {@link #withProcessorChain(BBCHttpResponseProcessorChain) adding
 * processor chain} will change the generic type of the
 * new builder to the destination type of the {@link BBCHttpResponseProcessor} or {@link BBCHttpResponseProcessorChain}.
 *
 * @param <INPUT> The type of object this request will return in the {@link uk.co.quarator.httpclient.response.BBCHttpResponse}.
 */
@SuppressWarnings("UnusedDeclaration")
public final class BBCHttpRequestBuilder<INPUT> {

    /**
     * Only this exact, case-sensitive string triggers the body check in build(). "post" in lower
     * case does not.
     */
    private static final String POST = "POST";

    private String url;
    private Map<String, String> headers = new HashMap<>();
    /**
     * GET is the default, so build() needs no body unless the method is set to "POST".
     */
    private String method = "GET";
    private String postBody;
    private long timeout = BBCHttpRequest.TIMEOUT_NOT_SET;
    private UserAgent userAgent;
    private List<Integer> validStatusCodes;
    private List<BBCHttpResponseProcessor<?, ?>> responseProcessors = new ArrayList<>();
    private BBCHttpResponseProcessorChain<?> responseProcessorChain = new BBCHttpResponseProcessorChain<>(responseProcessors);

    /**
     * The cache policy is passed through to the request without being interpreted here.
     */
    private int cachePolicy = 0;
    private List<BBCHttpRequestDecorator> decorators = new ArrayList<>();

    /**
     * Builds a builder from an existing {@link BBCHttpRequest} by copying all its values.
     * This allows for any of the values - e.g. the URL or headers - to be replaced in the new request.
     * Note, this does NOT change the generic type of the builder, so {@link #withProcessor(BBCHttpResponseProcessor) a converter} or
     * {@link #withProcessorChain(BBCHttpResponseProcessorChain)} must still be added in order to change it.
     *
     * @param existingRequest
     * @param <INPUT_TYPE>    The type of object this request will return in the {@link uk.co.quarator.httpclient.response.BBCHttpResponse}.
     * @return A builder generated from an existing request.
     */
    public static <INPUT_TYPE> BBCHttpRequestBuilder<INPUT_TYPE> fromRequest(BBCHttpRequest<INPUT_TYPE> existingRequest) {
        // Copies every field of the request and keeps its generic type. Adding a processor is the
        // only way to change that type.
        return new BBCHttpRequestBuilder<>(existingRequest);
    }

    /**
     * Begins building a new HTTP request to the specified URL.
     *
     * @param url
     * @return a builder for the request to the url
     */
    public static BBCHttpRequestBuilder<byte[]> to(String url) {
        // Null is rejected only here. withUrl() accepts null later.
        if (url == null) {
            throw new IllegalArgumentException("Url cannot be null!");
        }
        return new BBCHttpRequestBuilder<>(url);
    }

    /**
     * Private, so a brand-new request can only start from to(), with the byte[] type.
     */
    private BBCHttpRequestBuilder(String url) {
        this.url = url;
    }

    /**
     * Builds a {@link BBCHttpRequest BBCHttpRequest<INPUT>} object from this.
     *
     * @return a newly constructed {@link BBCHttpRequest BBCHttpRequest<INPUT>} object
     */
    public BBCHttpRequest<INPUT> build() {
        // Only null is rejected. An empty string counts as a body.
        if (method.equals(POST) && postBody == null) {
            throw new IllegalStateException("Body must be set on POST request!");
        }
        // The map is copied and then wrapped. The request sees a read-only view of its own copy.
        return new BBCHttpRequest<>(url, Collections.unmodifiableMap(new HashMap<>(headers)), method, postBody, decorators, timeout, responseProcessorChain, userAgent, validStatusCodes, cachePolicy);
    }

    /**
     * Configures the cache policy to be used for this HTTP request.
     * Defaults to 0.
     *
     * @param cachePolicy
     * @return A builder with the given cachePolicy
     */
    public BBCHttpRequestBuilder<INPUT> withCachePolicy(int cachePolicy) {
        this.cachePolicy = cachePolicy;
        return this;
    }

    /**
     * Adds {@link BBCHttpRequestDecorator}s to be used for this HTTP request.
     *
     * @see BBCHttpRequestDecorator
     * @param decorators
     * @return A builder with the given decorators
     */
    public BBCHttpRequestBuilder<INPUT> withDecorators(final BBCHttpRequestDecorator... decorators) {
        // Appends rather than replaces, so repeated calls accumulate in order. A null array throws
        // NullPointerException from Arrays.asList.
        this.decorators.addAll(Arrays.asList(decorators));
        return this;
    }

    /**
     * Adds an HTTP header to send with the request.
     *
     * @param name
     * @param value
     * @return A builder with an additional header added
     */
    public BBCHttpRequestBuilder<INPUT> withHeader(String name, String value) {
        // A repeated name overwrites the earlier value. HashMap keys are case-sensitive, so
        // "Accept" and "accept" are kept as separate entries.
        headers.put(name, value);
        return this;
    }

    /**
     * Adds HTTP headers to send with the request.
     *
     * @param newHeaders
     * @return A builder with an additional headers added
     */
    public BBCHttpRequestBuilder<INPUT> withHeaders(Map<String, String> newHeaders) {
        // Entries in newHeaders override existing ones with the same name. Other existing headers
        // are kept.
        headers.putAll(newHeaders);
        return this;
    }

    /**
     * Configures the HTTP method to be used for this HTTP request.
     * Defaults to HTTP GET.
     *
     * @param method
     * @return A builder with the method
     */
    public BBCHttpRequestBuilder<INPUT> withMethod(final String method) {
        // Stored verbatim. Its case decides whether build() demands a body.
        this.method = method;
        return this;
    }

    /**
     * Configures the post body of an HTTP POST request.
     *
     * @param postBody
     * @return A builder with the postBody
     */
    public BBCHttpRequestBuilder<INPUT> withPostBody(final String postBody) {
        this.postBody = postBody;
        return this;
    }

    /**
     * Appends a {@link BBCHttpResponseProcessor} to the {@link BBCHttpResponseProcessorChain} of this request.
     *
     * @param processor {@link BBCHttpResponseProcessor} to be used to change the type of the response
     * @param <OUTPUT>  The type of object {@code processor} converts the response to
     * @param <INPUT>   The class of generic input in the builder this is added to
     * @return A builder with a {@link BBCHttpResponseProcessor} inserted in the {@link BBCHttpResponseProcessorChain}
     */
    public <INPUT, OUTPUT> BBCHttpRequestBuilder<OUTPUT> withProcessor(BBCHttpResponseProcessor<INPUT, OUTPUT> processor) {
        // The processor goes at the end of the current chain's list. The builder is then
        // re-created so that its type parameter becomes OUTPUT.
        List<BBCHttpResponseProcessor<?, ?>> newProcessors = new ArrayList<>(responseProcessorChain.responseProcessors);
        newProcessors.add(processor);
        BBCHttpResponseProcessorChain<OUTPUT> newResponseProcessorChain = new BBCHttpResponseProcessorChain<>(newProcessors);
        return new BBCHttpRequestBuilder<>(this, newResponseProcessorChain);
    }

    /**
     * Extends the {@link BBCHttpResponseProcessorChain} of this request with the processors of the given chain.
     *
     * @param processorChain {@link BBCHttpResponseProcessorChain} whose processors are appended
     * @param <OUTPUT>       The type of object the {@link BBCHttpResponseProcessorChain} converts the response to
     * @return A builder with provided {@link BBCHttpResponseProcessorChain}
     */
    public <OUTPUT> BBCHttpRequestBuilder<OUTPUT> withProcessorChain(BBCHttpResponseProcessorChain<OUTPUT> processorChain) {
        // The given chain's processors go after the existing ones, in their own order. The builder
        // takes that chain's output type.
        List<BBCHttpResponseProcessor<?, ?>> newProcessors = new ArrayList<>(responseProcessorChain.responseProcessors);
        newProcessors.addAll(processorChain.responseProcessors);
        BBCHttpResponseProcessorChain<OUTPUT> newResponseProcessorChain = new BBCHttpResponseProcessorChain<>(newProcessors);
        return new BBCHttpRequestBuilder<>(this, newResponseProcessorChain);
    }

    /**
     * Configures the timeout to be used for the HTTP call.
     * <p>Defaults to a timeout not set.
     * <p>A timeout <= 0 is treated as a timeout not set.
     *
     * @param timeout the timeout expressed in the provided {@link TimeUnit}
     * @param timeUnit the {@link TimeUnit} of the timeout parameter
     * @return A builder with the timeout set.
     */
    public BBCHttpRequestBuilder<INPUT> withTimeout(long timeout, TimeUnit timeUnit) {
        // Stored in milliseconds, so 2 SECONDS becomes 2000. TimeUnit.toMillis caps overflow at
        // Long.MAX_VALUE, and a null unit throws NullPointerException.
        this.timeout = timeUnit.toMillis(timeout);
        return this;
    }

    /**
     * Configures the URL to be used for this HTTP request.
     *
     * @param url The URL to be used by the new request.
     * @return This builder with the modified URL.
     */
    public BBCHttpRequestBuilder<INPUT> withUrl(String url) {
        // Unlike to(), this does not reject null.
        this.url = url;
        return this;
    }

    /**
     * Adds product and comment to user agent
     *
     * @param userAgent
     * @return A builder with the provided user agent
     */
    public BBCHttpRequestBuilder<INPUT> withUserAgent(UserAgent userAgent) {
        // Starts from a copy of the given agent each time, so repeated calls don't stack tokens.
        // For example, "App/1.0" becomes "App/1.0 HTTPClient/5.1.0 (…device comment…)". A null
        // agent throws.
        this.userAgent = new UserAgent(userAgent)
                .product(UserAgent.CLIENT_NAME, "5.1.0")
                .comment(UserAgent.BUILD_INFO);
        return this;
    }

    /**
     * Configures a list of HTTP status codes to treat as successful.
     *
     * @param validStatusCodes
     * @return A builder with validStatusCodes
     */
    public BBCHttpRequestBuilder<INPUT> withValidStatusCodes(final List<Integer> validStatusCodes) {
        // The list is stored by reference, not copied.
        this.validStatusCodes = validStatusCodes;
        return this;
    }

    /**
     * Used when the response type changes. The headers map and decorators list are shared with the
     * old builder, not copied.
     */
    private <OUTPUT> BBCHttpRequestBuilder(BBCHttpRequestBuilder<?> oldHttpRequest, BBCHttpResponseProcessorChain<OUTPUT> responseProcessorChain) {
        this.url = oldHttpRequest.url;
        this.headers = oldHttpRequest.headers;
        this.method = oldHttpRequest.method;
        this.postBody = oldHttpRequest.postBody;
        this.timeout = oldHttpRequest.timeout;
        this.responseProcessorChain = responseProcessorChain;
        this.userAgent = oldHttpRequest.userAgent;
        this.validStatusCodes = oldHttpRequest.validStatusCodes;
        this.cachePolicy = oldHttpRequest.cachePolicy;
        this.decorators = oldHttpRequest.decorators;
    }

    /**
     * Headers are copied into this builder's own map, so later edits leave the original request's
     * map alone. Decorators are copied too; the processor chain is taken by reference.
     */
    private BBCHttpRequestBuilder(BBCHttpRequest<INPUT> existingRequest) {
        this.url = existingRequest.url;
        this.headers.putAll(existingRequest.headers);
        this.method = existingRequest.method;
        this.postBody = existingRequest.postBody;
        this.timeout = existingRequest.timeout;
        this.responseProcessorChain = existingRequest.responseProcessorChain;
        this.userAgent = existingRequest.userAgent;
        this.validStatusCodes = existingRequest.validStatusCodes;
        this.cachePolicy = existingRequest.cachePolicy;
        this.decorators = new ArrayList<>(existingRequest.decorators);
    }

}
