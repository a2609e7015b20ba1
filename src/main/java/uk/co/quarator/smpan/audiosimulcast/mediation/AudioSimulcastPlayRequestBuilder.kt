/*
 * Builds an audio simulcast PlayRequestBuilder for a vpid, using settings gathered beforehand
 * through the with overloads and enableOfflinePlayback. Those settings live in mutable fields that
 * forVpid and its factories read when it runs, so they must be set before forVpid is called.
 * forVpid creates a media content identifier and a user agent string builder. When offline
 * playback is on, it also passes a buffer to the player factory. It then wraps the identifier with
 * a creator that holds the decoder factory. The default decoder factory gets its players from the
 * shared playerFactory, so replacing that factory changes every later default decoder.
 */
package uk.co.quarator.smpan.audiosimulcast.mediation

import android.content.Context
import uk.co.quarator.mediaselector.MediaSelectorClient
import uk.co.quarator.mediaselector.request.authentication.AuthenticationProvider
import uk.co.quarator.smpan.Decoder
import uk.co.quarator.smpan.annotation.SMPUnpublished
import uk.co.quarator.smpan.audiosimulcast.decoder.AudioSimulcastDecoderFactory
import uk.co.quarator.smpan.audiosimulcast.decoder.AudioSimulcastMediaDecoder
import uk.co.quarator.smpan.avmonitoring.DecoderLibraryName
import uk.co.quarator.smpan.avmonitoring.DecoderLibraryVersion
import uk.co.quarator.smpan.avmonitoring.PlayRequestMetadatum
import uk.co.quarator.smpan.media.PlayRequest
import uk.co.quarator.smpan.media.PlayRequestBuilder
import uk.co.quarator.smpan.media.model.MediaContentVpid
import uk.co.quarator.smpan.media.model.MediaMetadata
import uk.co.quarator.smpan.media.model.failover.AudioSimulcastFailoverRuleFactory
import uk.co.quarator.smpan.playeradapter.BuildConfig
import uk.co.quarator.smpan.playeradapter.ExoPlayerBuffer
import uk.co.quarator.smpan.playeradapter.ExoPlayerV2PlayerFactory
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider
import uk.co.quarator.smpan.useragent.ProductUserAgentToken
import uk.co.quarator.smpan.useragent.UserAgentStringBuilder

