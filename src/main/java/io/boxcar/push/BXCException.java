package io.boxcar.push;

/**
 * Checked exception used by this library. Each constructor passes its arguments straight to the
 * matching Exception constructor, so message and cause behave exactly as in the standard class.
 */
public class BXCException extends Exception {

    /**
     * Constructs a <code>BXCException</code> with the specified
     * cause and a detail message of <code>cause.toString()</code>
     * (which typically contains the class and detail message of <code>cause</code>).
     *
     * @param  cause the cause
     */
    public BXCException(final Throwable cause) {
        super(cause);
    }


    /**
     * Constructs a <code>BXCException</code> with the specified
     * detail message and cause.
     * @param  message the detail message
     * @param  cause the cause
     */
    public BXCException(final String message, final Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructs a <code>BXCException</code> with the specified
     * detail message.
     * @param message the detail message
     */
    public BXCException(final String message) {
        super(message);
    }

    /**
     * Constructs a <code>BXCException</code> with no detail message and no cause.
     */
    public BXCException() {
    }
}
