/*
 * Contract for starting authentication with a view, a request and an error handler. The result
 * comes back through the nested Callback, as a map of cookies on success or as an exception on
 * failure.
 */
package uk.co.quarator.iDAuth.v5.authenticationprovider;

import java.util.Map;

import uk.co.quarator.iDAuth.AuthorizationRequest;
import uk.co.quarator.iDAuth.android.AuthorizationView;
import uk.co.quarator.iDAuth.controller.AuthorizationErrorHandler;

public interface AuthenticationProvider {

    void authenticate(AuthorizationView authorizationView, AuthorizationRequest authorizationRequest, AuthorizationErrorHandler authorizationErrorHandler, Callback callback);

    interface Callback {
        void onSuccess(Map<String, String> cookies);
        void onFailure(Exception ex);
    }

}
