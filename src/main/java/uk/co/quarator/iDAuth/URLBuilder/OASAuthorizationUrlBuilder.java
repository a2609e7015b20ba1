/*
 * Builds an implicit-grant authorisation URL for a TokenRequest, choosing ? or & before the
 * parameters depending on whether the endpoint already has a query, and form-encoding the redirect
 * URL as UTF-8.
 */
package uk.co.quarator.iDAuth.URLBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;

import uk.co.quarator.iDAuth.TokenRequest;
import uk.co.quarator.iDAuth.android.BrowserAuthorization.AuthorizationScopesParameter;

public class OASAuthorizationUrlBuilder implements AuthorizationUrlBuilder {

    @Override
    public String buildAuthorizationUrl(TokenRequest tokenRequest) {
        String templateURI = buildTemplateURI(tokenRequest.getAuthorisationEndpoint());
        // Stays empty if encoding fails, giving an empty redirect_uri.
        String encodedRedirect = "";

        try {
            encodedRedirect = URLEncoder.encode(tokenRequest.getRedirectUrl(), "utf-8");
        } catch (UnsupportedEncodingException e) {
        }

        // Argument order must match the template: endpoint, client id, state, encoded redirect,
        // scopes.
        return String.format(templateURI, tokenRequest.getAuthorisationEndpoint(), tokenRequest.getClientId(),
                tokenRequest.getState(), encodedRedirect, new AuthorizationScopesParameter(tokenRequest.getAuthorizationScopeList
                ()));
    }

    /*
     * If the authorisation endpoint URL already contains a query string, the
     * parameters are appended to it with & instead of starting a new query
     * string with ?.
     */
    private String buildTemplateURI(String url) {
        String templateURI = "%s?response_type=token&client_id=%s&grant_type=implicit&state=%s&redirect_uri=%s&scope=%s";

        try {
            URI uri = new URI(url);

            if (uri.getQuery() != null) {
                templateURI = templateURI.replaceFirst("\\?", "&");
            }

        } catch (URISyntaxException e) {
            // An endpoint that cannot be parsed keeps the ? form.
            e.printStackTrace();
        }
        return templateURI;
    }

}
