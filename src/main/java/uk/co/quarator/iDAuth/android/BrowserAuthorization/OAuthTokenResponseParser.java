/*
 * Parses a response of the form "key=value&key=value" into a map and throws the server's error if
 * an error key is present. Otherwise it builds an OAuthToken from access_token, token_type and the
 * hashed user id given at construction. It returns that token together with the state value.
 */
package uk.co.quarator.iDAuth.android.BrowserAuthorization;

import java.util.HashMap;
import java.util.Map;

import uk.co.quarator.iDAuth.AuthorizationError;
import uk.co.quarator.iDAuth.OAuth.OAuthToken;
import uk.co.quarator.iDAuth.OAuth.OAuthTokenResponse;
import uk.co.quarator.iDAuth.TokenParserException;
import uk.co.quarator.iDAuth.TokenResponse;
import uk.co.quarator.iDAuth.TokenResponseParser;

public class OAuthTokenResponseParser implements TokenResponseParser {
    private static final String PARAMETER_SEPARATOR = "&";
    private static final String PARAMETER_KEY_VALUE_SEPARATOR = "=";
    private static final String PARAMETER_ACCESS_TOKEN = "access_token";
    private static final String PARAMETER_TOKEN_TYPE = "token_type";
    private static final String PARAMETER_STATE = "state";

    private final String mHashedUserId;

    public OAuthTokenResponseParser(String hashedUserId) {
        mHashedUserId = hashedUserId;
    }

    /**
     * Tokens built by this parser get a null hashed user id.
     */
    public OAuthTokenResponseParser() {
        this(null);
    }

    @Override
    public TokenResponse parse(String response) throws TokenParserException {

        // Null or empty input throws IllegalArgumentException directly, not TokenParserException.
        if(response == null || response.length() == 0) {
            throw new IllegalArgumentException();
        }

        Map<String, String> parameterMap = new HashMap<>();
        String[] parameters = response.split(PARAMETER_SEPARATOR);
        for(String parameter : parameters) {
            String[] key_value = parameter.split(PARAMETER_KEY_VALUE_SEPARATOR, 2);
            // Every piece needs an '='. "a=1&&b=2" fails on the empty piece between the
            // ampersands, while "a=" is accepted with an empty value. A repeated key keeps its
            // last value.
            if(key_value.length != 2) {
                throw new TokenParserException(new IllegalArgumentException());
            }
            parameterMap.put(key_value[0], key_value[1]);
        }

        String error = parameterMap.get("error");
        // Any error value ends parsing, and error_description, which may be null, becomes the
        // AuthorizationError message.
        if(error != null) {
            throw new TokenParserException(new AuthorizationError(parameterMap.get("error_description")));
        }

        String accessToken = parameterMap.get(PARAMETER_ACCESS_TOKEN);
        String tokenType = parameterMap.get(PARAMETER_TOKEN_TYPE);
        String state = parameterMap.get(PARAMETER_STATE);

        OAuthToken token;
        try {
            token = new OAuthToken(tokenType, accessToken, mHashedUserId);
        } catch( IllegalArgumentException e) {
            throw new TokenParserException(e);
        }

        return new OAuthTokenResponse(token, state);
    }
}
