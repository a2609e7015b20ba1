package uk.co.quarator.iDAuth;

/**
 * Sign-in failed: the service answered with an error, or its answer could not be used.
 */
public class AuthorizationError extends Exception {
    public AuthorizationError(String message) {
        super(message);
    }

    public AuthorizationError(String message, Throwable cause) {
        super(message, cause);
    }
}
