/*
 * Builds the scope parameter string each time toString is called, by passing the stored scope list
 * to AuthorizationScopeParameterBuilder with a fixed separator.
 */
package uk.co.quarator.iDAuth.android.BrowserAuthorization;

import uk.co.quarator.iDAuth.AuthorizationScopeList;
import uk.co.quarator.iDAuth.AuthorizationScopeParameterBuilder;

public class AuthorizationScopesParameter {
    private AuthorizationScopeList mAuthorizationScopeList;
    /**
     * The percent-encoded form of a space, used as the separator between scopes.
     */
    private static final String SEPARATOR = "%20";

    public AuthorizationScopesParameter(AuthorizationScopeList authorizationScopeList) {
        mAuthorizationScopeList = authorizationScopeList;
    }

    @Override
    public String toString() {
        return createScopeParameter();
    }

    private String createScopeParameter() {
        return new AuthorizationScopeParameterBuilder(SEPARATOR).buildParameter(mAuthorizationScopeList);
    }
}
