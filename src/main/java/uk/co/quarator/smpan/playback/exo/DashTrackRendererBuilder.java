/*
 * Builds the ExoPlayer video, audio and subtitle renderers for a DASH stream. load fetches the
 * manifest once on the provided looper and passes the result to the nested callback. For a live
 * (dynamic) manifest that has a UTC timing element, the callback first resolves the clock offset;
 * otherwise it builds straight away. The renderers are built in the order video, audio, subtitles
 * and handed over together through the builder callback, which also receives any manifest load
 * failure. Live chunk sources read from the manifest fetcher, while on-demand ones read the fixed
 * manifest, and bitrate and available-range events are relayed to the supplied listeners.
 */
package uk.co.quarator.smpan.playback.exo;

import android.content.Context;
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
import com.google.android.exoplayer.chunk.Format;
import com.google.android.exoplayer.chunk.FormatEvaluator;
import com.google.android.exoplayer.dash.DashChunkSource;
import com.google.android.exoplayer.dash.DefaultDashTrackSelector;
import com.google.android.exoplayer.dash.mpd.MediaPresentationDescription;
import com.google.android.exoplayer.dash.mpd.UtcTimingElement;
import com.google.android.exoplayer.dash.mpd.UtcTimingElementResolver;
import com.google.android.exoplayer.text.TextTrackRenderer;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.util.ManifestFetcher;

import java.io.IOException;

import uk.co.quarator.httpclient.useragent.UserAgent;
import uk.co.quarator.smpan.DecoderMediaBitrate;
import uk.co.quarator.smpan.DecoderResolvedContentUrl;
import uk.co.quarator.smpan.annotation.SMPKeep;
import uk.co.quarator.smpan.annotation.SMPUnpublished;
import uk.co.quarator.smpan.media.model.DecoderDashResolvedContentUrl;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.monitoring.MonitoringMediaPresentationDescriptionParser;
import uk.co.quarator.smpan.playback.TimeShiftBufferDepthListener;
import uk.co.quarator.smpan.playercontroller.exo.TrackRendererBuilder;
import uk.co.quarator.smpan.playercontroller.exo.TrackRenderers;
import uk.co.quarator.smpan.playercontroller.media.TimeStamp;

@SMPUnpublished
@SMPKeep
public final class DashTrackRendererBuilder implements TrackRendererBuilder {

    /**
     * Video and audio sample sources each ask for 200 segments of 64 KiB, which is 200 × 65,536 =
     * 13,107,200 bytes of buffer contribution.
     */
    private static final int VIDEO_BUFFER_SEGMENTS = 200;
    private static final int AUDIO_BUFFER_SEGMENTS = 200;
    private static final int BUFFER_SEGMENT_SIZE = 64 * 1024;
    /**
     * Passed to live chunk sources as the live edge latency in milliseconds, which is 45 s.
     */
    private static final int LIVE_EDGE_LATENCY_MS = 45000;

    private final Context context;
    /**
     * Replaced on every load call, and the same instance is given to that call's manifest callback
     * so that live chunk sources can refresh from it.
     */
    private ManifestFetcher<MediaPresentationDescription> manifestFetcher;
    private final UserAgent userAgent;
    private final LooperProvider looperProvider;

    /**
     * Receives the single manifest result, optionally resolves server time, and then builds the
     * renderers. The renderers stay in fields until they are passed to
     * trackRendererBuilderCallback.
     */
    @SMPKeep
    public static class DashManifestCallback implements ManifestFetcher.ManifestCallback<MediaPresentationDescription> {

        private final VideoStreamInfoCallback videoStreamInfoCallback;
        private final AudioStreamInfoCallback audioStreamInfoCallback;
        /**
         * The clock offset taken from UTC timing resolution. It stays 0 for on-demand manifests,
         * for manifests with no timing element, and when resolution fails. It must be set before
         * buildRenderers, because the live chunk sources read it.
         */
        public long elapsedRealtimeOffset = 0;
        private ManifestFetcher<MediaPresentationDescription> manifestFetcher;
        private MediaCodecVideoTrackRenderer videoRenderer;
        private MediaCodecAudioTrackRenderer audioRenderer;
        private TrackRenderer subTitleRenderer;
        private UserAgent userAgent;
        private String subtitleUrl;
        private ExoTextRenderer subtitleTextListener;
        private final Context context;
        private Callback trackRendererBuilderCallback;
        private TimeShiftBufferDepthListener timeShiftBufferDepthListener;
        private LooperProvider looperProvider;

