/*
 * Outcome callbacks for a single post request, reporting success or one of three failures.
 */
package uk.co.quarator.uas;

public interface UASRequestingPostListener {

    void onSuccess();

    void onFailure(HttpResponseError error);

    void onConnectionError();

    void onTokenError();
}
