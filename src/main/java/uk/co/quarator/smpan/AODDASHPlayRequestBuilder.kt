/*
 * Assembles an on-demand audio PlayRequest for a vpid string. The fluent with and enable calls
 * only store collaborators; forVpid then fills each factory that is still null with a default,
 * caches it in its field, and passes everything to PlayRequest.create. A vpid goes through the
 * content identifier factory, which by default resolves it to a MediaContentVpid carrying failover
 * rules, and that identifier plus the decoder factories go to the creator factory. Defaults are
 * cached on the first forVpid call, so configuration that shapes them has to come before it.
 */
package uk.co.quarator.smpan

import android.content.Context
import uk.co.quarator.httpclient.useragent.UserAgent
import uk.co.quarator.mediaselector.MediaSelectorClient
import uk.co.quarator.mediaselector.request.authentication.AuthenticationProvider
import uk.co.quarator.smpan.annotation.SMPUnpublished
import uk.co.quarator.smpan.avmonitoring.DecoderLibraryName
import uk.co.quarator.smpan.avmonitoring.DecoderLibraryVersion
import uk.co.quarator.smpan.avmonitoring.PlayRequestMetadatum
import uk.co.quarator.smpan.media.PlayRequest
import uk.co.quarator.smpan.media.PlayRequestBuilder
import uk.co.quarator.smpan.media.model.MediaContentIdentifier
import uk.co.quarator.smpan.media.model.MediaContentVpid
import uk.co.quarator.smpan.media.model.MediaMetadata
import uk.co.quarator.smpan.media.model.failover.AndroidNetworkFailoverRule
import uk.co.quarator.smpan.playeradapter.AvTransferFormat
import uk.co.quarator.smpan.playeradapter.BuildConfig
import uk.co.quarator.smpan.playeradapter.ExoPlayerBuffer
import uk.co.quarator.smpan.playeradapter.ExoPlayerV2PlayerFactory
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider
import uk.co.quarator.smpan.useragent.ProductUserAgentToken
import uk.co.quarator.smpan.useragent.UserAgentStringBuilder

