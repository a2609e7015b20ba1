/*
 * Implements the HTTP client on OkHttp in two ways: synchronously through makeRequest, or
 * asynchronously through sendRequest. sendRequest runs the same executeRequest on the request
 * worker and delivers the outcome through callbacks bound to the callback worker. executeRequest
 * decorates the request, checks the URL and method with OkHttpRequestAdapter, and runs the call.
 * It then passes the body through the request's processor chain and maps each outcome to a success
 * or a coded failure. The task that sendRequest returns also serves as the cancellation flag,
 * which both executeRequest and the dispatch step check.
 */
package uk.co.quarator.httpclient.bbchttpclient.okclient;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import uk.co.quarator.httpclient.BBCHttpClient;
import uk.co.quarator.httpclient.BBCHttpClientError;
import uk.co.quarator.httpclient.BBCHttpClientResult;
import uk.co.quarator.httpclient.BBCHttpResponse;
import uk.co.quarator.httpclient.BBCHttpTask;
import uk.co.quarator.httpclient.bbchttpclient.BBCHttpClientNetworkTask;
import uk.co.quarator.httpclient.bbchttpclient.Cancelable;
import uk.co.quarator.httpclient.processors.BBCHttpResponseProcessor;
import uk.co.quarator.httpclient.request.BBCHttpRequest;
import uk.co.quarator.httpclient.request.BBCHttpRequestDecorator;
import uk.co.quarator.httpclient.threading.Worker;
import uk.co.quarator.httpclient.useragent.UserAgent;

class OKClientNetworking implements BBCHttpClient {

    /**
     * Cancellation source for makeRequest, so synchronous calls never produce the cancelled
     * failure.
     */
    private final Cancelable neverCancelled = new Cancelable() {
        @Override
        public boolean isCancelled() {
            return false;
        }
    };

    private final UserAgent userAgent;
    private final List<BBCHttpRequestDecorator> decorators;
    private final Worker requestWorker;
    private final Worker callbackWorker;
    private final OkHttpClient httpClient;
    private final List<Integer> validStatusCodes;

    OKClientNetworking(
            OkHttpClient httpClient,
            UserAgent userAgent,
            List<BBCHttpRequestDecorator> decorators,
            Worker requestWorker,
            Worker callbackWorker,
            List<Integer> validStatusCodes) {
        this.userAgent = userAgent;
        this.decorators = decorators;
        this.requestWorker = requestWorker;
        this.callbackWorker = callbackWorker;
        this.validStatusCodes = validStatusCodes;
        this.httpClient = httpClient;
    }

    /**
     * Flattens the headers to one value per name. For a repeated header Headers.get returns the
     * last value, so earlier values are dropped.
     */
    private static HashMap<String, String> toHeaderMap(Headers headers) {
        HashMap<String, String> map = new HashMap<>();
        Set<String> names = headers.names();
        for (String key : names) {
            String value = headers.get(key);
            map.put(key, value);
        }
        return map;
    }

    private boolean containsStatusCode(List<Integer> validStatusCodes, int candidate) {
        if (validStatusCodes != null) {
            return validStatusCodes.contains(candidate);
        }

        return false;
    }

    /**
     * A non-null list is an exact whitelist, so an empty list rejects every code. With no list,
     * OkHttp's 2xx success test decides.
     */
    private boolean isStatusAccepted(Response response, List<Integer> validStatusCodes) {
        if (validStatusCodes != null) {
            return containsStatusCode(validStatusCodes, response.code());
        }

        return response.isSuccessful();
    }

