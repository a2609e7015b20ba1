/*
 * Turns an AuthConfiguration into an authorization request; both methods return a
 * V5AuthorizationRequest.
 */
package uk.co.quarator.iDAuth;

public class AuthorizationRequestFactory {

    public static AuthorizationRequest createRequest(AuthConfiguration authConfiguration) {
        // Defaults to no registration and a null token context, which keeps the context out of the
        // authorization URL.
        return createRequest(authConfiguration, false, null);
    }

    public static AuthorizationRequest createRequest(AuthConfiguration authConfiguration, boolean shouldRegister, String tokenContext) {
        return new V5AuthorizationRequest(
                authConfiguration.getBaseUrl(),
                authConfiguration.getClientId(),
                authConfiguration.getRedirectUrl(),
                authConfiguration.getUserOrigin(),
                tokenContext,
                authConfiguration.getWhitelistedCookies(),
                shouldRegister);

    }
}
