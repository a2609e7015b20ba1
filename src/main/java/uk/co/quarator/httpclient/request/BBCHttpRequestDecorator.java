package uk.co.quarator.httpclient.request;

/**
 * Changes a request before it is sent (adds headers, rewrites the URL...) by returning a new one.
 */
public interface BBCHttpRequestDecorator {
    BBCHttpRequest decorateRequest(BBCHttpRequest request);
}
