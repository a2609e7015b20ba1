/*
 * Store keyed by AuthorizationScopeList. getToken and addToken can throw TokenStoreException,
 * while hasToken and removeToken declare no failure.
 */
package uk.co.quarator.iDAuth;

/**
 * Keeps one token per scope list.
 */
public interface TokenStore {
    boolean hasToken(AuthorizationScopeList authorizationScopeList);

    Token getToken(AuthorizationScopeList authorizationScopeList) throws TokenStoreException;

    void addToken(AuthorizationScopeList authorizationScopeList, Token token) throws TokenStoreException;

    void removeToken(AuthorizationScopeList authorizationScopeList);
}
