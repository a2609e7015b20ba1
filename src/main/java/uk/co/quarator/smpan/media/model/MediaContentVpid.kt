package uk.co.quarator.smpan.media.model

import uk.co.quarator.httpclient.useragent.UserAgent
import uk.co.quarator.mediaselector.MediaSelectorClient
import uk.co.quarator.mediaselector.MediaSelectorClientConfiguration
import uk.co.quarator.mediaselector.MediaSet
import uk.co.quarator.mediaselector.Vpid
import uk.co.quarator.mediaselector.request.MediaSelectorRequestConfigurationBuilder
import uk.co.quarator.mediaselector.request.authentication.AuthenticationProvider
import uk.co.quarator.smpan.FailoverRule
import uk.co.quarator.smpan.MediaSelectorBaseUrl
import uk.co.quarator.smpan.SecureMediaSelectorBaseUrl
import uk.co.quarator.smpan.annotation.SMPKeep
import uk.co.quarator.smpan.media.resolution.MediaResolutionCallback
import uk.co.quarator.smpan.media.resolution.SMPMediaSelectorResponseCallback

/**
 * A programme version, resolved by asking the media selector for its connections. Until a rule
 * is set, a failed connection fails over to the next at once.
 */
@SMPKeep
class MediaContentVpid(private val vpid: String, private val mediaSelectorClient: MediaSelectorClient) : MediaContentIdentifier(vpid) {

    private var failoverRule: FailoverRule = object : FailoverRule {
        override fun checkFailoverConditions(attemptFailoverCallback: FailoverRule.AttemptFailoverCallback?) {
            attemptFailoverCallback?.failoverNow()
        }
    }
    private var authenticationProvider: AuthenticationProvider? = null

    /**
     * Asks the media selector at its default addresses, as [userAgent], for [mediaSet].
     */
    constructor(vpid: String, userAgent: UserAgent, mediaSet: String) : this(vpid,
        MediaSelectorClient.MediaSelectorClientBuilder().withConfig(object : MediaSelectorClientConfiguration {
            override val userAgent = userAgent.toString()
            override val mediaSelectorBaseUrl = MediaSelectorBaseUrl().toString()
            override val secureMediaSelectorBaseUrl = SecureMediaSelectorBaseUrl().toString()
            override val mediaSet = MediaSet.fromString(mediaSet)
        }).build())

    fun setFailoverRule(failoverRule: FailoverRule) {
        this.failoverRule = failoverRule
    }

    /**
     * With a provider whose token is set, the request is a secure (token) one.
     */
    fun setAuthenticationProvider(authenticationProvider: AuthenticationProvider?) {
        this.authenticationProvider = authenticationProvider
    }

    override fun resolve(mediaResolutionCallback: MediaResolutionCallback) {
        val request = MediaSelectorRequestConfigurationBuilder(Vpid.fromString(vpid))
            .withSamlToken(authenticationProvider?.samlToken())
            .build()
        mediaSelectorClient.requestMediaForRequestConfiguration(request,
            SMPMediaSelectorResponseCallback(this, mediaResolutionCallback, failoverRule))
    }
}
