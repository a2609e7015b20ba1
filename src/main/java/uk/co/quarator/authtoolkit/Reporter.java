package uk.co.quarator.authtoolkit;

/**
 * Reports toolkit errors by numeric code, optionally with a message.
 */
public interface Reporter {
    void reportError(int errorCode);

    void reportError(int errorCode, String message);
}
