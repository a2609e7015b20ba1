/*
 * Runs requests through OkHttp and turns each handled outcome into a result object instead of an
 * exception. executeRequest does the work: it applies decorators, checks the URL and method
 * through the request factory, makes the blocking call, reads and processes the body, and
 * classifies the status code. makeRequest calls it directly on the caller's thread with a handle
 * that is never cancelled. sendRequest runs it on the request worker and passes the outcome to
 * callbacks that are re-posted on the response worker. It returns a task whose flag suppresses
 * delivery once set.
 */
package uk.co.quarator.httpclient.bbchttpclient.okclient;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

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

class OkHttpBBCClient implements BBCHttpClient
{
    /**
     * Cancel handle for synchronous calls, so executeRequest never drops a result produced for
     * makeRequest.
     */
    private final Cancelable neverCancelled = new Cancelable()
    {
        @Override
        public boolean isCancelled()
        {
            return false;
        }
    };
    private final UserAgent userAgent;
    private final List<BBCHttpRequestDecorator> decorators;
    private final Worker requestWorker;
    private final Worker responseWorker;

    /**
     * Client-wide accepted codes; null means OkHttp's own 2xx rule decides, and a request's own
     * list overrides this one.
     */
    private final List<Integer> validStatusCodes;
    private final OkHttpClient client;

    OkHttpBBCClient(OkHttpClient client,
                    UserAgent userAgent,
                    List<BBCHttpRequestDecorator> decorators,
                    Worker requestWorker,
                    Worker responseWorker,
                    List<Integer> validStatusCodes)
    {
        this.userAgent = userAgent;
        this.decorators = decorators;
        this.requestWorker = requestWorker;
        this.responseWorker = responseWorker;

        this.validStatusCodes = validStatusCodes;

        this.client = client;
    }

    private boolean isValidStatusCode(List<Integer> validStatusCodes, int responseCode) {
        return validStatusCodes != null && validStatusCodes.contains(responseCode);
    }

    /**
     * Keeps one value per header name; Headers.get returns the last value, so a repeated header
     * such as Set-Cookie keeps only its last occurrence.
     */
    private static HashMap<String, String> headersToMap(Headers headers)
    {
        HashMap<String, String> headerArray = new HashMap<>();
        for (String key: headers.names()) {
            headerArray.put(key, headers.get(key));
        }
        return headerArray;
    }

    /**
     * With a list, only the listed codes succeed, so [200, 304] accepts 304 but rejects 201.
     * Without a list, any code from 200 to 299 succeeds.
     */
    private boolean isSuccessfulResponse(Response response, List<Integer> validStatusCodes)
    {
        if(validStatusCodes != null)
        {
            return isValidStatusCode(validStatusCodes, response.code());
        }
        return response.isSuccessful();
    }

