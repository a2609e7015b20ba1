/*
 * Request metadata whose headers are one fixed Cookie entry with literal IDENTITY and
 * IDENTITY-HTTPS values. It builds a new map on each call, independent of any stored token.
 */
package uk.co.quarator.iDAuth;

import java.util.HashMap;
import java.util.Map;

class HardcodedCookieAuthorizedRequestMetadata implements AuthorizedRequestMetadata {

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> additionalHeaders = new HashMap<>();
        additionalHeaders.put("Cookie", "IDENTITY=<IDENTITY_COOKIE>; IDENTITY-HTTPS=<IDENTITY_HTTPS_COOKIE>");
        return additionalHeaders;
    }
}
