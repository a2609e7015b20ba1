/*
 * Callbacks for each way a request can fail: auth, general, connection, malformed response, empty
 * response and token errors.
 */
package uk.co.quarator.uas;

import uk.co.quarator.uas.errors.UASAuthError;
import uk.co.quarator.uas.errors.UASError;

public interface UASErrorListener {

    void onAuthError(UASAuthError error);

    void onError(UASError error);

    void onConnectionError();

    void onMalformedResponse();

    void onEmptyResponse();

    void onTokenError();
}
