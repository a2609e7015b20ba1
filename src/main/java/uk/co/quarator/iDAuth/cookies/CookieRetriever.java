package uk.co.quarator.iDAuth.cookies;

import java.util.Map;

/**
 * Reads the identity service's cookies, by name, after a sign-in redirect or a refresh response.
 */
public interface CookieRetriever {
    Map<String, String> retrieveCookies();
}
