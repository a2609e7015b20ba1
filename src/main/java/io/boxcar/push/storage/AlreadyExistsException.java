package io.boxcar.push.storage;

/**
 * Thrown when a notification that is already stored is inserted again.
 */
public class AlreadyExistsException extends StorageException {
    public AlreadyExistsException(String message) {
        super(message);
    }
}
