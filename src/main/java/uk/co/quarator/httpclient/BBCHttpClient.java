package uk.co.quarator.httpclient;

import uk.co.quarator.httpclient.request.BBCHttpRequest;

/**
 * An HTTP client: sendRequest runs a request in the background and reports through the callbacks,
 * makeRequest runs it on the calling thread and returns the outcome.
 */
public interface BBCHttpClient {

    <RESPONSE_TYPE> BBCHttpTask sendRequest(BBCHttpRequest<RESPONSE_TYPE> request, SuccessCallback<RESPONSE_TYPE> successCallback, ErrorCallback errorCallback);

    <RESPONSE_TYPE> BBCHttpClientResult<RESPONSE_TYPE> makeRequest(BBCHttpRequest<RESPONSE_TYPE> request);

    interface SuccessCallback<RESPONSE_TYPE> {
        void success(BBCHttpResponse<RESPONSE_TYPE> response);
    }

    interface ErrorCallback {
        void error(BBCHttpClientError error);
    }
}
