package uk.co.quarator.iDAuth;

import java.util.List;

/**
 * The identity service settings a sign-in request is built from.
 */
public interface AuthConfiguration {
    String getBaseUrl();

    String getClientId();

    String getRedirectUrl();

    String getUserOrigin();

    List<String> getWhitelistedCookies();
}
