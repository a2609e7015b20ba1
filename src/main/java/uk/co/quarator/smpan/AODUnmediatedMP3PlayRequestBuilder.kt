/*
 * Builds play requests for a single progressive audio URL without any mediation step. The URL is
 * treated as already resolved and is paired with a decoder from a replaceable factory. create
 * wraps the product name and version, and forUri turns them into a user-agent token for that
 * decoder. Callers start with create, may call with to swap the factory, then call forUri once per
 * item.
 */
package uk.co.quarator.smpan

import android.content.Context
import uk.co.quarator.smpan.media.PlayRequest
import uk.co.quarator.smpan.media.PlayRequestBuilder
import uk.co.quarator.smpan.media.model.MediaContentProgressiveUrl
import uk.co.quarator.smpan.media.model.MediaMetadata
import uk.co.quarator.smpan.media.model.PlainUnmediatedItemIdentifier
import uk.co.quarator.smpan.media.model.ProgressiveResolvedContentUrl
import uk.co.quarator.smpan.media.model.ResolvedTransferFormat
import uk.co.quarator.smpan.playeradapter.AvTransferFormat
import uk.co.quarator.smpan.playeradapter.ExoPlayerV2PlayerFactory
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider
import uk.co.quarator.smpan.useragent.ProductUserAgentToken
import uk.co.quarator.smpan.useragent.UserAgentStringBuilder

class AODUnmediatedMP3PlayRequestBuilder private constructor(
    context: Context,
    val aodProductName: AODProductName,
    val aodProductVersion: AODProductVersion
) {
    /**
     * Defaults to an ExoPlayer-based factory fixed to progressive transfer; with replaces it, and
     * only requests built after that use the new factory.
     */
    private var aodMediaDecoderFactory: AODMediaDecoderFactory = DefaultAODMediaDecoderFactory(
        context,
        ExoPlayerV2PlayerFactory(AvTransferFormat.Progressive)
    )

    internal fun with(aodMediaDecoderFactory: AODMediaDecoderFactory) =
        apply { this.aodMediaDecoderFactory = aodMediaDecoderFactory }

    /**
     * Each call builds a fresh user-agent builder and asks the factory for a decoder again.
     */
    fun forUri(uri: String, avStatisticsProvider: AVStatisticsProvider): PlayRequestBuilder {
        val mediaContentUrl = MediaContentProgressiveUrl(uri, null)
        val userAgentBuilder = UserAgentStringBuilder()
        userAgentBuilder.addUserAgentProvider(
            ProductUserAgentToken(
                aodProductName.toString(),
                aodProductVersion.toString()
            )
        )
        // No mediation runs, so the connection is built up front from the same URL the caller
        // passed in.
        val resolvedContentConnection =
            ResolvedContentConnection(
                ProgressiveResolvedContentUrl(mediaContentUrl.toString(), null),
                null,
                aodMediaDecoderFactory.createDecoder(userAgentBuilder),
                ResolvedTransferFormat("plain")
            )
        // The request is always marked as on-demand audio, whatever the URI actually points at.
        return PlayRequest.create(
            PlainUnmediatedItemIdentifier(mediaContentUrl, resolvedContentConnection),
            MediaMetadata.MediaType.ONDEMAND,
            MediaMetadata.MediaAvType.AUDIO,
            avStatisticsProvider
        )
    }

    companion object {
        fun create(
            context: Context,
            productName: String,
            productVersion: String
        ) = AODUnmediatedMP3PlayRequestBuilder(
            context,
            AODProductName(productName),
            AODProductVersion(productVersion)
        )
    }
}
