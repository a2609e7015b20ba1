/*
 * Produces the media selector configuration the player uses to resolve media. fetchConfiguration
 * asks the endpoint provider for the insecure and secure media selector URLs as two streams and
 * wraps each URL in its base URL type. It then zips the pair into a configuration that also
 * carries the app user agent and a fixed media set. A failed lookup does not fail the stream,
 * because each side recovers through its own fallback function, which returns either a marker URL
 * or the default base URL.
 */
package bbc.mobile.news.v3.media;

import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.provider.EndpointUnavailableException;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.util.UserAgentUtilKt;

import com.quarator.news.remoteconfiguration.endpoint.EndpointFlagpoleModifier;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import uk.co.quarator.mediaselector.MediaSet;
import uk.co.quarator.smpan.MediaSelectorBaseUrl;
import uk.co.quarator.smpan.SMPMediaSelectorConfiguration;
import uk.co.quarator.smpan.SecureMediaSelectorBaseUrl;

class SMPMediaSelectorConfigurationProvider {

    private final EndpointProvider endpointProvider;

    public SMPMediaSelectorConfigurationProvider(EndpointProvider endpointProvider) {
        this.endpointProvider = endpointProvider;
    }

    /**
     * Held as a field so the same Function instance is handed to onErrorReturn on every fetch.
     */
    private final Function<Throwable, MediaSelectorBaseUrl> insecureUrlFallback = throwable -> mediaSelectorBaseUrlOrFallback(throwable);

    /**
     * Only an EndpointUnavailableException whose flagpole is STATE_CANNOT_INTERACT or
     * STATE_MARKED_DOWN yields the "EndpointUnavailable" URL; any other error type, or any other
     * status, falls through to the no-argument base URL.
     */
    private static MediaSelectorBaseUrl mediaSelectorBaseUrlOrFallback(Throwable throwable) throws Exception {
        if (throwable instanceof EndpointUnavailableException) {
            EndpointFlagpoleModifier.Flagpole status = ((EndpointUnavailableException) throwable).getStatus();
            if (status == EndpointFlagpoleModifier.Flagpole.STATE_CANNOT_INTERACT
                    || status == EndpointFlagpoleModifier.Flagpole.STATE_MARKED_DOWN) {
                return new MediaSelectorBaseUrl("EndpointUnavailable");
            }
        }
        return new MediaSelectorBaseUrl();
    }

    private final Function<Throwable, SecureMediaSelectorBaseUrl> secureUrlFallback = throwable -> secureMediaSelectorBaseUrlOrFallback(throwable);

    /**
     * Applies the same rule as the insecure fallback to the secure URL type, so both halves of the
     * zipped configuration treat errors the same way.
     */
    private static SecureMediaSelectorBaseUrl secureMediaSelectorBaseUrlOrFallback(Throwable throwable) throws Exception {
        if (throwable instanceof EndpointUnavailableException) {
            EndpointFlagpoleModifier.Flagpole status = ((EndpointUnavailableException) throwable).getStatus();
            if (status == EndpointFlagpoleModifier.Flagpole.STATE_CANNOT_INTERACT
                    || status == EndpointFlagpoleModifier.Flagpole.STATE_MARKED_DOWN) {
                return new SecureMediaSelectorBaseUrl("EndpointUnavailable");
            }
        }
        return new SecureMediaSelectorBaseUrl();
    }

    /**
     * zip emits one configuration per pair of URL emissions, so if either source completes without
     * emitting, no configuration is produced.
     */
    public Observable<SMPMediaSelectorConfiguration> fetchConfiguration() {
        return Observable.zip(
                endpointProvider
                        .getUrlIfAvailable(EndPointParams.EndPoint.MEDIA_SELECTOR_INSECURE)
                        .map(MediaSelectorBaseUrl::new)
                        .onErrorReturn(insecureUrlFallback),
                endpointProvider
                        .getUrlIfAvailable(EndPointParams.EndPoint.MEDIA_SELECTOR_SECURE)
                        .map(SecureMediaSelectorBaseUrl::new)
                        .onErrorReturn(secureUrlFallback),
                RemoteSMPMediaSelectorConfiguration::new);
    }

    private static class RemoteSMPMediaSelectorConfiguration extends SMPMediaSelectorConfiguration {

        RemoteSMPMediaSelectorConfiguration(MediaSelectorBaseUrl mediaSelectorBaseUrl,
                                            SecureMediaSelectorBaseUrl secureMediaSelectorBaseUrl) {
            super(mediaSelectorBaseUrl,
                    secureMediaSelectorBaseUrl,
                    UserAgentUtilKt.genererateUserAgent().toString()
            );
        }

        @Override
        public MediaSet getMediaSet() {
            // Every configuration from this provider requests the same media set, whatever URLs it
            // carries.
            return MediaSet.fromString("mobile-phone-main");
        }
    }
}
