package uk.co.quarator.iDAuth;

/**
 * Reads a token response (token and state) from the redirect the authorisation service returns.
 */
public interface TokenResponseParser {
    TokenResponse parse(String response) throws TokenParserException;
}
