/*
 * Builds ExoPlayer video, audio and subtitle renderers for DASH content. buildRenderers starts a
 * single asynchronous manifest load on the provided looper. DashManifestCallback then resolves the
 * clock offset first for live manifests with a UTC timing element, builds the renderers and hands
 * them to the caller's callback as one TrackRenderers bundle. Live streams read chunks through the
 * ManifestFetcher, so the manifest can be refreshed, while on-demand streams use the parsed
 * manifest alone. Video format changes go to the stream info callback, and live availability
 * windows go to the time-shift listener.
 */
package uk.co.quarator.smpan.playercontroller;

import android.content.Context;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer.DefaultLoadControl;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.MediaFormat;
import com.google.android.exoplayer.SingleSampleSource;
import com.google.android.exoplayer.TimeRange;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.chunk.ChunkSampleSource;
import com.google.android.exoplayer.chunk.ChunkSource;
import com.google.android.exoplayer.chunk.Format;
import com.google.android.exoplayer.chunk.FormatEvaluator;
import com.google.android.exoplayer.dash.DashChunkSource;
import com.google.android.exoplayer.dash.DefaultDashTrackSelector;
import com.google.android.exoplayer.dash.mpd.MediaPresentationDescription;
import com.google.android.exoplayer.dash.mpd.MediaPresentationDescriptionParser;
import com.google.android.exoplayer.dash.mpd.UtcTimingElement;
import com.google.android.exoplayer.dash.mpd.UtcTimingElementResolver;
import com.google.android.exoplayer.text.TextTrackRenderer;
import com.google.android.exoplayer.upstream.BandwidthMeter;
import com.google.android.exoplayer.upstream.DataSource;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.util.ManifestFetcher;

import java.io.IOException;

import uk.co.quarator.httpclient.useragent.UserAgent;
import uk.co.quarator.smpan.media.model.DashResolvedContentUrl;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.playback.TimeShiftBufferDepthListener;
import uk.co.quarator.smpan.playercontroller.media.TimeStamp;
import uk.co.quarator.smpan.subtitles.SMPTextRenderer;

public final class DashTrackRendererBuilder implements TrackRendererBuilder {

    private final Context context;
    private final UserAgent userAgent;
    private final LooperProvider looperProvider;
    /**
     * Holds only the most recent build's fetcher; each DashManifestCallback receives its own
     * reference.
     */
    private ManifestFetcher<MediaPresentationDescription> manifestFetcher;

    public DashTrackRendererBuilder(Context context, UserAgent userAgent, LooperProvider looperProvider) {
        this.context = context;
        this.userAgent = userAgent;
        this.looperProvider = looperProvider;
    }

    @Override
    public boolean canHandle(ResolvedContentUrl contentUrl) {
        // isInstance returns false for null, so a null URL is simply not handled.
        return DashResolvedContentUrl.class.isInstance(contentUrl);
    }

    @Override
    public final void buildRenderers(ResolvedContentUrl resolvedContentUrl, Callback trackRendererBuilderCallback,
                                     StreamInfoCallback streamInfoCallback,
                                     TimeShiftBufferDepthListener timeShiftBufferDepthListener) {
        // The user agent is sent with the manifest request; the null argument leaves the
        // content-type predicate unset.
        DefaultHttpDataSource source = new DefaultHttpDataSource(userAgent.toString(), null);
        MediaPresentationDescriptionParser parser = new MediaPresentationDescriptionParser();

        manifestFetcher = new ManifestFetcher<MediaPresentationDescription>(resolvedContentUrl.getUri(),
                source,
                parser);

        // Nothing is returned here; the renderers or an error arrive later through the caller's
        // Callback, on the provider's looper.
        manifestFetcher.singleLoad(looperProvider.getLooper(),
                new DashManifestCallback(context,
                        userAgent,
                        resolvedContentUrl.getSubtitleUrl(),
                        trackRendererBuilderCallback,
                        streamInfoCallback,
                        manifestFetcher,
                        timeShiftBufferDepthListener,
                        looperProvider));
    }

