/*
 * Holds an immutable OAuth token made of a type, an access value and an optional hashed user id,
 * with equality and hashing over all three fields. The constructor rejects a null or empty type or
 * access value, while the hashed id may be null and is returned as an empty string. The token
 * reports no expiry.
 */
package uk.co.quarator.iDAuth.OAuth;

import uk.co.quarator.iDAuth.Token;

public class OAuthToken implements Token {
    private final String tokenType;
    private final String accessToken;
    private final String hashedUserId;

    public OAuthToken(String tokenType, String accessToken, String hashedUserId) {
        // Both checks run before any field is set, so a bad argument throws
        // IllegalArgumentException and no token is built.
        requireNonEmpty(tokenType);
        requireNonEmpty(accessToken);

        this.tokenType = tokenType;
        this.accessToken = accessToken;
        this.hashedUserId = hashedUserId;
    }

    private static void requireNonEmpty(String param) {
        if (param == null || param.length() == 0) {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        OAuthToken rhs = (OAuthToken) object;

        // Treats two null hashed ids as equal.
        boolean isHashedUserIdEqual =
                hashedUserId != null ?
                        hashedUserId.equals(rhs.hashedUserId) : rhs.hashedUserId == null;

        return tokenType.equals(rhs.tokenType) &&
               accessToken.equals(rhs.accessToken) &&
               isHashedUserIdEqual;
    }

    @Override
    public int hashCode() {
        // Computes 31*(31*typeHash + accessHash) + idHash, using 0 for a null id, so objects that
        // are equal under equals get the same hash.
        int result = tokenType.hashCode();
        result = 31 * result + accessToken.hashCode();
        result *= 31;
        return result + (hashedUserId != null ? hashedUserId.hashCode() : 0);
    }

    @Override @Deprecated
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public long getExpiryTime() {
        // Always 0, since no expiry time is held.
        return 0;
    }

    @Override
    public String getHashedUserId() {
        return hashedUserId == null ? "" : hashedUserId;
    }

    @Override
    public String getTokenType() {
        return tokenType;
    }

    @Override
    public String getTokenValue() {
        // Returns the same value as the deprecated getAccessToken.
        return accessToken;
    }
}
