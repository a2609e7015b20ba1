/*
 * Describes what an authorization request exposes: base, client and redirect values, a cookie
 * list, a register flag, the user origin, a context and the built authorization URL.
 */
package uk.co.quarator.iDAuth;

import java.util.List;

public interface AuthorizationRequest {

    String getBaseUrl();

    String getClientId();

    String getRedirectUrl();

    String getAuthorizationUrl();

    List<String> getWhitelistedCookies();

    boolean isRegister();

    String getUserOrigin();

    String getContext();
}