    /**
     * A new instance is created for each build, so every build starts with null renderers and a
     * zero utcTimestamp.
     */
    public static class DashManifestCallback implements ManifestFetcher.ManifestCallback<MediaPresentationDescription> {
        /**
         * Allocator unit of 64 KiB; the buffer sizes below are multiples of it.
         */
        private static final int BUFFER_SEGMENT_SIZE = 65536;
        /**
         * Video buffer: 200 x 65536 = 13,107,200 bytes (12.5 MiB).
         */
        private static final int VIDEO_BUFFER_SEGMENTS = 200;
        /**
         * Audio buffer: 60 x 65536 = 3,932,160 bytes (3.75 MiB).
         */
        private static final int AUDIO_BUFFER_SEGMENTS = 60;

        /**
         * Written by the timing callback before completeBuild runs, and read when the live chunk
         * sources are created.
         */
        public long utcTimestamp;
        private final Context context;
        private final StreamInfoCallback streamInfoCallback;
        private UserAgent userAgent;
        private String subtitleUrl;
        private Callback trackRendererCallback;
        private ManifestFetcher<MediaPresentationDescription> manifestFetcher;
        private TimeShiftBufferDepthListener timeShiftBufferDepthListener;
        private LooperProvider looperProvider;
        /**
         * Created in completeBuild and used both as the text renderer's cue output and as the
         * bundle's text renderer.
         */
        private SMPTextRenderer subtitleRenderer;
        private MediaCodecAudioTrackRenderer audioRenderer;
        private MediaCodecVideoTrackRenderer videoRenderer;
        private TrackRenderer textRenderer;

        @Override
        public void onSingleManifest(MediaPresentationDescription manifest) {
            onManifestLoaded(manifest);
        }

        public DashManifestCallback(Context context,
                                    UserAgent userAgent,
                                    String subtitleUrl, Callback trackRendererBuilderCallback,
                                    StreamInfoCallback streamInfoCallback,
                                    ManifestFetcher<MediaPresentationDescription> manifestFetcher,
                                    TimeShiftBufferDepthListener timeShiftBufferDepthListener, LooperProvider looperProvider) {
            this.context = context;
            this.userAgent = userAgent;
            this.subtitleUrl = subtitleUrl;
            this.trackRendererCallback = trackRendererBuilderCallback;
            this.streamInfoCallback = streamInfoCallback;
            this.manifestFetcher = manifestFetcher;
            this.timeShiftBufferDepthListener = timeShiftBufferDepthListener;
            this.looperProvider = looperProvider;
        }

        public void onManifestLoaded(final MediaPresentationDescription mediaPresentationDescription) {

            UtcTimingElement timingElement = mediaPresentationDescription.utcTiming;
            // Only dynamic manifests carrying a UtcTiming element are resolved. Tracks are built
            // once resolution completes, so the resolved offset reaches the chunk sources. On a
            // resolution error they get 0.
            if (mediaPresentationDescription.dynamic && timingElement != null) {
                DefaultUriDataSource utcUriDataSource = new DefaultUriDataSource(context, userAgent.toString());
                UtcTimingElementResolver.UtcTimingCallback utcTimingCallback = new UtcTimingElementResolver.UtcTimingCallback() {
                    @Override
                    public void onTimestampResolved(UtcTimingElement utcTiming, long elapsedRealtimeOffset) {
                        // Stored before completeBuild, because the video and audio builders read
                        // this field when they create live chunk sources.
                        utcTimestamp = elapsedRealtimeOffset;
                        completeBuild(mediaPresentationDescription);
                    }

                    @Override
                    public void onTimestampError(UtcTimingElement utcTiming, IOException e) {
                        completeBuild(mediaPresentationDescription);
                    }
                };
                // The manifest load completion time anchors the offset. The callbacks arrive
                // later, which is why this method returns instead of falling through to
                // completeBuild.
                UtcTimingElementResolver.resolveTimingElement(utcUriDataSource,
                        timingElement,
                        manifestFetcher.getManifestLoadCompleteTimestamp(),
                        utcTimingCallback);
                return;
            }

            completeBuild(mediaPresentationDescription);
        }

