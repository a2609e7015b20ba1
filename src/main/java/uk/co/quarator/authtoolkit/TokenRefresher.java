package uk.co.quarator.authtoolkit;

/**
 * Refreshes the signed-in user's tokens; exactly one of the two callbacks runs per call.
 */
public interface TokenRefresher {
    void refresh(Success success, Failure failure);

    interface Success {
        void success();
    }

    interface Failure {
        void fail(String reason);
    }
}
