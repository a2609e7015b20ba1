/*
 * Builds a PlayRequestBuilder for on-demand video from a bare DASH or progressive URL string. Each
 * call creates two VODMediaDecoderFactory instances. One uses the default ExoPlayerV2PlayerFactory
 * and the other is forced to the progressive transfer format. The second goes to
 * DefaultMediaContentIdentifierCreatorFactory as the fallback, and the first creates the
 * identifier. Nothing is cached between calls.
 */
package uk.co.quarator.smpan.video

import android.content.Context
import uk.co.quarator.smpan.DefaultMediaContentIdentifierCreatorFactory
import uk.co.quarator.smpan.VODMediaDecoderFactory
import uk.co.quarator.smpan.media.PlayRequest
import uk.co.quarator.smpan.media.PlayRequestBuilder
import uk.co.quarator.smpan.media.model.MediaContentDashUrl
import uk.co.quarator.smpan.media.model.MediaContentProgressiveUrl
import uk.co.quarator.smpan.media.model.MediaMetadata
import uk.co.quarator.smpan.playeradapter.AvTransferFormat
import uk.co.quarator.smpan.playeradapter.ExoPlayerV2PlayerFactory
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider

class UnmediatedContentPlayRequestBuilder(private val context: Context) {

    fun forDashUrl(url: String?): PlayRequestBuilder {
        val rawMediaDecoderFactory = VODMediaDecoderFactory(
            context,
            ExoPlayerV2PlayerFactory()
        )

        val mediaDecoderFactoryFallback = VODMediaDecoderFactory(
            context,
            ExoPlayerV2PlayerFactory(AvTransferFormat.Progressive)
        )

        // The identifier pairs the primary decoder factory with the DASH URL model, and the fixed
        // "TestHarness" argument is passed for every request.
        val mediaContentIdentifier = DefaultMediaContentIdentifierCreatorFactory(mediaDecoderFactoryFallback).create(rawMediaDecoderFactory, MediaContentDashUrl(url, ""), "TestHarness", "")

        // The statistics provider is an anonymous object that overrides nothing, so only the
        // interface's own defaults apply.
        return PlayRequest.create(mediaContentIdentifier, MediaMetadata.MediaType.ONDEMAND, MediaMetadata.MediaAvType.VIDEO, object : AVStatisticsProvider {})
    }

    fun forProgressiveUrl(url: String?): PlayRequestBuilder {
        val rawMediaDecoderFactory = VODMediaDecoderFactory(
            context,
            ExoPlayerV2PlayerFactory()
        )

        val mediaDecoderFactoryFallback = VODMediaDecoderFactory(
            context,
            ExoPlayerV2PlayerFactory(AvTransferFormat.Progressive)
        )

        // This is the same construction as forDashUrl, except that the string is wrapped as a
        // progressive URL model.
        val mediaContentIdentifier = DefaultMediaContentIdentifierCreatorFactory(mediaDecoderFactoryFallback).create(rawMediaDecoderFactory, MediaContentProgressiveUrl(url, ""), "TestHarness", "")

        return PlayRequest.create(mediaContentIdentifier, MediaMetadata.MediaType.ONDEMAND, MediaMetadata.MediaAvType.VIDEO, object : AVStatisticsProvider {})
    }
}
