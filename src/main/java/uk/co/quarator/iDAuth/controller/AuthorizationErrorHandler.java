/*
 * Callback through which an authorization flow reports an AuthorizationError.
 */
package uk.co.quarator.iDAuth.controller;

import uk.co.quarator.iDAuth.AuthorizationError;

public interface AuthorizationErrorHandler {
    void onError(AuthorizationError error);
}