        public DashManifestCallback(Context context, UserAgent userAgent, String subtitleUrl,
                                    Callback trackRendererBuilderCallback,
                                    VideoStreamInfoCallback videoStreamInfoCallback,
                                    AudioStreamInfoCallback audioStreamInfoCallback,
                                    ManifestFetcher<MediaPresentationDescription> manifestFetcher,
                                    TimeShiftBufferDepthListener timeShiftBufferDepthListener,
                                    LooperProvider looperProvider) {
            this.context = context;
            this.userAgent = userAgent;
            this.subtitleUrl = subtitleUrl;
            this.trackRendererBuilderCallback = trackRendererBuilderCallback;
            this.videoStreamInfoCallback = videoStreamInfoCallback;
            this.audioStreamInfoCallback = audioStreamInfoCallback;
            this.manifestFetcher = manifestFetcher;
            this.timeShiftBufferDepthListener = timeShiftBufferDepthListener;
            this.looperProvider = looperProvider;
        }

        /**
         * Passed to every chunk sample source as the minimum number of retries for a failing load.
         */
        public static final int MIN_LOADABLE_RETRY_COUNT = 4;

        /**
         * Creates the audio renderer. Each call makes its own bandwidth meter, which is shared by
         * that source's HTTP data source and its adaptive format evaluator.
         */
        private void buildAudioTrackRenderer(MediaPresentationDescription manifest) {
            DefaultDashTrackSelector trackSelector = DefaultDashTrackSelector.newAudioInstance();

            DashChunkSource chunkSource;
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            // Only the live audio source reports available-range changes, so the time-shift window
            // comes from audio alone.
            if (manifest.dynamic) {
                chunkSource = new DashChunkSource(
                        manifestFetcher,
                        trackSelector,
                        new DefaultHttpDataSource(userAgent.toString(), null, bandwidthMeter),
                        new FormatEvaluator.AdaptiveEvaluator(bandwidthMeter),
                                LIVE_EDGE_LATENCY_MS,
                        elapsedRealtimeOffset,
                        true,
                        new Handler(looperProvider.getLooper()),
                        new DashChunkSource.EventListener() {
                            @Override
                            public void onAvailableRangeChanged(int trackIndex, TimeRange availableRange) {
                                // The current bounds are a start and end pair in milliseconds,
                                // each converted with TimeStamp.fromMilliseconds and reported as
                                // the window start and end.
                                TimeStamp startSeconds = TimeStamp.fromMilliseconds(availableRange.getCurrentBoundsMs(null)[0]);
                                TimeStamp endSeconds = TimeStamp.fromMilliseconds(availableRange.getCurrentBoundsMs(null)[1]);

                                timeShiftBufferDepthListener.timeShiftBufferDepth(startSeconds, endSeconds);
                            }
                        },
                        0);
            } else {
                chunkSource = new DashChunkSource(manifest,
                        trackSelector,
                        new DefaultHttpDataSource(userAgent.toString(), null, bandwidthMeter),
                        new FormatEvaluator.AdaptiveEvaluator(bandwidthMeter));
            }


            int bufferSize = AUDIO_BUFFER_SEGMENTS * BUFFER_SEGMENT_SIZE;
            // Each renderer gets its own load control, and its allocator hands out blocks of the
            // 64 KiB segment size.
            DefaultLoadControl lc = new DefaultLoadControl(new DefaultAllocator(BUFFER_SEGMENT_SIZE));

            // The listener ignores every event except a format change. It is passed -1 as this
            // source's event id and MIN_LOADABLE_RETRY_COUNT as the retry minimum.
            ChunkSampleSource sampleSource = new ChunkSampleSource(chunkSource,
                    lc,
                    bufferSize,
                    new Handler(looperProvider.getLooper()), new ChunkSampleSource.EventListener() {
                @Override
                public void onLoadStarted(int sourceId, long length, int type, int trigger, Format format, long mediaStartTimeMs, long mediaEndTimeMs) {

                }

                @Override
                public void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, Format format, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs) {

                }

                @Override
                public void onLoadCanceled(int sourceId, long bytesLoaded) {

                }

                @Override
                public void onLoadError(int sourceId, IOException e) {

                }

                @Override
                public void onUpstreamDiscarded(int sourceId, long mediaStartTimeMs, long mediaEndTimeMs) {

                }

                @Override
                public void onDownstreamFormatChanged(int sourceId, Format format, int trigger, long mediaTimeMs) {
                    // Format bitrate in bits per second is divided by 1000 with integer division,
                    // so 128,000 becomes 128 and 999 becomes 0.
                    DecoderMediaBitrate bitrate = new DecoderMediaBitrate(format.bitrate / 1000);
                    audioStreamInfoCallback.audioInfo(bitrate);
                }
            }, -1, MIN_LOADABLE_RETRY_COUNT);

