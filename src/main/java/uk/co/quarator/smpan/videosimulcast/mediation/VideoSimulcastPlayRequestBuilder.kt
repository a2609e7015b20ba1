/*
 * Turns a vpid into a PlayRequestBuilder for simulcast video. The constructor arguments feed
 * property initializers, which build a failover rule, a user-agent builder, a user agent, and two
 * factories that capture this builder. forVpid asks the identifier factory for an identifier and
 * then adds fixed decoder-library metadata. The identifier factory picks a MediaSelectorClient, a
 * caller factory or a default vpid identifier. It then wraps the result so that decoders come from
 * decoderFactory and share userAgentBuilder.
 */
package uk.co.quarator.smpan.videosimulcast.mediation

import android.content.Context

import uk.co.quarator.httpclient.useragent.UserAgent
import uk.co.quarator.mediaselector.MediaSelectorClient
import uk.co.quarator.smpan.Decoder
import uk.co.quarator.smpan.DecoderFactory
import uk.co.quarator.smpan.FailoverRule
import uk.co.quarator.smpan.avmonitoring.DecoderLibraryName
import uk.co.quarator.smpan.avmonitoring.DecoderLibraryVersion
import uk.co.quarator.smpan.avmonitoring.PlayRequestMetadatum
import uk.co.quarator.smpan.media.PlayRequest
import uk.co.quarator.smpan.media.PlayRequestBuilder
import uk.co.quarator.smpan.media.model.MediaContentIdentifier
import uk.co.quarator.smpan.media.model.MediaContentVpid
import uk.co.quarator.smpan.media.model.MediaMetadata
import uk.co.quarator.smpan.media.model.VideoSimulcastContentIdentifier
import uk.co.quarator.smpan.media.model.failover.FailoverRuleFactory
import uk.co.quarator.smpan.media.model.failover.NetworkAvailabilityFailoverRule
import uk.co.quarator.smpan.playeradapter.AvTransferFormat
import uk.co.quarator.smpan.playeradapter.BuildConfig
import uk.co.quarator.smpan.playeradapter.ExoPlayerV2PlayerFactory
import uk.co.quarator.smpan.playeradapter.SubtitleTransferFormat
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider
import uk.co.quarator.smpan.useragent.ProductUserAgentToken
import uk.co.quarator.smpan.useragent.UserAgentStringBuilder
import uk.co.quarator.smpan.videosimulcast.decoder.VideoSimulcastMediaDecoder

class VideoSimulcastPlayRequestBuilder(
    context: Context,
    productName: ProductName,
    productVersion: ProductVersion,
    exoPlayerV2PlayerFactory: ExoPlayerV2PlayerFactory,
    client: MediaSelectorClient? = null,
    factory: MediaContentIdentifierFactory? = null
) {
    /**
     * Uses a player factory set to Dash for both audio-video and subtitles.
     */
    constructor(
        context: Context,
        productName: ProductName,
        productVersion: ProductVersion,
        client: MediaSelectorClient? = null,
        factory: MediaContentIdentifierFactory? = null
    ) :
            this(context, productName, productVersion, ExoPlayerV2PlayerFactory(AvTransferFormat.Dash, SubtitleTransferFormat.Dash), client, factory)

    /**
     * Built once per builder instance; forVpid passes this same rule to every identifier it
     * creates.
     */
    private val failoverRule: NetworkAvailabilityFailoverRule = FailoverRuleFactory.buildDefault(context)

    /**
     * The product token is added before the shared appToken, so the product comes first among the
     * builder's providers.
     */
    private val userAgentBuilder: UserAgentStringBuilder = UserAgentStringBuilder().apply {
        addUserAgentProvider(ProductUserAgentToken(productName.name, productVersion.version))
        addUserAgentProvider(appToken)
    }

    /**
     * The lambda has no receiver of its own, so `this` is the enclosing builder. Each call creates
     * a new VideoSimulcastMediaDecoder that shares this builder's userAgentBuilder.
     */
    private val decoderFactory: DecoderFactory = DecoderFactory {
        createDecoder(context, exoPlayerV2PlayerFactory, this)
    }

    /**
     * Read only by createContentIdentifier's fallback, when neither a client nor a factory was
     * supplied.
     */
    private val userAgent: UserAgent = UserAgent(productName.name, productVersion.version)
        .product("smp-android-videosimulcast", "2.2.0")

    /**
     * Captures the constructor's client and factory. Every forVpid call therefore resolves the
     * identifier the same way for this builder instance.
     */
    private val contentIdentifierFactory: MediaContentIdentifierFactory = MediaContentIdentifierFactory { s, rule ->
        createContentIdentifier(client, factory, this, s, rule)
    }

    /**
     * Each call builds a fresh identifier and request. The avStatisticsProvider goes only to that
     * request.
     */
    fun forVpid(vpid: String, avStatisticsProvider: AVStatisticsProvider): PlayRequestBuilder = PlayRequest
        .create(
            contentIdentifierFactory.build(vpid, failoverRule),
            MediaMetadata.MediaType.SIMULCAST,
            MediaMetadata.MediaAvType.VIDEO,
            avStatisticsProvider
        )
        .with(DecoderLibraryName("smp-android-videosimulcast"))
        .with(DecoderLibraryVersion("2.2.0"))
        .with(defaultMetadata)

    companion object {
        // Held in the companion, so one list is attached to requests from all builder instances.
        private val defaultMetadata = listOf(
            PlayRequestMetadatum("smp-android-videosimulcast", "2.2.0"),
            PlayRequestMetadatum(BuildConfig.PRODUCT_NAME, BuildConfig.PRODUCT_VERSION),
            PlayRequestMetadatum("exoplayerVersion", BuildConfig.EXO_PRODUCT_VERSION),
            PlayRequestMetadatum("MediaSelectorClient", "6.1.0"),
        )
        // Takes the builder explicitly because companion functions cannot reach instance members
        // otherwise.
        private fun createDecoder(
            context: Context,
            exoPlayerV2PlayerFactory: ExoPlayerV2PlayerFactory,
            builder: VideoSimulcastPlayRequestBuilder,
        ): Decoder = VideoSimulcastMediaDecoder(
            context,
            exoPlayerV2PlayerFactory,
            builder.userAgentBuilder,
        )

        // Appended after the product token in every builder's user-agent string.
        private val appToken = ProductUserAgentToken("smpAndroid", "47.0.0")

        private fun createContentIdentifier(
            client: MediaSelectorClient?,
            factory: MediaContentIdentifierFactory?,
            builder: VideoSimulcastPlayRequestBuilder,
            vpid: String,
            failoverRule: FailoverRule,
        ): MediaContentIdentifier {
            // The checks are ordered. A non-null client wins even when a factory is also given,
            // and the factory is then ignored. On the factory path the failover rule is handed to
            // factory.build instead of being set here.
            val identifier = when {
                client != null -> MediaContentVpid(vpid, client).also {
                    it.setFailoverRule(failoverRule)
                }
                factory != null -> factory.build(vpid, failoverRule)
                else -> MediaContentVpid(vpid, builder.userAgent, "mobile-phone-main").also {
                    it.setFailoverRule(failoverRule)
                }
            }
            // Every branch's identifier is wrapped the same way, so playback always goes through
            // this builder's decoderFactory.
            return VideoSimulcastContentIdentifier(identifier, builder.decoderFactory)
        }

    }
}
