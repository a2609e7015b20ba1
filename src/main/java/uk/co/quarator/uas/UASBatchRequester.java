/*
 * Posts a list of activity events as JSON in batches of at most 50, one request per batch, and
 * merges the per-batch results for a single caller listener. The counters for requests sent and
 * successes live on the instance and are reset by each post, so they describe only the latest
 * post. Success reaches the caller once, after every batch has succeeded, while each failure is
 * passed on as it happens.
 */
package uk.co.quarator.uas;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.uas.serverModels.UASActivityEvent;

public class UASBatchRequester {

    private UASStringFetcher mStringFetcher;
    private UASStringFetcher.UASStringFetcherListener mUASStringFetcherListener;
    private int mRequestsSent;
    private int mSuccessfulRequests;
    private static final int ITEMS_PER_BATCH = 50;

    public UASBatchRequester(UASStringFetcher stringFetcher) {
        mStringFetcher = stringFetcher;
    }

    public void post(String endpoint, List<UASActivityEvent> postables, UASStringFetcher.UASStringFetcherListener postListener) {
        mUASStringFetcherListener = postListener;
        // An empty list sends nothing, and the caller's listener receives no callback.
        if(postables.size() > 0) {
            List<List<UASActivityEvent>> batchedActivityEvents = batchActivityEvents(postables);
            // For example, 120 events give batches of 50, 50 and 20, so three successes are needed
            // before the caller hears of success.
            mRequestsSent = batchedActivityEvents.size();
            mSuccessfulRequests = 0;
            for(List<UASActivityEvent> batchOfUASActivityEvents:batchedActivityEvents) {
                Gson gson = new Gson();
                String body = gson.toJson(batchOfUASActivityEvents);
                mStringFetcher.post(endpoint, body, uasStringFetcherListener);
            }
        }
    }

    private List<List<UASActivityEvent>> batchActivityEvents(List<UASActivityEvent> activityEventList) {
        List<List<UASActivityEvent>> result = new ArrayList<List<UASActivityEvent>>();
        List<UASActivityEvent> batch = null;
        for(int i = 0; i < activityEventList.size(); i++) {
            // A new batch starts at indices 0, 50, 100 and so on; since i starts at 0, batch is
            // set before its first use.
            if(i%ITEMS_PER_BATCH == 0) {
                batch = new ArrayList<UASActivityEvent>();
                result.add(batch);
            }
            batch.add(activityEventList.get(i));
        }
        return result;
    }

    private UASStringFetcher.UASStringFetcherListener uasStringFetcherListener = new UASStringFetcher.UASStringFetcherListener() {
        @Override
        public void onSuccess(String body) {
            mSuccessfulRequests++;
            if(shouldDispatchResponse()) {
                // The body passed on is the one from the last batch to succeed.
                mUASStringFetcherListener.onSuccess(body);
            }
        }

        @Override
        public void onError(int code) {
            mUASStringFetcherListener.onError(code);
        }

        @Override
        public void onError(int code, byte[] body) {
            mUASStringFetcherListener.onError(code, body);
        }

        @Override
        public void onConnectionError() {
            mUASStringFetcherListener.onConnectionError();
        }

        @Override
        public void onTokenError() {
            mUASStringFetcherListener.onTokenError();
        }
    };

    private boolean shouldDispatchResponse() {
        return mSuccessfulRequests == mRequestsSent;
    }
}