            audioRenderer = new MediaCodecAudioTrackRenderer(sampleSource, MediaCodecSelector.DEFAULT);
        }

        /**
         * The order matters: subtitleTextListener must exist before buildSubTitleTrackRenderer
         * hands it to the text renderer, and elapsedRealtimeOffset must already be final because
         * both chunk-source builders read it.
         */
        private void buildRenderers(MediaPresentationDescription manifest) {
            subtitleTextListener = new ExoTextRenderer();

            buildVideoTrackRenderer(manifest);
            buildAudioTrackRenderer(manifest);
            buildSubTitleTrackRenderer();

            // Live (dynamic) manifests are labelled SIMULCAST and all others ONDEMAND.
            MediaMetadata.MediaType mediaType = manifest.dynamic
                    ? MediaMetadata.MediaType.SIMULCAST
                    : MediaMetadata.MediaType.ONDEMAND;
            TrackRenderers trackRenderers = new TrackRenderers(mediaType);

            // The subtitle source is attached even when no subtitle renderer is built.
            trackRenderers.setExoSubtitlesSource(subtitleTextListener);

            // The audio renderer is always present, but the video renderer is null when no
            // matching adaptation set exists and the text renderer is null when there is no
            // subtitle URL.
            trackRendererBuilderCallback.success(trackRenderers.setVideoRenderer(videoRenderer).setAudioRenderer(audioRenderer).setTextRenderer(subTitleRenderer));
        }

        private void buildSubTitleTrackRenderer() {
            // A null or empty URL skips subtitles and leaves subTitleRenderer null.
            if (subtitleUrl == null || subtitleUrl.equals("")) {
                return;
            }

            Uri url = Uri.parse(subtitleUrl);

            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

            DefaultHttpDataSource dataSource = new DefaultHttpDataSource(userAgent.toString(), null, bandwidthMeter);
            // The whole subtitle document is loaded as one sample from the URL and labelled with
            // the TTML MIME type.
            SingleSampleSource sampleSource = new SingleSampleSource(url,dataSource, MediaFormat.createTextFormat("", "application/ttml+xml", -1, -2L, null));
            // Parsed cues go to subtitleTextListener on the provider's looper.
            subTitleRenderer = new TextTrackRenderer(sampleSource,subtitleTextListener,looperProvider.getLooper());
        }