        private void completeBuild(MediaPresentationDescription mediaPresentationDescription) {
            // Must exist before buildTracks, because buildTextRenderer passes it to the
            // TextTrackRenderer.
            subtitleRenderer = new SMPTextRenderer();
            buildTracks(mediaPresentationDescription);
            // A dynamic manifest is labelled LIVE and a static one ON_DEMAND.
            TrackRenderers renders = new TrackRenderers(mediaPresentationDescription.dynamic ? MediaMetadata.MediaType.LIVE : MediaMetadata.MediaType.ON_DEMAND);
            renders.setTextRenderer(subtitleRenderer);
            // Video is null when the manifest has no video adaptation set, and text is null
            // without a subtitle URL.
            trackRendererCallback.onRenderersBuilt(renders.withVideo(videoRenderer).withAudio(audioRenderer).withText(textRenderer));
        }

        @Override
        public void onSingleManifestError(IOException e) {
            // A failed manifest load builds no renderers; only the exception message is passed on.
            trackRendererCallback.onRenderersError(e.getMessage());
        }

        private void buildTracks(MediaPresentationDescription mediaPresentationDescription) {
            buildVideoRenderer(mediaPresentationDescription);
            buildAudioRenderer(mediaPresentationDescription);
            buildTextRenderer();
        }

        private void buildVideoRenderer(MediaPresentationDescription mediaPresentationDescription) {
            int periodIndex = 0;
            // adaptation set type 0 is video
            int videoIndex = mediaPresentationDescription.getPeriod(periodIndex).getAdaptationSetIndex(0);
            ChunkSource videoChunkSource;
            // getAdaptationSetIndex returns -1 when the first period lacks a video set, and in
            // that case no video renderer is built.
            if (videoIndex > -1) {
                // Shared by the HTTP source, which measures throughput, and by the adaptive
                // evaluator, which picks formats from that estimate.
                BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

                if (mediaPresentationDescription.dynamic) {
                    // Live: follows the ManifestFetcher with 45000 ms of live edge latency,
                    // applies utcTimestamp as the elapsed realtime offset and starts at the live
                    // edge; range events are posted on the looper's handler with source id 0.
                    videoChunkSource = new DashChunkSource(manifestFetcher,
                            DefaultDashTrackSelector.newVideoInstance(null, false, false),
                            new DefaultHttpDataSource(userAgent.toString(), null, bandwidthMeter),
                            new FormatEvaluator.AdaptiveEvaluator(bandwidthMeter),
                            45000L, utcTimestamp, true, new Handler(looperProvider.getLooper()),

                            new DashChunkSource.EventListener() {
                                @Override
                                public void onAvailableRangeChanged(int i, TimeRange timeRange) {

                                    // Index 0 is the earliest and index 1 the latest available
                                    // position, both in milliseconds; passing null lets the range
                                    // allocate the array.
                                    TimeStamp startTime = TimeStamp.of(timeRange.getCurrentBoundsMs(null)[0]);
                                    TimeStamp endTime = TimeStamp.of(timeRange.getCurrentBoundsMs(null)[1]);

                                    timeShiftBufferDepthListener.onAvailableRange(startTime, endTime);
                                }
                            }, 0);
                } else {
                    // On demand: chunks come from the already parsed manifest, with no refresh and
                    // no event listener.
                    videoChunkSource = new DashChunkSource(mediaPresentationDescription,
                            DefaultDashTrackSelector.newVideoInstance(null, false, false),
                            new DefaultHttpDataSource(userAgent.toString(), null, bandwidthMeter), new FormatEvaluator.AdaptiveEvaluator(bandwidthMeter));
                }
                // The trailing -1 and 4 are the event source id and the minimum loadable retry
                // count.
                ChunkSampleSource videoSampleSource = new ChunkSampleSource(videoChunkSource,
                        new DefaultLoadControl(new DefaultAllocator(BUFFER_SEGMENT_SIZE)),
                        VIDEO_BUFFER_SEGMENTS * BUFFER_SEGMENT_SIZE, new Handler(looperProvider.getLooper()),
                        new ChunkSampleSource.EventListener() {
                            @Override
                            public void onLoadStarted(int sourceId, long length, int type, int trigger, Format format, long mediaStartTimeMs, long mediaEndTimeMs) {
                                // do nothing
                            }

                            @Override
                            public void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, Format format, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs) {
                                // do nothing
                            }

                            @Override
                            public void onLoadCanceled(int sourceId, long bytesLoaded) {
                                // do nothing
                            }

                            @Override
                            public void onLoadError(int sourceId, IOException e) {
                                // do nothing
                            }

                            @Override
                            public void onUpstreamDiscarded(int sourceId, long mediaStartTimeMs, long mediaEndTimeMs) {
                                // do nothing
                            }

                            @Override
                            public void onDownstreamFormatChanged(int sourceId, Format format, int trigger, long positionUs) {
                                // Only format switches are passed on; the width, height and
                                // bitrate become encoding metadata in the decoder.
                                streamInfoCallback.onStreamInfo(format.width, format.height, format.bitrate);
                            }
                        }, -1, 4);
                // Passed as the allowed joining time in milliseconds.
                int syncTimePermittedBeforeBufferingInMilliseconds = 1000;
                videoRenderer = new MediaCodecVideoTrackRenderer(
                        context,
                        videoSampleSource,
                        MediaCodecSelector.DEFAULT,
                        MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT, syncTimePermittedBeforeBufferingInMilliseconds);
            }
        }

