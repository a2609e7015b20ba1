/*
 * Converts between a scope list and a colon-separated key string. The string constructor splits on
 * ':' and makes one scope per part. toString joins the list back through the parameter builder,
 * using the same separator.
 */
package uk.co.quarator.iDAuth;

public class AuthorizationScopesKey {

    private static final String SEPARATOR = ":";
    private AuthorizationScopeList mAuthorizationScopeList;

    public AuthorizationScopesKey(String key) {
        createScopeListFromKey(key);
    }

    public AuthorizationScopesKey(AuthorizationScopeList authorizationScopeList) {
        mAuthorizationScopeList = authorizationScopeList;
    }

    private void createScopeListFromKey(String key) {
        mAuthorizationScopeList = new AuthorizationScopeList();
        // For example, "read:write" yields two scopes, read and write. String.split drops trailing
        // empty parts, so "read:" yields just one.
        String[] scopesFromKey = key.split(SEPARATOR);

        for (String scope : scopesFromKey) {
            mAuthorizationScopeList.add(new AuthorizationScope(scope));
        }
    }

    public AuthorizationScopeList getAuthorizationScopeList() {
        return mAuthorizationScopeList;
    }

    @Override
    public String toString() {
        return createScopeParameter();
    }

    private String createScopeParameter() {
        return new AuthorizationScopeParameterBuilder(SEPARATOR).buildParameter(mAuthorizationScopeList);
    }
}
