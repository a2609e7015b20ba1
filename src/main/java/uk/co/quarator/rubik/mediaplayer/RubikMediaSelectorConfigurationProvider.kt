/*
 * Builds a selector configuration from two Dagger-named URL strings and the user agent from the
 * SMP agent config.
 */
package uk.co.quarator.rubik.mediaplayer

import dagger.Reusable
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Named

@Reusable
class RubikMediaSelectorConfigurationProvider @Inject constructor(
    @param:Named("insecureSelector") private val insecureMediaSelectorUrl: String,
    @param:Named("secureSelector") private val secureMediaSelectorUrl: String,
    private val smpAgentConfig: SmpAgentConfig,
) {

    /**
     * Observable.just evaluates its argument immediately, so the user agent string is built when
     * fetch is called; subscribers get that one configuration and then completion.
     */
    fun fetch(): Observable<RubikMediaSelectorConfiguration> = Observable.just(
        RubikMediaSelectorConfiguration(
            insecureMediaSelectorUrl,
            secureMediaSelectorUrl,
            smpAgentConfig.toUserAgentString()
        )
    )
}
