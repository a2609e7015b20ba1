/*
 * Fetches a remote flag over HTTP and reduces it to 1 when its bbcid-v5 field reads RED and to 0
 * otherwise, including on request errors or unparseable bodies. requestFlagpole works
 * asynchronously, caching the result in currentValue and running the callback registered for that
 * value; blockingRequestFlagpole waits on a latch for the same request and caches its result
 * without running callbacks. getLastKnownFlagpole returns the cache, which is 0 before any
 * response.
 */
package uk.co.quarator.authtoolkit;

import androidx.annotation.Nullable;

import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.quarator.httpclient.BBCHttpClient;
import uk.co.quarator.httpclient.BBCHttpClientError;
import uk.co.quarator.httpclient.BBCHttpResponse;
import uk.co.quarator.httpclient.processors.BBCHttpResponseProcessor;
import uk.co.quarator.httpclient.request.BBCHttpRequest;
import uk.co.quarator.httpclient.request.BBCHttpRequestBuilder;

class HttpFlagpole implements Flagpole {

    private final BBCHttpRequest<Integer> flagpoleRequest;
    private int currentValue = 0;
    private final BBCHttpClient httpClient;

    /**
     * The active callback runs for a nonzero result, the inactive one for 0 or a request error;
     * either may be null and is then skipped.
     */
    private Runnable onActiveRunnable;
    private Runnable onInactiveRunnable;

    HttpFlagpole(BBCHttpClient httpClient, String flagpoleEndpoint) {

        this.httpClient = httpClient;

        flagpoleRequest = BBCHttpRequestBuilder.to(flagpoleEndpoint)
                .withProcessor(new ByteToFlagpoleProcessor())
                .build();

    }

    public void requestFlagpole() {
        httpClient.sendRequest(flagpoleRequest, new BBCHttpClient.SuccessCallback<Integer>() {
            @Override
            public void success(BBCHttpResponse<Integer> response) {
                int flagpole = response.responseObject;
                currentValue = flagpole;

                if (flagpole == 0) {
                    if (onInactiveRunnable != null)
                        onInactiveRunnable.run();
                } else {
                    if (onActiveRunnable != null)
                        onActiveRunnable.run();
                }
            }
        }, new BBCHttpClient.ErrorCallback() {
            @Override
            public void error(BBCHttpClientError error) {
                currentValue = 0;

                if (onInactiveRunnable != null)
                    onInactiveRunnable.run();

            }
        });
    }

    /**
     * onGreen fills the inactive slot and onRed the active slot, matching RED mapping to 1.
     */
    @Override
    public void onGreen(@Nullable Runnable onGreen) {
        onInactiveRunnable = onGreen;
    }

    @Override
    public void onRed(@Nullable Runnable onRed) {
        onActiveRunnable = onRed;
    }

    @Override
    public int blockingRequestFlagpole() {

        CountDownLatch countDownLatch = new CountDownLatch(1);
        // A one-element array lets the anonymous callbacks write a result back, since captured
        // locals must be effectively final.
        final int[] flagpoleValue = new int[1];

        httpClient.sendRequest(flagpoleRequest, new BBCHttpClient.SuccessCallback<Integer>() {

            @Override
            public void success(BBCHttpResponse<Integer> response) {
                int flagpole = response.responseObject;
                flagpoleValue[0] = flagpole;
                countDownLatch.countDown();
            }

        }, new BBCHttpClient.ErrorCallback() {
            @Override
            public void error(BBCHttpClientError error) {
                flagpoleValue[0] = 0;
                countDownLatch.countDown();
            }
        });

        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag and falls back to the cached value, leaving the cache
            // untouched.
            Thread.currentThread().interrupt();
            return currentValue;
        }

        currentValue = flagpoleValue[0];
        return currentValue;
    }

    @Override
    public int getLastKnownFlagpole() {
        return currentValue;
    }

    private class ByteToFlagpoleProcessor implements BBCHttpResponseProcessor<byte[], Integer> {

        @Override
        public Integer process(byte[] response) throws ResponseProcessorException {
            try {
                // Decodes with the platform default charset; a missing key or malformed JSON
                // throws JSONException and yields 0, e.g. {"bbcid-v5":"red"} gives 1 and
                // {"bbcid-v5":"GREEN"} gives 0.
                JSONObject jsonObject = new JSONObject(new String(response));
                String bbcid = jsonObject.getString("bbcid-v5");

                return bbcid.equalsIgnoreCase("RED") ? 1 : 0;
            } catch (JSONException e) {
                return 0;
            }
        }
    }

}
