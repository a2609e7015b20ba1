/*
 * Transport interface for string requests: fetch, post with or without parameters, and delete.
 * Each reports through one listener with a success body, an error code with or without a body, a
 * connection error or a token error.
 */
package uk.co.quarator.uas;

import java.util.Map;

public interface UASStringFetcher {

    void fetch(String endpoint, UASStringFetcherListener listener);

    void post(String endpoint,  String body,  UASStringFetcherListener listener);

    void post(String endpoint, Map<String, String> parameters, String body, UASStringFetcherListener listener);

    void delete(String endpoint, UASStringFetcherListener listener);

    interface UASStringFetcherListener {

        void onSuccess(String body);

        void onError(int code);

        void onError(int code, byte[] body);

        void onConnectionError();

        void onTokenError();
    }

}
