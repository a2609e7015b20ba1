/*
 * Turns a string of key=value pairs joined by '&' into an OAuthToken, with no decoding of the
 * values. An "error" entry becomes a TokenParserException wrapping an AuthorizationError, and a
 * token the OAuthToken constructor rejects is wrapped the same way. clientId, which is null with
 * the no-arg constructor, is passed to every token.
 */
package uk.co.quarator.iDAuth.android.BrowserAuthorization;

import java.util.HashMap;
import java.util.Map;

import uk.co.quarator.iDAuth.AuthorizationError;
import uk.co.quarator.iDAuth.OAuth.OAuthToken;
import uk.co.quarator.iDAuth.Token;
import uk.co.quarator.iDAuth.TokenParser;
import uk.co.quarator.iDAuth.TokenParserException;

public class OAuthTokenParser implements TokenParser {
    private final String clientId;

    public OAuthTokenParser(String clientId) {
        this.clientId = clientId;
    }

    public OAuthTokenParser() {
        this(null);
    }

    @Override
    public Token parse(String tokenString) throws TokenParserException {
        if (tokenString == null || tokenString.length() == 0) {
            throw new IllegalArgumentException();
        }
        Map<String, String> tokenParts = new HashMap<>();
        // Example: "access_token=abc&token_type=bearer" yields two entries. The limit of 2 keeps
        // later '=' signs in the value, so "a=b=c" maps a to "b=c". A part with no '=', such as
        // "x", throws, and a repeated key keeps its last value.
        for (String part : tokenString.split("&")) {
            String[] keyAndValue = part.split("=", 2);
            if (keyAndValue.length != 2) {
                throw new TokenParserException(new IllegalArgumentException());
            }
            tokenParts.put(keyAndValue[0], keyAndValue[1]);
        }

        String error = tokenParts.get("error");
        if (error != null) {
            throw new TokenParserException(new AuthorizationError(tokenParts.get("error_description")));
        }

        String accessToken = tokenParts.get("access_token");
        String tokenType = tokenParts.get("token_type");

        // Absent keys reach OAuthToken as null; only an IllegalArgumentException from its
        // constructor is wrapped.
        try {
            return new OAuthToken(tokenType, accessToken, clientId);
        } catch (IllegalArgumentException exception) {
            throw new TokenParserException(exception);
        }
    }
}