    private <RESPONSE_TYPE> BBCHttpClientResult<RESPONSE_TYPE> executeRequest(BBCHttpRequest<RESPONSE_TYPE> request, Cancelable cancelable) {
        BBCHttpClientResult<RESPONSE_TYPE> result;
        BBCHttpRequest<RESPONSE_TYPE> decoratedRequest = request;

        // A request that carries its own decorators uses only those and skips the client-wide
        // ones. Decorators run in list order, each one receiving the previous one's output.
        if (decoratedRequest.decorators.size() > 0) {
            for (BBCHttpRequestDecorator decorator : decoratedRequest.decorators) {
                decoratedRequest = decorator.decorateRequest(decoratedRequest);
            }
        } else {
            for (BBCHttpRequestDecorator decorator : decorators) {
                decoratedRequest = decorator.decorateRequest(decoratedRequest);
            }
        }

        OkHttpRequestAdapter adapter = new OkHttpRequestAdapter(decoratedRequest, userAgent);

        // Both checks run before anything is sent, so a bad URL or method fails with its own code
        // and makes no network call. buildRequest relies on both checks having passed.
        if (!adapter.isUrlValid()) {
            String error = decoratedRequest.url + " is not valid";
            result = BBCHttpClientResult.failure(new BBCHttpClientError(1050, error));
            return result;
        }

        if (!adapter.isMethodSupported()) {
            String error = "Unknown Request Method";
            result = BBCHttpClientResult.failure(new BBCHttpClientError(1051, error));
            return result;
        }

        Response response = null;

        try {
            // The request's own status list overrides the client's. If both are null,
            // isStatusAccepted falls back to response.isSuccessful().
            List<Integer> requestValidStatusCodes = decoratedRequest.validStatusCodes;
            if (requestValidStatusCodes == null) {
                requestValidStatusCodes = this.validStatusCodes;
            }
            response = httpClient.newCall(adapter.buildRequest()).execute();

            ResponseBody bodyInputStream = response.body();

            if (bodyInputStream != null) {
                byte[] data = bodyInputStream.bytes();
                // The processor chain runs before the cancellation check, so a cancelled request
                // still downloads and processes its body. The cast is unchecked, so a type
                // mismatch only shows up where the caller uses the value.
                RESPONSE_TYPE processedData = (RESPONSE_TYPE) decoratedRequest.responseProcessorChain.process(data);

                if (!cancelable.isCancelled()) {
                    BBCHttpResponse<RESPONSE_TYPE> processedResponse = new BBCHttpResponse<>(data, response.code(), toHeaderMap(response.headers()), processedData);

                    // A rejected status still carries the processed response inside the error, so
                    // callers can inspect the body and the code.
                    if (isStatusAccepted(response, requestValidStatusCodes)) {
                        result = BBCHttpClientResult.success(processedResponse);
                    } else {
                        result = BBCHttpClientResult.failure(new BBCHttpClientError(1070, "Invalid status code", processedResponse));
                    }
                } else {
                    result = BBCHttpClientResult.failure(new BBCHttpClientError(1080, "Task was cancelled"));
                }
            } else {
                result = BBCHttpClientResult.failure(new BBCHttpClientError(1010, "Response body is null"));
            }
        } catch (IOException e) {
            // Transport failures share their code with a null body, while processor failures get a
            // separate code. In both cases the exception message becomes the error text.
            result = BBCHttpClientResult.failure(new BBCHttpClientError(1010, e.getMessage()));
        } catch (BBCHttpResponseProcessor.ResponseProcessorException e) {
            result = BBCHttpClientResult.failure(new BBCHttpClientError(1011, e.getMessage()));
        } finally {
            // Closing the response in finally releases it on every path, including exceptions
            // thrown after the call returned.
            if (response != null) {
                response.close();
            }
        }

        return result;
    }

    @Override
    public <RESPONSE_TYPE> BBCHttpTask sendRequest(final BBCHttpRequest<RESPONSE_TYPE> request, BBCHttpClient.SuccessCallback<RESPONSE_TYPE> successCallback, BBCHttpClient.ErrorCallback errorCallback) {
        final BBCHttpClientNetworkTask task = new BBCHttpClientNetworkTask();
        // Both callbacks are wrapped so that they run on the callback worker instead of the
        // request worker.
        final BBCHttpClient.ErrorCallback boundErrorCallback = new ThreadedErrorCallback(errorCallback, callbackWorker);
        final BBCHttpClient.SuccessCallback boundSuccessCallback = new ThreadedSuccessCallback<>(successCallback, callbackWorker);

        requestWorker.performTask(new Runnable() {
            @Override
            public void run() {
                BBCHttpClientResult<RESPONSE_TYPE> result = executeRequest(request, task);

                // Cancellation is checked again after the call, so a task cancelled while its
                // request ran gets no callback at all, not even the cancelled failure.
                if (!task.isCancelled()) {
                    switch (result.getType()) {
                        case SUCCESS:
                            boundSuccessCallback.success(result.getResponse());
                            break;
                        case FAILURE:
                            boundErrorCallback.error(result.getError());
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        // The task is returned at once, and the request itself runs later on the request worker.
        return task;
    }

    @Override
    public <RESPONSE_TYPE> BBCHttpClientResult<RESPONSE_TYPE> makeRequest(BBCHttpRequest<RESPONSE_TYPE> request) {
        return executeRequest(request, neverCancelled);
    }
}