    private <RESPONSE_TYPE> BBCHttpClientResult<RESPONSE_TYPE> executeRequest(BBCHttpRequest<RESPONSE_TYPE> request, Cancelable cancelable)
    {
        // Per-request decorators replace the client's list entirely rather than adding to it. Each
        // decorator receives the previous one's output, so order matters.
        if(request.decorators.size() > 0) {

            for (BBCHttpRequestDecorator decorator : request.decorators) {
                request = decorator.decorateRequest(request);
            }

        }
        else
        {
            for (BBCHttpRequestDecorator decorator : decorators)
            {
                request = decorator.decorateRequest(request);
            }
        }

        // The factory is built from the decorated request, so validation and building see the
        // final URL, method and headers.
        OkHttpRequestFactory requestFactory = new OkHttpRequestFactory(request, userAgent);

        if (!requestFactory.isUrlValid())
        {
            return BBCHttpClientResult.failure(new BBCHttpClientError(1050,  request.url + " is not valid"));
        }

        if (!requestFactory.isMethodSupported())
        {
            return BBCHttpClientResult.failure(new BBCHttpClientError(1051, "Unknown Request Method"));
        }

        Response response = null;

        // Only IOException and processor exceptions become failure results. Any other exception
        // propagates out of executeRequest, and under sendRequest neither callback then runs.
        try
        {
            // A request's own list wins even when it is empty, and an empty list makes every
            // status code fail.
            List<Integer> validStatusCodes = request.validStatusCodes != null ? request.validStatusCodes : this.validStatusCodes;

            okhttp3.Request okHttpRequest = requestFactory.buildRequest();

            // Blocking call on whatever thread invoked executeRequest, which is the request worker
            // when called from sendRequest.
            response = client.newCall(okHttpRequest).execute();

            ResponseBody responseBody = response.body();
            if (responseBody != null)
            {
                // Reads the whole body into memory; the raw bytes are kept in the response
                // alongside the processed form.
                byte[] body = responseBody.bytes();

                // Processing runs before the cancel check, so a cancelled task still downloads and
                // parses the body. A processor exception skips to its catch.
                Object processedResponse = request.responseProcessorChain.process(body);

                if(!cancelable.isCancelled())
                {
                    // The cast is unchecked, so the processor chain must yield a RESPONSE_TYPE or
                    // the mismatch surfaces only where the caller uses the value.
                    BBCHttpResponse<RESPONSE_TYPE> bbcHttpResponse = new BBCHttpResponse<>(
                            body,
                            response.code(),
                            headersToMap(response.headers()),
                            (RESPONSE_TYPE) processedResponse);

                    if(isSuccessfulResponse(response, validStatusCodes))
                    {
                        return BBCHttpClientResult.success(bbcHttpResponse);
                    }
                    else
                    {
                        // A status outside the accepted set still carries the full response, so
                        // callers can inspect the code and body.
                        return BBCHttpClientResult.failure(new BBCHttpClientError(1070, "Invalid status code", bbcHttpResponse));
                    }

                }

                // sendRequest never delivers this failure, since it checks the same flag again
                // before dispatching.
                return BBCHttpClientResult.failure(new BBCHttpClientError(1080,  "Task was cancelled"));
            }

            return BBCHttpClientResult.failure(new BBCHttpClientError(1010, "Response body is null"));

        }
        catch (IOException e)
        {
            // Network and body-read failures keep the exception message, which may be null.
            return BBCHttpClientResult.failure(new BBCHttpClientError(1010, e.getMessage()));
        }
        catch (BBCHttpResponseProcessor.ResponseProcessorException e)
        {
            return BBCHttpClientResult.failure(new BBCHttpClientError(1011, e.getMessage()));
        }
        finally {
            // Closing in finally releases the response on every path, including early returns and
            // exceptions.
            if (response != null)
            {
                response.close();
            }
        }
    }

    @Override
    public <RESPONSE_TYPE> BBCHttpClientResult<RESPONSE_TYPE> makeRequest(BBCHttpRequest<RESPONSE_TYPE> request)
    {
        return executeRequest(request, neverCancelled);
    }

    @Override
    public <RESPONSE_TYPE> BBCHttpTask sendRequest(final BBCHttpRequest<RESPONSE_TYPE> request, SuccessCallback<RESPONSE_TYPE> successCallback, ErrorCallback errorCallback)
    {
        // The task doubles as the cancel handle passed to executeRequest, so a caller's cancel is
        // visible to the running request.
        final BBCHttpClientNetworkTask task = new BBCHttpClientNetworkTask();
        // The wrappers make both callbacks run on the response worker rather than on the request
        // worker.
        final ErrorCallback threadedErrorCallback = new ThreadedErrorCallback(errorCallback, responseWorker);
        final SuccessCallback<RESPONSE_TYPE> threadedSuccessCallback = new ThreadedSuccessCallback<>(successCallback, responseWorker);
        Runnable requestTask = new Runnable()
        {
            @Override
            public void run()
            {
                BBCHttpClientResult<RESPONSE_TYPE> result = executeRequest(request, task);

                // This second check catches a cancel that arrives after executeRequest returns; a
                // cancelled task gets neither callback.
                if (!task.isCancelled())
                {
                    switch (result.getType())
                    {
                        case SUCCESS:
                            threadedSuccessCallback.success(result.getResponse());
                            break;
                        case FAILURE:
                            threadedErrorCallback.error(result.getError());
                            break;
                    }
                }
            }
        };

        // Returns at once; the task may be handed back before the request has started.
        requestWorker.performTask(requestTask);

        return task;
    }
}
