package uk.co.quarator.iDAuth.android.TokenStore;

/**
 * Extends Throwable directly, so it is checked and is not caught by catch (Exception).
 */
class TokenSerializationException extends Throwable {
    public TokenSerializationException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
