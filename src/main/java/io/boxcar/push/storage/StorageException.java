/*
 * Checked exception thrown by NotificationStorage operations, with the four standard message and
 * cause constructors.
 */
package io.boxcar.push.storage;

public class StorageException extends Exception {
    public StorageException() {
        super();
    }

    public StorageException(String message) {
        super(message);
    }

    public StorageException(Throwable cause) {
        super(cause);
    }

    public StorageException(String message, Throwable cause) {
        super(message, cause);
    }
}
