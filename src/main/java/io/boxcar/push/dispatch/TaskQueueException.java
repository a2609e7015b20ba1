package io.boxcar.push.dispatch;

/**
 * This is the base class for all exceptions thrown by classes that implement
 * tasks's scheduling.
 */
public class TaskQueueException extends Exception {
    /**
     * Constructs a new TaskQueueException with no detail message.
     */
    public TaskQueueException() {
        // No detail message and no cause, so getMessage() and getCause() both return null.
        super();
    }

    /**
     * Constructs a new TaskQueueException with the specified detail message and
     * nested exception.
     * 
     * @param message
     *            The detail message for the exception
     * @param cause
     *            The original exception
     */
    public TaskQueueException(String message, Throwable cause) {
        // The message is kept as given; unlike the cause-only constructor, the cause does not
        // supply the message.
        super(message, cause);
    }

    /**
     * Constructs a new TaskQueueException with the specified detail message.
     * 
     * @param message
     *            The detail message for the exception
     */
    public TaskQueueException(String message) {
        super(message);
    }

    /**
     * Constructs a new TaskQueueException with the specified nested exception.
     * 
     * @param cause
     *            The original exception
     */
    public TaskQueueException(Throwable cause) {
        // With only a cause, the detail message becomes the cause's toString(), or null when the
        // cause is null.
        super(cause);
    }

}
