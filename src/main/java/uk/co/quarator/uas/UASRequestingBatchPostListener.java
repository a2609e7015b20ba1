/*
 * Outcome callbacks for a batch post: success, HTTP failure, connection error or token error.
 */
package uk.co.quarator.uas;

public interface UASRequestingBatchPostListener {

    void onSuccess();

    void onFailure(HttpResponseError error);

    void onConnectionError();

    void onTokenError();
}
