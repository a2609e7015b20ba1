/*
 * Holds the user state that EchoClient writes into each event, set once through a constructor.
 * EchoClient reads isSignedIn for the bbc_signed_in label. It adds the hashed id only when the
 * user is signed in and hasHashedId is true. This class only stores and returns the tokens and the
 * refresh time.
 */
package uk.co.quarator.echo;

import java.util.Date;

/**
 * The signed-in state of the user that events are sent for: an anonymous user carries no ids.
 */
public final class BBCUser {
    private final boolean signedIn;
    private final String hashedId;
    private final String accessToken;
    private final String identityToken;
    private final Date tokenRefreshTimestamp;

    /**
     * Signed out, with the id, both tokens and the timestamp all null.
     */
    public BBCUser() {
        this(false, null, null, null, null);
    }

    /**
     * Leaves both tokens null.
     */
    public BBCUser(boolean signedIn, String hashedId, Date tokenRefreshTimestamp) {
        this(signedIn, hashedId, null, null, tokenRefreshTimestamp);
    }

    public BBCUser(boolean signedIn, String hashedId, String accessToken, String identityToken, Date tokenRefreshTimestamp) {
        this.signedIn = signedIn;
        this.hashedId = hashedId;
        this.accessToken = accessToken;
        this.identityToken = identityToken;
        this.tokenRefreshTimestamp = tokenRefreshTimestamp;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    /**
     * An empty string counts as no id, so EchoClient never sends it as bbc_hid.
     */
    public boolean hasHashedId() {
        return hashedId != null && !hashedId.isEmpty();
    }

    public String getHashedId() {
        return hashedId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getIdentityToken() {
        return identityToken;
    }

    public Date getTokenRefreshTimestamp() {
        return tokenRefreshTimestamp;
    }
}
