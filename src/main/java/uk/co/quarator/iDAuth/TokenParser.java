package uk.co.quarator.iDAuth;

/**
 * Reads a token from the text the authorisation service returns.
 */
public interface TokenParser {
    Token parse(String tokenString) throws TokenParserException;
}