        private void buildVideoTrackRenderer(MediaPresentationDescription manifest) {

            // Only the first period is examined, and an index of -1 means no matching adaptation
            // set, in which case videoRenderer stays null.
            int mainAdaptationSetIndex = manifest.getPeriod(0).getAdaptationSetIndex(0);

            //If stream has a video stream
            if(mainAdaptationSetIndex > -1) {
                DashChunkSource chunkSource;
                DefaultDashTrackSelector trackSelector = DefaultDashTrackSelector.newVideoInstance(null, false, false);

                DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

                // The live/on-demand split is the same as for audio, but the live video source
                // gets no event handler or listener.
                if (manifest.dynamic) {
                    chunkSource = new DashChunkSource(
                            manifestFetcher,
                            trackSelector,
                            new DefaultHttpDataSource(userAgent.toString(), null, bandwidthMeter),
                            new FormatEvaluator.AdaptiveEvaluator(bandwidthMeter),
                            LIVE_EDGE_LATENCY_MS,
                            elapsedRealtimeOffset,
                            true,
                            null,
                            null,
                            0
                    );
                } else {
                    chunkSource = new DashChunkSource(manifest,
                            trackSelector,
                            new DefaultHttpDataSource(userAgent.toString(), null, bandwidthMeter),
                            new FormatEvaluator.AdaptiveEvaluator(bandwidthMeter));
                }

                // The buffer size is the same 13,107,200 bytes as for audio.
                int bufferSize = VIDEO_BUFFER_SEGMENTS * BUFFER_SEGMENT_SIZE;
                DefaultLoadControl lc = new DefaultLoadControl(new DefaultAllocator(BUFFER_SEGMENT_SIZE));
                ChunkSampleSource sampleSource = new ChunkSampleSource(chunkSource,
                        lc,
                        bufferSize,
                        new Handler(looperProvider.getLooper()), new ChunkSampleSource.EventListener() {
                    @Override
                    public void onLoadStarted(int sourceId, long length, int type, int trigger, Format format, long mediaStartTimeMs, long mediaEndTimeMs) {

                    }

                    @Override
                    public void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, Format format, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs) {

                    }

                    @Override
                    public void onLoadCanceled(int sourceId, long bytesLoaded) {

                    }

                    @Override
                    public void onLoadError(int sourceId, IOException e) {

                    }

                    @Override
                    public void onUpstreamDiscarded(int sourceId, long mediaStartTimeMs, long mediaEndTimeMs) {

                    }

                    @Override
                    public void onDownstreamFormatChanged(int sourceId, Format format, int trigger, long mediaTimeMs) {
                        DecoderMediaBitrate bitrate = new DecoderMediaBitrate(format.bitrate / 1000);
                        // Width and height come from the new format, and the bitrate is scaled the
                        // same way as for audio.
                        videoStreamInfoCallback.videoInfo(format.width, format.height, bitrate);
                    }
                }, -1, MIN_LOADABLE_RETRY_COUNT);

                videoRenderer = new MediaCodecVideoTrackRenderer(context,
                        sampleSource,
                        MediaCodecSelector.DEFAULT,
                        1,
                        1000);
            }
        }


        @Override
        public void onSingleManifestError(IOException e) {
            // The exception message, which may be null, is the only failure detail passed on.
            trackRendererBuilderCallback.failure(e.getMessage());
        }

        @Override
        public void onSingleManifest(MediaPresentationDescription manifest) {
            // Renderers are built once on each path: after the offset resolves, after a resolution
            // error with the offset left at 0, or immediately for on-demand or untimed manifests.
            if (manifest.dynamic && manifest.utcTiming != null) {
                // The fetcher's manifest load completion timestamp is the reference point for
                // working out the offset.
                UtcTimingElementResolver.resolveTimingElement(new DefaultUriDataSource(context, userAgent.toString()), manifest.utcTiming, manifestFetcher.getManifestLoadCompleteTimestamp(), new UtcTimingElementResolver.UtcTimingCallback() {
                    @Override
                    public void onTimestampResolved(UtcTimingElement utcTiming, long elapsedRealtimeOffset) {
                        DashManifestCallback.this.elapsedRealtimeOffset = elapsedRealtimeOffset;
                        buildRenderers(manifest);
                    }

                    @Override
                    public void onTimestampError(UtcTimingElement utcTiming, IOException e) {
                        buildRenderers(manifest);
                    }
                });
            } else {
                buildRenderers(manifest);
            }
        }
    }

    /**
     * Constructs a new instance.
     *
     * @param context The context.
     * @param userAgent   user agent to send with request.
     * @param looperProvider The looper provider for the decoder
     */
    public DashTrackRendererBuilder(Context context, UserAgent userAgent, LooperProvider looperProvider) {
        this.context = context;
        this.userAgent = userAgent;
        this.looperProvider = looperProvider;
    }

    @Override
    public final void load(DecoderResolvedContentUrl contentUrl, Callback trackRendererBuilderCallback, VideoStreamInfoCallback videoStreamInfoCallback, AudioStreamInfoCallback audioStreamInfoCallback, TimeShiftBufferDepthListener timeShiftBufferDepthListener) {
        // A fresh fetcher is created for each call, and it overwrites the field while an earlier
        // callback keeps its own reference.
        manifestFetcher = new ManifestFetcher<>(contentUrl.contentUrl(),
                new DefaultHttpDataSource(userAgent.toString(), null),
                new MonitoringMediaPresentationDescriptionParser());

        // Fetches the manifest once on the provider's looper and sends the result to a new
        // callback that carries every listener for this load.
        manifestFetcher.singleLoad(looperProvider.getLooper(), new DashManifestCallback(context, userAgent, contentUrl.subTitleUrl(), trackRendererBuilderCallback, videoStreamInfoCallback, audioStreamInfoCallback, manifestFetcher, timeShiftBufferDepthListener,looperProvider));
    }

    @Override
    public boolean supportsContentUrl(DecoderResolvedContentUrl resolvedContentUrl) {
        // Returns true only for DASH resolved URLs, including subclasses, and false for null.
        return DecoderDashResolvedContentUrl.class.isInstance(resolvedContentUrl);
    }

}
