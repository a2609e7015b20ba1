/*
 * Implements the UAS library's string-fetcher interface by making HTTP GET, POST and DELETE calls
 * through OkHttp on a background executor. Each public call first checks that SignInManager has
 * authorized request metadata. Without it, the listener gets onConnectionError at once and no
 * request is built. createRequestWithHeaders copies the metadata headers and adds the API key
 * header from the current UAS config. makeRequest then submits a BG_NETWORK task that runs the
 * call and reports the result to the listener from inside that task, not on the calling thread.
 */
package bbc.mobile.news.v3.signin.common.uas;

import bbc.mobile.news.v3.common.executors.ExecutorManager;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityRunnable;
import bbc.mobile.news.v3.common.net.DownloadManager;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.signin.common.SignInManager;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.util.Map;

import uk.co.quarator.uas.UASStringFetcher;

class StringFetcher implements UASStringFetcher {
    private static final String TAG = StringFetcher.class.getSimpleName();

    public StringFetcher() {
    }

    @Override
    public void fetch(String url, UASStringFetcherListener uasStringFetcherListener) {
        if (SignInManager.get().getAuthorizedRequestMetadata() != null) {
            final Request.Builder request = createRequestWithHeaders(url);

            makeRequest(request, uasStringFetcherListener);
        } else {
            uasStringFetcherListener.onConnectionError();
        }
    }

    @Override
    public void post(String url, Map<String, String> headers, String body, UASStringFetcherListener uasStringFetcherListener) {
        if (SignInManager.get().getAuthorizedRequestMetadata() != null) {
            final Request.Builder request = createRequestWithHeaders(url)
                    .post(RequestBody.create(MediaType.parse("application/json"), body));

            makeRequest(request, uasStringFetcherListener);
        } else {
            uasStringFetcherListener.onConnectionError();
        }
    }

    @Override
    public void post(String url, String body, UASStringFetcherListener uasStringFetcherListener) {
        post(url, null, body, uasStringFetcherListener);
    }

    @Override
    public void delete(String url, UASStringFetcherListener uasStringFetcherListener) {
        if (SignInManager.get().getAuthorizedRequestMetadata() != null) {
            final Request.Builder request = createRequestWithHeaders(url).delete();

            makeRequest(request, uasStringFetcherListener);
        } else {
            uasStringFetcherListener.onConnectionError();
        }
    }

    private Request.Builder createRequestWithHeaders(String url) {
        final Request.Builder request = new Request.Builder().url(url);
        // The metadata is read again here rather than passed in. If it has become null since the
        // caller's check, the request goes out with only the API key header.
        if (SignInManager.get().getAuthorizedRequestMetadata() != null &&
            SignInManager.get().getAuthorizedRequestMetadata().getHeaders() != null) {
            for (Map.Entry<String, String> header : SignInManager.get().getAuthorizedRequestMetadata().getHeaders().entrySet()) {
                request.addHeader(header.getKey(), header.getValue());
            }
        }

        PolicyModel.UASConfig uasConfig = UASConfigFactory.getConfig();
        // With no config, the API key header is still added, but with an empty value.
        String clientId = uasConfig != null ? uasConfig.getClientId() : "";
        request.addHeader(UASConstants.API_KEY_HEADER, clientId);

        return request;
    }

    private void makeRequest(final Request.Builder requestBuilder, final UASStringFetcherListener uasStringFetcherListener) {
        ExecutorManager.getExecutor().submit(new PriorityRunnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient okHttpClient = DownloadManager.get().getOkHttpClient();
                    // execute() blocks the worker thread until the response arrives.
                    Response response = okHttpClient.newCall(requestBuilder.build()).execute();
                    // The body is read in full before the status check, so error responses are
                    // consumed too.
                    String body = response.body().string();

                    // Only 200 and 202 count as success. For example, a 201 or 204 goes to onError
                    // with that code.
                    if (response.code() != 200 && response.code() != 202) {
                        uasStringFetcherListener.onError(response.code());
                    } else {
                        uasStringFetcherListener.onSuccess(body);
                    }
                } catch (Exception e) {
                    // Any exception thrown while executing the call or reading the body is
                    // reported as a connection error rather than a status error.
                    e.printStackTrace();
                    uasStringFetcherListener.onConnectionError();
                }
            }

            @Override
            public Priority getPriority() {
                return Priority.BG_NETWORK;
            }
        });
    }
}
