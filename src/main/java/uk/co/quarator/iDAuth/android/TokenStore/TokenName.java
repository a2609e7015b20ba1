/*
 * Derives a token file name by hashing "<clientId>-<scope key>" with StringHash and the salt
 * "TokenFileName". The same client id and scope key give the same name, so reading, writing and
 * deleting all reach one file.
 */
package uk.co.quarator.iDAuth.android.TokenStore;

import uk.co.quarator.iDAuth.AuthorizationScopeList;
import uk.co.quarator.iDAuth.AuthorizationScopesKey;

class TokenName {

    private final String mClientId;
    private final AuthorizationScopeList mAuthorizationScopeList;

    public TokenName(String clientId, AuthorizationScopeList authorizationScopeList) {
        mClientId = clientId;
        mAuthorizationScopeList = authorizationScopeList;
    }

    @Override
    public String toString() {
        String fileNameKey = createFileNameKey();
        String hashedFileName = new StringHash().getHash("TokenFileName", fileNameKey);
        return hashedFileName;
    }

    private String createFileNameKey() {
        StringBuilder key = new StringBuilder(mClientId);
        key.append("-");
        key.append(new AuthorizationScopesKey(mAuthorizationScopeList));
        return key.toString();
    }

}
