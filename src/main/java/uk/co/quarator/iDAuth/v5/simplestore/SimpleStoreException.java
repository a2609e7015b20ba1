package uk.co.quarator.iDAuth.v5.simplestore;

/**
 * A store could not read, write or accept a value.
 */
public class SimpleStoreException extends Exception {
    public SimpleStoreException(String message) {
        super(message);
    }

    public SimpleStoreException(Throwable cause) {
        super(cause);
    }
}
