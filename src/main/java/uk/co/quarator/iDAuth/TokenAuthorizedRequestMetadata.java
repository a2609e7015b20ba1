/*
 * Turns an access token into request headers: a bearer Authorization header holding the token
 * value and a fixed authentication-provider header.
 */
package uk.co.quarator.iDAuth;

import java.util.HashMap;
import java.util.Map;

import uk.co.quarator.iDAuth.v5.accesstoken.AccessToken;

public class TokenAuthorizedRequestMetadata implements AuthorizedRequestMetadata {

    private final AccessToken token;

    public TokenAuthorizedRequestMetadata(AccessToken token) {
        this.token = token;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh map on every call, so callers may modify it freely.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token.getTokenValue());
        headers.put("X-Authentication-Provider", "idv5");
        return headers;
    }
}
