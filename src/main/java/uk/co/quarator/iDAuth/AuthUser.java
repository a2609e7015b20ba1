package uk.co.quarator.iDAuth;

import uk.co.quarator.authtoolkit.enums.UserType;
import uk.co.quarator.iDAuth.v5.accesstoken.AccessToken;
import uk.co.quarator.iDAuth.v5.accesstoken.IDToken;

/**
 * The signed-in user: who they are and the tokens that act for them.
 */
public interface AuthUser {
    String displayName();

    String postcodeArea();

    String ageBracket();

    /**
     * The access token's value, sent as the user's credential.
     */
    String credential();

    String getHashedUserId();

    AccessToken getToken();

    IDToken getIdentityToken();

    long getRefreshTokenTimestamp();

    UserType getUserType();
}
