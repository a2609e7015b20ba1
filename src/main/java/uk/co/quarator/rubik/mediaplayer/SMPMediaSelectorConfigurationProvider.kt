/*
 * Builds the media selector configuration by pairing the insecure and secure base URL streams and
 * adding a user agent string taken from the agent config. fetch zips the two observables, so each
 * emitted configuration combines the nth value of both streams. It emits only once both have
 * produced a value, and it completes when either stream completes.
 */
package uk.co.quarator.rubik.mediaplayer

import dagger.Reusable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import uk.co.quarator.mediaselector.MediaSet
import uk.co.quarator.smpan.MediaSelectorBaseUrl
import uk.co.quarator.smpan.SMPMediaSelectorConfiguration
import uk.co.quarator.smpan.SecureMediaSelectorBaseUrl

@Reusable
class SMPMediaSelectorConfigurationProvider @Inject constructor(
    private val insecureMediaSelector: Observable<MediaSelectorBaseUrl>,
    private val secureMediaSelector: Observable<SecureMediaSelectorBaseUrl>,
    private val smpAgentConfig: SmpAgentConfig
) {

    fun fetch(): Observable<SMPMediaSelectorConfiguration> {
        return Observable.zip(
            insecureMediaSelector,
            secureMediaSelector,
            BiFunction { insecureMediaSelector, secureMediaSelector ->
                RemoteSMPMediaSelectorConfiguration(
                    insecureMediaSelector,
                    secureMediaSelector,
                    smpAgentConfig.toUserAgentString()
                )
            }
        )
    }

    private class RemoteSMPMediaSelectorConfiguration(
        mediaSelectorBaseUrl: MediaSelectorBaseUrl,
        secureMediaSelectorBaseUrl: SecureMediaSelectorBaseUrl,
        userAgentString: String
    ) :
        SMPMediaSelectorConfiguration(
            mediaSelectorBaseUrl, secureMediaSelectorBaseUrl, userAgentString
        ) {

        /**
         * The media set name is fixed for every configuration, whatever URLs it was built from.
         */
        override val mediaSet: MediaSet get() = MediaSet.fromString("mobile-phone-main")
    }
}
