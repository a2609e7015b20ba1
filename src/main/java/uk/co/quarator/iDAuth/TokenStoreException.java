package uk.co.quarator.iDAuth;

/**
 * A token could not be read from or written to the store.
 */
public class TokenStoreException extends Exception {
    public TokenStoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
