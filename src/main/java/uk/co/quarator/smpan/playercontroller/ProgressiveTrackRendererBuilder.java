/*
 * Builds ExoPlayer track renderers for progressive content URLs, meaning instances of
 * ProgressiveResolvedContentUrl. build creates one extractor sample source that feeds both the
 * video and the audio renderer, adds a TTML subtitle renderer when a subtitles URL is present, and
 * passes the set to the callback before it returns. Of the video renderer's events only size
 * changes are used; they are forwarded to the stream info callback. The textTrackRenderer field is
 * reset and then filled during each build and read at its end.
 */
package uk.co.quarator.smpan.playercontroller;

import android.content.Context;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecTrackRenderer;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.MediaFormat;
import com.google.android.exoplayer.SingleSampleSource;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.text.TextTrackRenderer;
import com.google.android.exoplayer.upstream.Allocator;
import com.google.android.exoplayer.upstream.DataSource;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;

import uk.co.quarator.httpclient.useragent.UserAgent;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.model.ProgressiveResolvedContentUrl;
import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.playback.TimeShiftBufferDepthListener;
import uk.co.quarator.smpan.subtitles.SMPTextRenderer;

public class ProgressiveTrackRendererBuilder implements TrackRendererBuilder {
    private final Context context;
    private final UserAgent userAgent;
    private TrackRenderer textTrackRenderer;

    public ProgressiveTrackRendererBuilder(Context context, UserAgent userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }

    @Override
    public boolean supports(ResolvedContentUrl resolvedContentUrl) {
        // isInstance is false for null, so a null URL is reported as unsupported.
        return ProgressiveResolvedContentUrl.class.isInstance(resolvedContentUrl);
    }

    @Override
    public void build(ResolvedContentUrl resolvedContentUrl, Callback callback, StreamInfoCallback streamInfoCallback, TimeShiftBufferDepthListener timeShiftBufferDepthListener) {
        // Hands out memory in 65536-byte segments for the extractor's buffer.
        Allocator allocator = new DefaultAllocator(65536);
        // DefaultUriDataSource chooses its reader from the URI scheme, so local as well as HTTP
        // URIs work; the user agent is sent on HTTP requests.
        DataSource dataSource = new DefaultUriDataSource(context, null, userAgent.toString());
        // The requested buffer size is 16777216 bytes, or 16 × 1024 × 1024 = 16 MiB, drawn from
        // the allocator above.
        ExtractorSampleSource sampleSource = new ExtractorSampleSource(Uri.parse(resolvedContentUrl.getUrl()), dataSource, allocator, 16777216);

        // Video frames are scaled to fit the surface, and renderer events are posted to the main
        // thread through a Handler on the main Looper.
        MediaCodecVideoTrackRenderer videoRenderer = new MediaCodecVideoTrackRenderer(context, sampleSource, MediaCodecSelector.DEFAULT, MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT, 0l, new Handler(Looper.getMainLooper()), new MediaCodecVideoTrackRenderer.EventListener() {
            @Override
            public void onDroppedFrames(int count, long elapsed) {
            }

            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                // Only width and height come from the video; the third argument is always -1 here.
                streamInfoCallback.onStreamInfo(width, height, -1);
            }

            @Override
            public void onDrawnToSurface(Surface surface) {
            }

            @Override
            public void onDecoderInitializationError(MediaCodecTrackRenderer.DecoderInitializationException e) {
            }

            @Override
            public void onCryptoError(MediaCodec.CryptoException e) {
            }

            @Override
            public void onDecoderInitialized(String decoderName, long initializedTimestamp, long initializationDuration) {
            }
        }, -1);

        // Shares the same sample source as the video renderer, so both tracks come from one
        // extracted stream; no event handler is given.
        MediaCodecAudioTrackRenderer audioRenderer = new MediaCodecAudioTrackRenderer(sampleSource, MediaCodecSelector.DEFAULT);

        TrackRenderers trackRenderers = new TrackRenderers(MediaMetadata.MediaType.VIDEO);
        // A new SMPTextRenderer is attached on every build, even when there are no subtitles and
        // so no text track renderer.
        SMPTextRenderer textRenderer = new SMPTextRenderer();
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        addTextRenderer(bandwidthMeter, textRenderer, resolvedContentUrl);
        trackRenderers.setSmpTextRenderer(textRenderer);

        // textTrackRenderer is null when the URL has no subtitles.
        callback.onBuilt(trackRenderers.withVideoRenderer(videoRenderer).withAudioRenderer(audioRenderer).withTextRenderer(textTrackRenderer));

    }

    private void addTextRenderer(DefaultBandwidthMeter bandwidthMeter, SMPTextRenderer textRenderer, ResolvedContentUrl resolvedContentUrl) {
        // Cleared first so a subtitle renderer from a previous build is never handed out for
        // content without subtitles.
        textTrackRenderer = null;
        // Both null and empty subtitle URLs skip the text track.
        if(resolvedContentUrl.getSubtitlesUrl() != null && !resolvedContentUrl.getSubtitlesUrl().equals("")) {
            Uri uri = Uri.parse(resolvedContentUrl.getSubtitlesUrl());
            // Subtitles are always fetched over HTTP, and the bandwidth meter observes those
            // transfers.
            DataSource dataSource = new DefaultHttpDataSource(userAgent.toString(), null, bandwidthMeter);
            // Declares the subtitle stream as a single TTML sample with MIME type
            // application/ttml+xml.
            SingleSampleSource sampleSource = new SingleSampleSource(uri, dataSource, MediaFormat.createTextFormat("", "application/ttml+xml", -1, -2L, null));
            // Decoded cues are delivered to textRenderer on the main Looper's thread.
            textTrackRenderer = new TextTrackRenderer(sampleSource, textRenderer, Looper.getMainLooper());
        }
    }


}
