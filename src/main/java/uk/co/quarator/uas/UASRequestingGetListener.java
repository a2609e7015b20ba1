/*
 * Outcome callbacks for a get request, where success carries the parsed result of type T.
 */
package uk.co.quarator.uas;

public interface UASRequestingGetListener<T> {

    void onSuccess(T result);

    void onFailure(HttpResponseError error);

    void onEmptyResponse();

    void onMalformedResponse();

    void onConnectionError();

    void onTokenError();
}