class AudioSimulcastPlayRequestBuilder(
    val context: Context,
    val productName: AudioSimulcastProductName,
    val productVersion: AudioSimulcastProductVersion
) {
    /**
     * This stays null unless it is set through with; the identifier lambda treats null as not
     * configured.
     */
    private var mediaContentIdentifierFactory: AudioSimulcastMediaContentIdentifierFactory? = null
    private var mediaSelectorClient: MediaSelectorClient? = null
    private var authenticationProvider: AuthenticationProvider? = null
    private var offlinePlaybackEnabled: Boolean = false

    private var playerFactory: ExoPlayerV2PlayerFactory = ExoPlayerV2PlayerFactory()

    /**
     * The lambda picks the identifier source by precedence: a media selector client wins, then an
     * injected factory, and otherwise a default MediaContentVpid built with the HTTP user agent
     * and "mobile-phone-main".
     */
    private fun createIdentifierFactory() = AudioSimulcastMediaContentIdentifierFactory { vpid, userAgent, failoverRule ->
        val httpUserAgent = uk.co.quarator.httpclient.useragent.UserAgent(userAgent.productName.toString(), userAgent.productVersion.toString())
        // Local copies of the mutable fields let the null checks below smart-cast them.
        val mediaContentIdentifierFactory = mediaContentIdentifierFactory
        val mediaSelectorClient = mediaSelectorClient

        val mediaContentIdentifier =
            if (mediaSelectorClient != null) {
                MediaContentVpid(vpid, mediaSelectorClient)
            } else if (mediaContentIdentifierFactory != null) {
                mediaContentIdentifierFactory.create(vpid, userAgent, failoverRule)
            } else {
                MediaContentVpid(vpid, httpUserAgent, "mobile-phone-main")
            }

        (mediaContentIdentifier as? MediaContentVpid)?.apply {
            setAuthenticationProvider(authenticationProvider)
            setFailoverRule(failoverRule)
        }
        mediaContentIdentifier
    }

    /**
     * This reads playerFactory on each createDecoder call, so a player factory set later through
     * with is still used.
     */
    private var decoderFactory: AudioSimulcastDecoderFactory = object: AudioSimulcastDecoderFactory {
        override fun createDecoder(userAgentStringBuilder: UserAgentStringBuilder): Decoder {
            val exoPlayer = playerFactory.createNarrowedExoPlayer(context)
            return AudioSimulcastMediaDecoder(exoPlayer, userAgentStringBuilder)
        }
    }

    /**
     * Once set, this flag stays true for the builder's lifetime, and a buffer is passed to
     * playerFactory on every later forVpid call.
     */
    @SMPUnpublished
    fun enableOfflinePlayback(): AudioSimulcastPlayRequestBuilder {
        this.offlinePlaybackEnabled = true
        return this
    }

    /**
     * @return A PlayRequestBuilder for an audiosimulcast playrequest
     */
    fun forVpid(vpid: String, avStatisticsProvider: AVStatisticsProvider): PlayRequestBuilder {
        val audioSimulcastMediaContentIdentifierFactory = createIdentifierFactory()
        val mediaContentIdentifier = audioSimulcastMediaContentIdentifierFactory.create(
            vpid = vpid,
            userAgent = UserAgent(productName, productVersion),
            failoverRule = AudioSimulcastFailoverRuleFactory.buildDefault(context)
        )
        // The builder carries two tokens: the caller's product name and version, then a fixed
        // library token.
        val userAgentStringBuilder = UserAgentStringBuilder().apply {
            addUserAgentProvider(ProductUserAgentToken(productName.toString(), productVersion.toString()))
            addUserAgentProvider(ProductUserAgentToken("smpAndroid", "47.0.0"))
        }

        if (offlinePlaybackEnabled) {
            // The two arguments come to 600000 and 26214400.
            val allocator = ExoPlayerBuffer(
                10 * 60 * 1_000,
                25 * 1024 * 1024
            )
            playerFactory.with(allocator)
        }

        // The creator holds decoderFactory and this request's user agent builder, so
        // replaceDecoderFor builds decoders with that same builder.
        val playRequest =
            PlayRequest.create(
                AudioSimulcastMediaContentIdentifierCreator(decoderFactory, userAgentStringBuilder).createUsing(mediaContentIdentifier),
                MediaMetadata.MediaType.SIMULCAST,
                MediaMetadata.MediaAvType.AUDIO,
                avStatisticsProvider
            )
            .with(DecoderLibraryName("DashAudioSimulcastPlayRequestBuilder"))
            .with(DecoderLibraryVersion("5.2.0"))
            .with(playRequestMetadata)
        return playRequest
    }

    /**
     * A media selector client takes precedence over any injected identifier factory.
     */
    fun with(mediaSelectorClient: MediaSelectorClient) = apply {
        this.mediaSelectorClient = mediaSelectorClient
    }

    internal fun with(mediaContentIdentifierFactory: AudioSimulcastMediaContentIdentifierFactory) = apply {
        this.mediaContentIdentifierFactory = mediaContentIdentifierFactory
    }

    fun with(authenticationProvider: AuthenticationProvider) = apply {
        this.authenticationProvider = authenticationProvider
    }

    /**
     * Replacing this factory bypasses the default path through playerFactory, so the offline
     * buffer and any player factory set through with are not used by it.
     */
    internal fun with(decoderFactory: AudioSimulcastDecoderFactory) = apply {
        this.decoderFactory = decoderFactory
    }

    internal fun with(exoPlayerV2PlayerFactory: ExoPlayerV2PlayerFactory) = apply {
        this.playerFactory = exoPlayerV2PlayerFactory
    }

    companion object {
        /**
         * This list lives in the companion, so every builder attaches the same metadata; its first
         * entry repeats the name and version given to DecoderLibraryName and
         * DecoderLibraryVersion.
         */
        private val playRequestMetadata = listOf(
            PlayRequestMetadatum("DashAudioSimulcastPlayRequestBuilder", "5.2.0"),
            PlayRequestMetadatum("MediaSelectorClient", "6.1.0"),
            PlayRequestMetadatum("exoplayerVersion", BuildConfig.EXO_PRODUCT_VERSION),
            PlayRequestMetadatum(BuildConfig.PRODUCT_NAME, BuildConfig.PRODUCT_VERSION))
    }
}
