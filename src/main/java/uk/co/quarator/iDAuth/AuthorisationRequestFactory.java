/*
 * Builds a sign-in service URL by appending query parameters from the configuration to the sign-in
 * endpoint last stored in the config repository, while subclasses supply only the action value.
 * Each createUrl call rebuilds the URL from scratch, so a change to the repository's stored
 * endpoints shows up on the next call. The audience, set only by the three-argument constructor,
 * adds a policy parameter.
 */
package uk.co.quarator.iDAuth;

import androidx.annotation.NonNull;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import uk.co.quarator.authtoolkit.idctaConfig.IdctaConfigRepo;

public abstract class AuthorisationRequestFactory {
    private StringBuilder urlBuilder;
    private InternalAuthConfig config;
    protected IdctaConfigRepo idctaConfigRepo;
    private String audience;

    public AuthorisationRequestFactory(InternalAuthConfig config, IdctaConfigRepo idctaConfigRepo) {
        this.config = config;
        this.idctaConfigRepo = idctaConfigRepo;
    }

    abstract String getAction();

    /**
     * Only the redirect URL is URL-encoded, while the client id, user origin, context and audience
     * go in as given.
     */
    private void buildUrl() {
        urlBuilder = new StringBuilder();
        urlBuilder.append(idctaConfigRepo.getLastKnownNmaEndpoints().getSignInUrl());
        urlBuilder.append(String.format("?clientId=%s", config.getClientId()));

        urlBuilder.append(String.format("&action=%s", getAction()));
        urlBuilder.append("&realm=NMARealm");
        urlBuilder.append(String.format("&ptrt=%s", urlEncode(config.getRedirectUrl())));
        urlBuilder.append(String.format("&userOrigin=%s", config.getUserOrigin()));
        urlBuilder.append(String.format("&context=%s", config.getContext()));
        if (audience != null) {
            urlBuilder.append(String.format("&policy=%s", audience));
        }
    }

    private String urlEncode(String redirectUrl) {
        String encodedUrl;
        try {
            encodedUrl = URLEncoder.encode(redirectUrl, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // Unsupported encoding falls back to an empty value
            encodedUrl = "";
        }
        return encodedUrl;
    }

    /**
     * For example, with action signin and no audience the result reads
     * endpoint?clientId=…&action=signin&realm=NMARealm&ptrt=…&userOrigin=…&context=…, in that
     * order.
     */
    public String createUrl() {
        buildUrl();
        return urlBuilder.toString();
    }

    /**
     * The other constructor leaves audience null, and buildUrl then omits the policy parameter.
     */
    public AuthorisationRequestFactory(InternalAuthConfig config, IdctaConfigRepo idctaConfigRepo, @NonNull String audience) {
        this.config = config;
        this.idctaConfigRepo = idctaConfigRepo;
        this.audience = audience;
    }
}
