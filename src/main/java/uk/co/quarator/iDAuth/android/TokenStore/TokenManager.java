package uk.co.quarator.iDAuth.android.TokenStore;

import java.io.File;

import uk.co.quarator.iDAuth.AuthorizationScopeList;

/**
 * Locates and deletes the token file of a client id and scope list.
 */
public interface TokenManager {
    void deleteToken(String clientId, AuthorizationScopeList authorizationScopeList);

    File getTokenFile(String clientId, AuthorizationScopeList authorizationScopeList);
}
