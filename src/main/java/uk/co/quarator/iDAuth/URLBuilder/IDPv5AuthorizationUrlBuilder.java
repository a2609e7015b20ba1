/*
 * Builds an authorization URL by appending query parameters to a base URL in a fixed order. The
 * constructor writes the client, action, realm, return-address and origin parameters, withContext
 * optionally appends a context, and build returns the text gathered so far. All calls share one
 * StringBuilder, so each call mutates it and build can be called any number of times.
 */
package uk.co.quarator.iDAuth.URLBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import uk.co.quarator.iDAuth.AuthorizationRequest;

public final class IDPv5AuthorizationUrlBuilder implements UrlBuilder {

    private StringBuilder url;

    public IDPv5AuthorizationUrlBuilder(AuthorizationRequest authorizationRequest) {
        this.url = new StringBuilder();
        url.append(authorizationRequest.getBaseUrl());
        url.append(String.format("?clientId=%s", authorizationRequest.getClientId()));
        // A true isRegister gives action=register; false gives action=signin.
        url.append(String.format("&action=%s", authorizationRequest.isRegister() ? "register" : "signin"));
        url.append("&realm=NMARealm");
        // Only the redirect URL and the context pass through encode; the client id and user origin
        // are inserted as given.
        url.append(String.format("&ptrt=%s", encode(authorizationRequest.getRedirectUrl())));
        url.append(String.format("&userOrigin=%s", authorizationRequest.getUserOrigin()));
    }

    public UrlBuilder withContext(String context) {
        // A null or empty context adds nothing, and each non-empty call appends another context
        // parameter.
        if (context != null && !context.isEmpty()) {
            url.append(String.format("&context=%s", encode(context)));
        }
        return this;
    }

    public String build() {
        return url.toString();
    }

	private String encode(String input) {
		String encodedValue = "";
		try {
			// URLEncoder uses form encoding, so "a b&c" becomes "a+b%26c".
			encodedValue = URLEncoder.encode(input, "utf-8");
		} catch (UnsupportedEncodingException e) {
			// not reachable, UTF-8 is always supported
		}
		return encodedValue;
	}
}
