package uk.co.quarator.iDAuth;

/**
 * Joins the scopes of a list with a separator, for example scopes a and b with ":" give "a:b".
 */
public class AuthorizationScopeParameterBuilder {
    private final String mSeparator;

    public AuthorizationScopeParameterBuilder(String separator) {
        mSeparator = separator;
    }

    public String buildParameter(AuthorizationScopeList scopeList) {
        StringBuilder parameter = new StringBuilder();
        for (AuthorizationScope scope : scopeList) {
            if (parameter.length() > 0) {
                parameter.append(mSeparator);
            }
            parameter.append(scope);
        }
        return parameter.toString();
    }
}
