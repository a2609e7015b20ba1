/*
 * Fetches one activity event from a fixed endpoint and turns the fetcher's outcome into calls on a
 * typed get listener. Bodies are parsed with Gson into UASServerActivityEvent. HTTP errors become
 * HttpResponseError values that hold only the status code.
 */
package uk.co.quarator.uas;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import uk.co.quarator.uas.serverModels.UASServerActivityEvent;

public class UASSingleEpisodeRequesting {
    private UASStringFetcher mFetcher;
    private String mEndpoint;

    public UASSingleEpisodeRequesting(UASStringFetcher fetcher, String endpoint) {
        this.mFetcher = fetcher;
        this.mEndpoint = endpoint;
    }

    public void get(final UASRequestingGetListener<UASServerActivityEvent> listener) {


        // Each get issues a new fetch with a new inner listener, while the endpoint stays the one
        // set by the constructor.
        mFetcher.fetch(mEndpoint,new UASStringFetcher.UASStringFetcherListener() {
            @Override
            public void onSuccess(String body) {
                // An empty body is reported separately instead of being handed to Gson, and a body
                // that does not parse as an event as malformed.
                if(body.isEmpty()) {
                    listener.onEmptyResponse();
                } else {
                    Gson gson = new Gson();
                    UASServerActivityEvent event;
                    try {
                        event = gson.fromJson(body, UASServerActivityEvent.class);
                    } catch (JsonParseException e) {
                        listener.onMalformedResponse();
                        // Returning here keeps onSuccess from also being called after a parse
                        // failure.
                        return;
                    }
                    listener.onSuccess(event);
                }
            }

            @Override
            public void onError(int code) {
                HttpResponseError error = new HttpResponseError(code);
                listener.onFailure(error);
            }

            @Override
            public void onError(int code, byte[] body) {
                // The response body bytes are dropped, and only the status code reaches the
                // listener.
                HttpResponseError error = new HttpResponseError(code);
                listener.onFailure(error);
            }

            @Override
            public void onConnectionError() {
                listener.onConnectionError();
            }

            @Override
            public void onTokenError() {
                listener.onTokenError();
            }
        });
    }
}
