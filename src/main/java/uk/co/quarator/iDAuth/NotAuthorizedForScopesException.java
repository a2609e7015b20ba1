/*
 * Carries the client id and the scope list that lacked authorisation, with the cause kept as the
 * inner throwable. It extends Throwable, not Exception, so catch (Exception) does not catch it.
 */
package uk.co.quarator.iDAuth;

public class NotAuthorizedForScopesException extends Throwable {
    private final String mClientId;
    private final AuthorizationScopeList mScopeList;

    public NotAuthorizedForScopesException(String clientId, AuthorizationScopeList scopeList, Throwable innerThrowable) {
        super(createMessage(clientId, scopeList), innerThrowable);
        mClientId = clientId;
        mScopeList = scopeList;
    }

    private static String createMessage(String clientId, AuthorizationScopeList scopeList) {
        // For client app and scopes read and write, the message is "app" not authorised for
        // scopes: read write, with a trailing space after the last scope.
        StringBuilder message = new StringBuilder("\"");
        message.append(clientId);
        message.append("\"");
        message.append(" not authorised for scopes: ");

        for (AuthorizationScope scope : scopeList) {
            message.append(scope);
            message.append(" ");
        }
        return message.toString();
    }

    public String getClientId() {
        return mClientId;
    }

    public AuthorizationScopeList getScopeList() {
        return mScopeList;
    }
}
