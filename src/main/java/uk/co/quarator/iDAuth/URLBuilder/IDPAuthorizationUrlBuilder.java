/*
 * Builds an implicit-grant authorisation URL by filling a fixed query template from a
 * TokenRequest, with the redirect URL form-encoded as UTF-8.
 */
package uk.co.quarator.iDAuth.URLBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import uk.co.quarator.iDAuth.TokenRequest;
import uk.co.quarator.iDAuth.android.BrowserAuthorization.AuthorizationScopesParameter;

public class IDPAuthorizationUrlBuilder implements AuthorizationUrlBuilder {
    private static final String TAG = "IDPBrowserUrlBuilder";

    @Override
    public String buildAuthorizationUrl(TokenRequest tokenRequest) {
        String encodedUri = encode(tokenRequest.getRedirectUrl());

        // Placeholders fill in order: endpoint, client id, scopes, encoded redirect, state, then
        // the client id again as module; scopes are rendered through
        // AuthorizationScopesParameter's string form.
        String gotoUrlFormat = "%s?response_type=token&client_id=%s&scope=%s&redirect_uri=%s&state=%s&module=%s";

        final String goToUrl = String.format(gotoUrlFormat, tokenRequest.getAuthorisationEndpoint(), tokenRequest
                .getClientId(),
                new AuthorizationScopesParameter(tokenRequest.getAuthorizationScopeList()), encodedUri, tokenRequest
                        .getState(), tokenRequest.getClientId());

        return goToUrl;
    }

    /**
     * Returns an empty string if the encoding is rejected.
     */
    private String encode(String input) {
        String s = "";
        try {
            s = URLEncoder.encode(input, "utf-8");
        } catch (UnsupportedEncodingException e) {

        }
        return s;
    }
}
