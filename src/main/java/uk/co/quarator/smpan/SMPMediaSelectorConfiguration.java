/*
 * Holds the two base URLs and the User-Agent given to its constructor and hands them to the media
 * selector client on request, the URLs as strings; a subclass supplies the rest of what the client
 * interface asks for.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.mediaselector.MediaSelectorClientConfiguration;

/**
 * A media selector configuration from the SMP's base URLs and a User-Agent; the app names the
 * media set.
 */
public abstract class SMPMediaSelectorConfiguration implements MediaSelectorClientConfiguration {

    private final MediaSelectorBaseUrl mediaSelectorBaseUrl;
    private final SecureMediaSelectorBaseUrl secureMediaSelectorBaseUrl;
    private final String userAgent;

    public SMPMediaSelectorConfiguration(MediaSelectorBaseUrl mediaSelectorBaseUrl,
                                         SecureMediaSelectorBaseUrl secureMediaSelectorBaseUrl,
                                         String userAgent) {
        this.mediaSelectorBaseUrl = mediaSelectorBaseUrl;
        this.secureMediaSelectorBaseUrl = secureMediaSelectorBaseUrl;
        this.userAgent = userAgent;
    }

    @Override
    public String getUserAgent() {
        return userAgent;
    }

    @Override
    public String getMediaSelectorBaseUrl() {
        // Converted on each call through toString, so the text is whatever the base URL type
        // renders.
        return mediaSelectorBaseUrl.toString();
    }

    @Override
    public String getSecureMediaSelectorBaseUrl() {
        return secureMediaSelectorBaseUrl.toString();
    }
}