        private void buildAudioRenderer(MediaPresentationDescription mediaPresentationDescription) {
            ChunkSource audioChunkSource;
            BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            if (mediaPresentationDescription.dynamic) {
                // Same live settings as video but without a handler or listener, so only the video
                // source reports available ranges.
                audioChunkSource = new DashChunkSource(manifestFetcher,
                        DefaultDashTrackSelector.newAudioInstance(),
                        new DefaultHttpDataSource(userAgent.toString(), null, bandwidthMeter),
                        new FormatEvaluator.AdaptiveEvaluator(bandwidthMeter),
                        45000L, utcTimestamp, true, null, null, 0);
            } else {
                audioChunkSource = new DashChunkSource(mediaPresentationDescription,
                        DefaultDashTrackSelector.newAudioInstance(),
                        new DefaultHttpDataSource(userAgent.toString(), null, bandwidthMeter), new FormatEvaluator.AdaptiveEvaluator(bandwidthMeter));
            }
            ChunkSampleSource audioSampleSource = new ChunkSampleSource(audioChunkSource,
                    new DefaultLoadControl(new DefaultAllocator(BUFFER_SEGMENT_SIZE)),
                    AUDIO_BUFFER_SEGMENTS * BUFFER_SEGMENT_SIZE);
            audioRenderer = new MediaCodecAudioTrackRenderer(audioSampleSource, MediaCodecSelector.DEFAULT);
        }

        private void buildTextRenderer() {
            // With no subtitle URL, textRenderer stays null and the bundle carries no text track.
            if (subtitleUrl == null || subtitleUrl.equals("")) return;

            Uri textUri = Uri.parse(subtitleUrl);
            BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

            DataSource textDataSource = new DefaultHttpDataSource(userAgent.toString(), null, bandwidthMeter);
            // The subtitle file is loaded as one TTML sample rather than in chunks.
            SingleSampleSource textSampleSource = new SingleSampleSource(textUri,
                    textDataSource, MediaFormat.createTextFormat("",
                    "application/ttml+xml", -1, -2L, null));

            // Decoded cues are delivered to subtitleRenderer on the provider's looper.
            textRenderer = new TextTrackRenderer(textSampleSource, subtitleRenderer, looperProvider.getLooper());
        }
    }
}
