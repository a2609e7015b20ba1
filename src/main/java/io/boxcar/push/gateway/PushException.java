package io.boxcar.push.gateway;

/**
 * Checked exception thrown by the push gateways (GCM, Nokia, ADM) when registering with or
 * unregistering from the device's push service fails.
 */
public class PushException extends Exception {

    public PushException() {
        super();
    }

    public PushException(String message) {
        super(message);
    }

    public PushException(String message, Throwable cause) {
        super(message, cause);
    }

    public PushException(Throwable cause) {
        super(cause);
    }
}
