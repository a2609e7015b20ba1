/*
 * A checked throwable that carries the refused client id, with a message quoting it: client id abc
 * gives "abc" not authorised.
 */
package uk.co.quarator.iDAuth;

public class NotAuthorizedException extends Throwable {

    private final String clientId;

    public NotAuthorizedException(String clientId, Throwable cause) {
        super(buildMessage(clientId), cause);
        this.clientId = clientId;
    }

    private static String buildMessage(String clientId) {
        return "\"" + clientId + "\" not authorised";
    }

    public String getClientId() {
        return clientId;
    }
}
