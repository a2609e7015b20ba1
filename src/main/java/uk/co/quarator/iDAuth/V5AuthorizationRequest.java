/*
 * Holds the values for one authorization request and builds its URL on demand. getAuthorizationUrl
 * hands the whole request to IDPv5AuthorizationUrlBuilder and adds the context only when it is
 * non-empty. Equality and hashing use just the base URL and client id, so requests that differ in
 * redirect, origin, cookies, register flag or context compare equal.
 */
package uk.co.quarator.iDAuth;

import java.util.List;

import uk.co.quarator.iDAuth.URLBuilder.IDPv5AuthorizationUrlBuilder;

/*
 The version 5 of the authorization request
 */
public class V5AuthorizationRequest implements AuthorizationRequest {

    private final String baseUrl;
    private final String clientId;
    private final String redirectUrl;
    private String userOrigin;
    private final List<String> whitelistedCookies;
    private final boolean register;
    private final String context;

    public V5AuthorizationRequest(String baseUrl, String clientId, String redirectUrl, String origin, String context, List<String> whitelistedCookies, boolean shouldRegister) {
        this.baseUrl = baseUrl;
        this.clientId = clientId;
        this.redirectUrl = redirectUrl;
        this.userOrigin = origin;
        this.context = context;
        this.whitelistedCookies = whitelistedCookies;
        this.register = shouldRegister;
    }

    @Override
    public String getBaseUrl() {
        return baseUrl;
    }

    @Override
    public String getClientId() {
        return clientId;
    }

    @Override
    public String getRedirectUrl() {
        return redirectUrl;
    }

    @Override
    public String getAuthorizationUrl() {

        // Builds a new URL on each call instead of caching one.
        IDPv5AuthorizationUrlBuilder builder = new IDPv5AuthorizationUrlBuilder(this);
        // A null context and an empty context both leave the context out of the URL.
        if (context != null && !context.isEmpty()) {
            builder.withContext(context);
        }
        return builder.build();
    }

    @Override
    public List<String> getWhitelistedCookies() {
        return this.whitelistedCookies;
    }

    @Override
    public boolean isRegister() {
        return register;
    }

    @Override
    public String getUserOrigin() {
        return userOrigin;
    }

    @Override
    public String getContext() {
        return context;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final V5AuthorizationRequest that = (V5AuthorizationRequest) o;

        // baseUrl and clientId must be non-null, since both this method and hashCode dereference
        // them.
        return baseUrl.equals(that.baseUrl) && clientId.equals(that.clientId);

    }

    @Override
    public int hashCode() {
        int result = baseUrl.hashCode();
        // Combines the same two fields as equals, so requests that compare equal also produce
        // equal hash codes.
        result = 31 * result + clientId.hashCode();
        return result;
    }
}
