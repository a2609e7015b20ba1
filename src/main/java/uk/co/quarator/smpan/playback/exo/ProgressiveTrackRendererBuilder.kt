/*
 * Builds ExoPlayer video, audio and optional TTML subtitle renderers for a progressive-download
 * URL and hands them, bundled as on-demand TrackRenderers, to the callback before load returns.
 * Video and audio share one extractor sample source that reads the content URL through a data
 * source tagged with the user agent. Subtitles, when a subtitle URL is present, come from a
 * separate HTTP source and feed an ExoTextRenderer. The text renderer goes through a field that
 * load clears and buildSubTitleTrackRenderer may set, so the field must be read only after that
 * call. The builder accepts only DecoderProgressiveResolvedContentUrl instances.
 */
package uk.co.quarator.smpan.playback.exo

import android.content.Context
import android.media.MediaCodec
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Surface

import com.google.android.exoplayer.MediaCodecAudioTrackRenderer
import com.google.android.exoplayer.MediaCodecSelector
import com.google.android.exoplayer.MediaCodecTrackRenderer
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer
import com.google.android.exoplayer.MediaFormat
import com.google.android.exoplayer.SingleSampleSource
import com.google.android.exoplayer.TrackRenderer
import com.google.android.exoplayer.extractor.ExtractorSampleSource
import com.google.android.exoplayer.text.TextTrackRenderer
import com.google.android.exoplayer.upstream.DefaultAllocator
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer.upstream.DefaultHttpDataSource
import com.google.android.exoplayer.upstream.DefaultUriDataSource
import com.google.android.exoplayer.util.MimeTypes

import uk.co.quarator.httpclient.useragent.UserAgent
import uk.co.quarator.smpan.DecoderMediaBitrate
import uk.co.quarator.smpan.DecoderResolvedContentUrl
import uk.co.quarator.smpan.media.model.DecoderProgressiveResolvedContentUrl
import uk.co.quarator.smpan.media.model.MediaMetadata
import uk.co.quarator.smpan.playback.TimeShiftBufferDepthListener
import uk.co.quarator.smpan.playercontroller.exo.TrackRendererBuilder
import uk.co.quarator.smpan.playercontroller.exo.TrackRenderers

class ProgressiveTrackRendererBuilder(private val context: Context, private val userAgent: UserAgent) : TrackRendererBuilder {

    override fun load(resolvedContentUrl: DecoderResolvedContentUrl, callback: TrackRendererBuilder.Callback, videoStreamInfoCallback: TrackRendererBuilder.VideoStreamInfoCallback, audioStreamInfoCallback: TrackRendererBuilder.AudioStreamInfoCallback, timeShiftBufferDepthListener: TimeShiftBufferDepthListener) {

        // The allocator hands out segments of 64 KiB.
        val allocator = DefaultAllocator(BUFFER_SEGMENT_SIZE)

        val dataSource = DefaultUriDataSource(context, null, userAgent.toString())
        // Video renderer events are delivered on the main thread through this handler.
        val rendererBuilderHandler = Handler(Looper.getMainLooper())

        // The buffer is capped at 256 × 65,536 = 16,777,216 bytes, which is 16 MiB.
        val sampleSource = ExtractorSampleSource(
                Uri.parse(resolvedContentUrl.contentUrl()),
                dataSource,
                allocator,
                (BUFFER_SEGMENT_COUNT * BUFFER_SEGMENT_SIZE)
        )

        val mediaCodecSelector = MediaCodecSelector.DEFAULT

        // The video renderer scales frames to fit the surface, with a joining time of 0 ms.
        val videoRenderer = MediaCodecVideoTrackRenderer(
                context,
                sampleSource,
                mediaCodecSelector,
                MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT,
                0,
                rendererBuilderHandler,
                object : MediaCodecVideoTrackRenderer.EventListener {
                    override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
                        // Each size change is forwarded with a bitrate of 0, since this source
                        // supplies no bitrate.
                        videoStreamInfoCallback.videoInfo(
                                width,
                                height,
                                DecoderMediaBitrate(0)
                        )
                    }

                    // The renderer's remaining events are ignored.
                    override fun onCryptoError(e: MediaCodec.CryptoException) {}

                    override fun onDecoderInitializationError(e: MediaCodecTrackRenderer.DecoderInitializationException) {}

                    override fun onDecoderInitialized(s: String, initializedTimestampMs: Long, initializationDurationMs: Long) {}

                    override fun onDroppedFrames(count: Int, elapsed: Long) {}

                    override fun onDrawnToSurface(surface: Surface) {}

                },
                -1)

        val audioRenderer = MediaCodecAudioTrackRenderer(sampleSource, mediaCodecSelector)

        val trackRenderers = TrackRenderers(MediaMetadata.MediaType.ONDEMAND)
        val exoTextRenderer = ExoTextRenderer()
        // Clearing the field stops a subtitle renderer from an earlier load being reused when this
        // URL has no subtitles.
        textTrackRenderer = null
        // Each load creates a fresh bandwidth meter, used only by the subtitle data source.
        buildSubTitleTrackRenderer(DefaultBandwidthMeter(), exoTextRenderer, resolvedContentUrl)
        // The subtitles source is attached even when no text renderer gets built, and then it
        // never receives cues.
        trackRenderers.setExoSubtitlesSource(exoTextRenderer)

        // The text renderer passed here is null when the URL has no subtitles.
        callback.success(
                trackRenderers
                        .setVideoRenderer(videoRenderer)
                        .setAudioRenderer(audioRenderer)
                        .setTextRenderer(textTrackRenderer)
        )
    }

    override fun supportsContentUrl(contentUrl: DecoderResolvedContentUrl): Boolean {
        // Subclasses of the progressive URL type are accepted too.
        return DecoderProgressiveResolvedContentUrl::class.java.isInstance(contentUrl)
    }

    /**
     * Set only by buildSubTitleTrackRenderer and read by load straight after it.
     */
    private var textTrackRenderer: TrackRenderer? = null

    private fun buildSubTitleTrackRenderer(bandwidthMeter: DefaultBandwidthMeter, textRenderer: ExoTextRenderer, resolvedContentUrl: DecoderResolvedContentUrl) {
        // A null or empty subtitle URL skips subtitles entirely.
        if (resolvedContentUrl.subTitleUrl() != null && resolvedContentUrl.subTitleUrl() != "") {
            val subTitlesUri = Uri.parse(resolvedContentUrl.subTitleUrl())
            val subTitlesDataSource = DefaultHttpDataSource(userAgent.toString(), null, bandwidthMeter)
            // The single sample is declared as TTML and is fetched with the same user agent as the
            // media.
            val subTitlesSampleSource = SingleSampleSource(subTitlesUri, subTitlesDataSource, MediaFormat.createTextFormat("", MimeTypes.APPLICATION_TTML, MediaFormat.NO_VALUE, -2L, null))
            // Cues are delivered on the main looper to the ExoTextRenderer, which passes them on
            // to its listeners.
            textTrackRenderer = TextTrackRenderer(subTitlesSampleSource, textRenderer, Looper.getMainLooper())
        }
    }

    companion object {
        private val BUFFER_SEGMENT_SIZE = 64 * 1024

        private val BUFFER_SEGMENT_COUNT = 256
    }
}
