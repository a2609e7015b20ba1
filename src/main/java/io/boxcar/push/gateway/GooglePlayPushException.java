package io.boxcar.push.gateway;

/**
 * This is the exception thrown by classes that implement Google Play Service
 * notifications management.
 */
public class GooglePlayPushException extends PushException {

    /**
     * Error code
     */
    private int errorCode = 0;
    
    /**
     * Constructs a new GooglePlayPushException with no detail message.
     */
    public GooglePlayPushException() {
        super();
    }

    /**
     * Constructs a new GooglePlayPushException with the specified detail message and
     * nested exception.
     * 
     * @param message
     *            The detail message for the exception
     * @param cause
     *            The original exception
     */
    public GooglePlayPushException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructs a new GooglePlayPushException with the specified error code and
     * detail message.
     * 
     * @param errorCode
     * 			  The error code for the exception
     * @param message
     *            The detail message for the exception
     */
    public GooglePlayPushException(String message, int errorCode) {
        // The message comes first and the code second.
        super(message);
        // Only this constructor sets the code. Every other constructor leaves it at its initial 0.
        this.errorCode = errorCode;
    }

    /**
     * Constructs a new GooglePlayPushException with the specified nested exception.
     * 
     * @param cause
     *            The original exception
     */
    public GooglePlayPushException(Throwable cause) {
        super(cause);
    }

    /**
     * Gets the error code
     * @return int
     * 			The error code
     */
    public int getErrorCode() {
    	// Returns 0 unless the exception was built with the (message, errorCode) constructor.
    	return errorCode;
    }
}
