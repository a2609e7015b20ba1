package uk.co.quarator.iDAuth;

/**
 * An access token as issued by the authorisation service.
 */
public interface Token {
    String getTokenType();

    /**
     * @deprecated read {@link #getTokenValue()}.
     */
    @Deprecated
    String getAccessToken();

    String getHashedUserId();

    /**
     * 0 when the token carries no expiry.
     */
    default long getExpiryTime() {
        return 0;
    }

    default String getTokenValue() {
        return getAccessToken();
    }
}
