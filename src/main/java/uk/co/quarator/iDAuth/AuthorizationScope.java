/*
 * Wraps one scope name. toString returns it unchanged, so string building such as the exception
 * message prints the raw name.
 */
package uk.co.quarator.iDAuth;

public class AuthorizationScope {
    private String mScope;

    public AuthorizationScope(String scope) {
        mScope = scope;
    }

    @Override
    public String toString() {
        return mScope;
    }
}
