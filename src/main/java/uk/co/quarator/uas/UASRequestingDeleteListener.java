/*
 * Outcome callbacks for a delete request, with HTTP failures carrying the status code.
 */
package uk.co.quarator.uas;

public interface UASRequestingDeleteListener {

    void onSuccess();

    void onFailure(HttpResponseError error);

    void onConnectionError();

    void onTokenError();
}
