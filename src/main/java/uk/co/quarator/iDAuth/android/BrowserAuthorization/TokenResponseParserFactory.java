/*
 * Creates OAuthTokenResponseParser instances, with or without a hashed user id, typed as
 * TokenResponseParser.
 */
package uk.co.quarator.iDAuth.android.BrowserAuthorization;

import uk.co.quarator.iDAuth.TokenResponseParser;

public class TokenResponseParserFactory {

    public TokenResponseParser create() {
        return new OAuthTokenResponseParser();
    }

    public TokenResponseParser createWithHashedUserId(String hashedUserId) {
        return new OAuthTokenResponseParser(hashedUserId);
    }
}
