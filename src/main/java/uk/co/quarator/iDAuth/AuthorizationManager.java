/*
 * Contract for sign-in state keyed by a scope list. It covers querying, starting sign-in or
 * registration, signing out, and adding or removing event listeners. It also builds request
 * metadata, which throws when the scopes have no authorisation.
 */
package uk.co.quarator.iDAuth;

public interface AuthorizationManager {

    boolean isSignedIn(AuthorizationScopeList scopeList);

    void signIn(AuthorizationScopeList scopeList);

    void signOut(AuthorizationScopeList scopeList);

    void register(AuthorizationScopeList scopeList);

    void addListener(AuthorizationEventListener authorizationEventListener);

    void removeListener(AuthorizationEventListener authorizationEventListener);

    AuthorizedRequestMetadata createAuthenticatedRequestMetadata(AuthorizationScopeList scopeList)
            throws NotAuthorizedForScopesException;
}
