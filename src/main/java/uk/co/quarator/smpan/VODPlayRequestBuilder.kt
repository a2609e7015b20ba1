/*
 * Builds an on-demand video play request for a vpid. The internal with overloads and the public
 * MediaSelectorClient one let callers supply dependencies, and forVpid fills in any that are still
 * unset with defaults on first use and keeps them for later calls. Each call resolves the vpid
 * into a content identifier, passes it to the creator factory along with the Dash decoder factory,
 * and tags the result with a decoder name, a decoder version and a list of metadata.
 */
package uk.co.quarator.smpan

import android.content.Context

import uk.co.quarator.httpclient.useragent.UserAgent
import uk.co.quarator.mediaselector.MediaSelectorClient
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
import uk.co.quarator.smpan.playeradapter.ExoPlayerV2PlayerFactory
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider

class VODPlayRequestBuilder(private val context: Context, val productName: ProductName, val productVersion: ProductVersion) {
    /**
     * Read each time the resolver runs, so a client set after the first forVpid call still applies
     * to later calls that use the default identifier factory.
     */
    private var mediaSelectorClient: MediaSelectorClient? = null
    private lateinit var playbackConfigAdapter: PlaybackConfigAdapter
    private lateinit var mediaContentIdentifierFactory: MediaContentIdentifierFactory
    private lateinit var mediaContentIdentifierCreatorFactory: MediaContentIdentifierCreatorFactory
    /**
     * Set by the resolver lambda and read straight afterwards by the default identifier factory.
     */
    private lateinit var mediaContentVpid: MediaContentVpid
    private lateinit var mediaDecoderFactory: MediaDecoderFactory
    private val exoPlayerVersion = "exoplayerVersion"

    /**
     * Each call to the returned lambda creates a new MediaContentVpid, stores it in
     * mediaContentVpid, adds the Android network failover rule with this context, and returns it.
     */
    private fun createVpidResolver(): (String) -> MediaContentVpid {
        return { vpid ->
            mediaContentVpid = if (mediaSelectorClient != null) {
                MediaContentVpid(vpid, mediaSelectorClient!!)
            } else {
                // Without a client, the vpid is built with a UserAgent made from the product name
                // and version.
                MediaContentVpid(vpid,
                        UserAgent(productName.toString(), productVersion.toString()),
                        "mobile-phone-main")
            }
            AndroidNetworkFailoverRule.injectIntoMediaContentIdentifier(mediaContentVpid, context)
            mediaContentVpid
        }
    }

    /**
     * Five fixed name/version pairs, then ConfigServiceIsOn. That last entry reads
     * playbackConfigAdapter, so this must run only after forVpid has set it up.
     */
    private fun buildMetadata(): MutableList<PlayRequestMetadatum> {
        val metadata = mutableListOf<PlayRequestMetadatum>()

        metadata.addAll(arrayOf(
            PlayRequestMetadatum("DashVideoOnDemandPlayRequestBuilder", "4.1.1"),
            PlayRequestMetadatum(exoPlayerVersion, BuildConfig.EXO_PRODUCT_VERSION),
            PlayRequestMetadatum(BuildConfig.PRODUCT_NAME, BuildConfig.PRODUCT_VERSION),
            PlayRequestMetadatum("MediaSelectorClient", "6.1.0"),
            PlayRequestMetadatum("ConfigService", "3.1.1")
        ).toList())

        metadata.add(PlayRequestMetadatum("ConfigServiceIsOn", playbackConfigAdapter.config().isOn.toString()))

        return metadata
    }

    /**
     * Each unset dependency gets a default here, once, and that default is kept for later calls. A
     * value given through with before this point is not replaced. A call to with afterwards still
     * replaces the value for later requests.
     */
    fun forVpid(vpid: String, avStatisticsProvider: AVStatisticsProvider): PlayRequestBuilder {
        if (!::mediaContentIdentifierFactory.isInitialized) {
            val vpidResolver = createVpidResolver()
            mediaContentIdentifierFactory = object : MediaContentIdentifierFactory {
                override fun create(id: String): MediaContentIdentifier {
                    // The lambda's return value is ignored. It has just stored the same object in
                    // mediaContentVpid, which is returned instead.
                    vpidResolver(id)
                    return mediaContentVpid
                }
            }
        }

        if (!::mediaDecoderFactory.isInitialized) {
            // The main decoder factory uses Dash transfer.
            mediaDecoderFactory = VODMediaDecoderFactory(
                context,
                ExoPlayerV2PlayerFactory(
                    AvTransferFormat.Dash
                )
            )
        }

        if (!::playbackConfigAdapter.isInitialized) {
            playbackConfigAdapter = PlaybackConfigServiceAdapter(context)
        }

        if (!::mediaContentIdentifierCreatorFactory.isInitialized) {
            // This creator factory gets its own decoder factory with Progressive transfer,
            // separate from mediaDecoderFactory.
            mediaContentIdentifierCreatorFactory = DefaultMediaContentIdentifierCreatorFactory(
                VODMediaDecoderFactory(
                    context,
                    ExoPlayerV2PlayerFactory(
                        AvTransferFormat.Progressive
                    )
                )
            )
        }

        return PlayRequest.create(
            mediaContentIdentifierCreatorFactory.create(
                mediaDecoderFactory,
                mediaContentIdentifierFactory.create(vpid),
                productName.toString(),
                productVersion.toString()
            ),
            MediaMetadata.MediaType.ONDEMAND,
            MediaMetadata.MediaAvType.VIDEO,
            avStatisticsProvider
        ).with(DecoderLibraryName("DashVideoOnDemandMediaDecoder"))
         .with(DecoderLibraryVersion("3.1.1"))
         .with(buildMetadata())
    }

    /**
     * Chains and affects only the default vpid resolver. It has no effect if a custom
     * MediaContentIdentifierFactory was injected.
     */
    fun with(mediaSelectorClient: MediaSelectorClient): VODPlayRequestBuilder {
        this.mediaSelectorClient = mediaSelectorClient
        return this
    }

    internal fun with(playbackConfigAdapter: PlaybackConfigAdapter): VODPlayRequestBuilder {
        this.playbackConfigAdapter = playbackConfigAdapter
        return this
    }

    internal fun with(mediaContentIdentifierFactory: MediaContentIdentifierFactory): VODPlayRequestBuilder {
        this.mediaContentIdentifierFactory = mediaContentIdentifierFactory
        return this
    }

    internal fun with(mediaContentIdentifierCreatorFactory: MediaContentIdentifierCreatorFactory): VODPlayRequestBuilder {
        this.mediaContentIdentifierCreatorFactory = mediaContentIdentifierCreatorFactory
        return this
    }

    internal fun with(mediaDecoderFactory: MediaDecoderFactory): VODPlayRequestBuilder {
        this.mediaDecoderFactory = mediaDecoderFactory
        return this
    }
}