class AODDASHPlayRequestBuilder(private val context: Context,
                                val aodProductName: AODProductName,
                                val aodProductVersion: AODProductVersion) {

    /**
     * Each nullable factory field stays null until a with call injects it or forVpid fills in a
     * default; once set, later forVpid calls reuse it.
     */
    private var mediaSelectorClient: MediaSelectorClient? = null
    private var authenticationProvider: AuthenticationProvider? = null
    private var defaultAODMediaDecoderFactory: AODMediaDecoderFactory? = null
    private var defaultMp3AODMediaDecoderFactory: AODMediaDecoderFactory? = null
    private var aodMediaContentIdentifierFactory: AODMediaContentIdentifierFactory? = null
    private var aodMediaContentIdentifierCreatorFactory: AODMediaContentIdentifierCreatorFactory? = null
    /**
     * Overwritten by every resolver call, so it holds the most recently resolved vpid.
     */
    private lateinit var mediaContentVpid: MediaContentVpid
    private var offlinePlaybackEnabled: Boolean = false
    private var exoPlayerV2PlayerFactory = ExoPlayerV2PlayerFactory()
    private val exoPlayerVersion = "exoplayerVersion"

    /**
     * The not-null assertion relies on forVpid having set the MP3 factory before the creator
     * factory's lambda, the only caller, can run.
     */
    private fun createDefaultMp3Decoder(userAgentStringBuilder: UserAgentStringBuilder): Decoder {
        return defaultMp3AODMediaDecoderFactory!!.createDecoder(userAgentStringBuilder)
    }

    /**
     * Only takes effect if called before the first forVpid, because the buffer is applied only
     * while the default decoder factory is being created.
     */
    @SMPUnpublished
    fun enableOfflinePlayback(): AODDASHPlayRequestBuilder {
        offlinePlaybackEnabled = true
        return this
    }

    /**
     * Returns a resolver rather than an identifier, so the client and authentication provider are
     * read when a vpid is resolved. A supplied MediaSelectorClient is used directly; otherwise the
     * identifier is built from a UserAgent made of the product name and version.
     */
    private fun createVpidResolver(): (vpid: String) -> MediaContentVpid {
        return { vpid ->
            mediaContentVpid = if (mediaSelectorClient != null) MediaContentVpid(vpid, mediaSelectorClient!!)
                else MediaContentVpid(vpid, UserAgent(aodProductName.toString(), aodProductVersion.toString()), "mobile-phone-main")
            authenticationProvider?.let { mediaContentVpid.setAuthenticationProvider(it) }

            // Attaches network failover behaviour using the Android context before the identifier
            // is returned.
            AndroidNetworkFailoverRule.injectIntoMediaContentIdentifier(mediaContentVpid, context)
            mediaContentVpid
        }
    }

    /**
     * Builds four name and version pairs, for this builder, the ExoPlayer build, the product and
     * the media selector client, which forVpid attaches to every request.
     */
    private fun createPlayRequestMetadata(): List<PlayRequestMetadatum> {
        val playRequestMetadata = ArrayList<PlayRequestMetadatum>()
        playRequestMetadata.addAll(listOf(PlayRequestMetadatum("AudioOnDemandPlayRequestBuilder", "3.2.0"),
                PlayRequestMetadatum(exoPlayerVersion, BuildConfig.EXO_PRODUCT_VERSION),
                PlayRequestMetadatum(BuildConfig.PRODUCT_NAME, BuildConfig.PRODUCT_VERSION),
                PlayRequestMetadatum("MediaSelectorClient", "6.1.0")))
        return playRequestMetadata
    }

    fun forVpid(vpid: String, avStatisticsProvider: AVStatisticsProvider): PlayRequestBuilder {

        if (aodMediaContentIdentifierFactory == null) {
            aodMediaContentIdentifierFactory = object : AODMediaContentIdentifierFactory {
                override fun create(vpid: String): MediaContentIdentifier {
                    return createVpidResolver().invoke(vpid)
                }
            }
        }

        if (defaultAODMediaDecoderFactory == null) {
            // The ExoPlayer buffer is set on the player factory before that factory is given to
            // the default decoder factory. If a decoder factory was injected through
            // with(AODMediaDecoderFactory), this whole block is skipped.
            if (offlinePlaybackEnabled){
                exoPlayerV2PlayerFactory.with(ExoPlayerBuffer(600000, 25 * 1024 * 1024))
            }
            defaultAODMediaDecoderFactory = DefaultAODMediaDecoderFactory(context, exoPlayerV2PlayerFactory)
        }

        if (defaultMp3AODMediaDecoderFactory == null){
            // The MP3 factory gets its own player factory in Progressive transfer format, so the
            // offline buffer never applies to it.
            defaultMp3AODMediaDecoderFactory = DefaultAODMediaDecoderFactory(context, ExoPlayerV2PlayerFactory(AvTransferFormat.Progressive))
        }

        if(aodMediaContentIdentifierCreatorFactory == null){

            // The builder is created once here and captured by the lambda, so every default MP3
            // decoder made by this creator factory receives the same builder and its product
            // token.
            val productUserAgentToken = ProductUserAgentToken(aodProductName.toString(), aodProductVersion.toString())
            val userAgentStringBuilder = UserAgentStringBuilder().apply {
                addUserAgentProvider(productUserAgentToken)
            }

            aodMediaContentIdentifierCreatorFactory = DefaultAODMediaContentIdentifierCreatorFactory{
                createDefaultMp3Decoder(userAgentStringBuilder)
            }
        }

        // The not-null assertions hold because the blocks above fill each field while it is null.
        // The vpid is resolved again on every call, and the request is tagged with the decoder
        // library name, the version and the metadata list.
        return PlayRequest.create(
                aodMediaContentIdentifierCreatorFactory!!.create(
                        defaultAODMediaDecoderFactory!!,
                        aodMediaContentIdentifierFactory!!.create(vpid),
                        aodProductName.toString(),
                        aodProductVersion.toString()),
                MediaMetadata.MediaType.ONDEMAND,
                MediaMetadata.MediaAvType.AUDIO,
                avStatisticsProvider)
                .with(DecoderLibraryName("AudioOnDemandPlayRequestBuilder"))
                .with(DecoderLibraryVersion("3.2.0"))
                .with(createPlayRequestMetadata())
    }

    fun with(mediaSelectorClient: MediaSelectorClient): AODDASHPlayRequestBuilder {
        this.mediaSelectorClient = mediaSelectorClient
        return this
    }

    internal fun with(aodMediaContentIdentifierFactory: AODMediaContentIdentifierFactory): AODDASHPlayRequestBuilder {
        this.aodMediaContentIdentifierFactory = aodMediaContentIdentifierFactory
        return this
    }

    /**
     * The field is read each time a default MP3 decoder is made, so a factory set here is used
     * even after forVpid has run.
     */
    internal fun withMp3(defaultMp3AODMediaDecoderFactory: AODMediaDecoderFactory) = apply { this.defaultMp3AODMediaDecoderFactory = defaultMp3AODMediaDecoderFactory }

    fun with(authenticationProvider: AuthenticationProvider): AODDASHPlayRequestBuilder {
        this.authenticationProvider = authenticationProvider
        return this
    }

    internal fun with(aodMediaContentIdentifierCreatorFactory: AODMediaContentIdentifierCreatorFactory): AODDASHPlayRequestBuilder {
        this.aodMediaContentIdentifierCreatorFactory = aodMediaContentIdentifierCreatorFactory
        return this
    }

    internal fun with(defaultAODMediaDecoderFactory: AODMediaDecoderFactory): AODDASHPlayRequestBuilder {
        this.defaultAODMediaDecoderFactory = defaultAODMediaDecoderFactory
        return this
    }

    /**
     * Only matters if set before the first forVpid, because the default decoder factory captures
     * the player factory once.
     */
    internal fun with(exoPlayerV2PlayerFactory: ExoPlayerV2PlayerFactory): AODDASHPlayRequestBuilder {
        this.exoPlayerV2PlayerFactory = exoPlayerV2PlayerFactory
        return this
    }
}
