/*
 * Adapts an ExoPlayer to the Decoder contract. Playback commands pass straight through, while
 * prepare picks a track renderer builder for the URL and waits for its asynchronous callback
 * before attaching renderers to the player. Each prepare installs a fresh cancellation gate, so a
 * later cancelPreparation stops only that attempt's renderers from being attached. The built
 * TrackRenderers are kept in a field read by getMediaType, getSubtitlesAvailability and
 * attachPlayer, which therefore need a completed build. Format changes become encoding metadata,
 * and live range updates feed the time-shift listener that getMediaProgress reads.
 */
package uk.co.quarator.smpan.playback.exo;

import com.google.android.exoplayer.ExoPlayer;

import uk.co.quarator.smpan.CanManageExoPlayer;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.monitoring.Clock;
import uk.co.quarator.smpan.playback.MyTimeShiftBufferDepthListener;
import uk.co.quarator.smpan.playback.abstraction.Decoder;
import uk.co.quarator.smpan.playback.abstraction.DecoderListener;
import uk.co.quarator.smpan.playback.abstraction.MediaEncodingMetadataListener;
import uk.co.quarator.smpan.playback.abstraction.SubtitlesAvailability;
import uk.co.quarator.smpan.playercontroller.ExoPlayerListener;
import uk.co.quarator.smpan.playercontroller.TrackRendererBuilder;
import uk.co.quarator.smpan.playercontroller.TrackRenderers;
import uk.co.quarator.smpan.playercontroller.media.MediaEncodingMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public final class ExoDecoder implements Decoder {

    private ExoPlayer exoPlayer;
    private TrackRenderers trackRenderers;
    private DecoderListener decoderListener;
    private CanManageExoPlayer canManageExoPlayer;

    private TrackRendererBuilderFactory trackRendererBuilderFactory;
    private YouCanCancelMe cancelMe;

    private MediaEncodingMetadataListener encodingMetadataListener;
    private MyTimeShiftBufferDepthListener timeShiftBufferDepthListener;

    public ExoDecoder(ExoPlayer exoPlayer,
                      TrackRendererBuilderFactory trackRendererBuilderFactory,
                      Clock clock,
                      CanManageExoPlayer canManageExoPlayer) {
        this.exoPlayer = exoPlayer;
        this.trackRendererBuilderFactory = trackRendererBuilderFactory;
        this.timeShiftBufferDepthListener = new MyTimeShiftBufferDepthListener(clock);
        this.canManageExoPlayer = canManageExoPlayer;
        // Replaced on each prepare, so cancelPreparation affects only the preparation in progress.
        cancelMe = new YouCanCancelMe();
    }

    @Override
    public void play() {
        exoPlayer.setPlayWhenReady(true);
    }

    @Override
    public void setDecoderListener(DecoderListener decoderListener) {
        this.decoderListener = decoderListener;
        // Each call registers another ExoPlayerListener without removing earlier ones, and earlier
        // listeners keep notifying the decoder listener they were built with.
        exoPlayer.addListener(new ExoPlayerListener(this.decoderListener));
    }

    @Override
    public void prepare(ResolvedContentUrl mediaContentUri) {
        // The same listener instance is handed to every build, so it is reset before the new one
        // starts.
        timeShiftBufferDepthListener.reset();
        // Captured as a final local so the callbacks below report to the gate of this prepare,
        // even after a later prepare replaces cancelMe.
        final YouCanCancelMe gate = new YouCanCancelMe();
        cancelMe = gate;

        TrackRendererBuilder trackRendererBuilder = trackRendererBuilderFactory.findTrackRendererBuilder(mediaContentUri);
        if(trackRendererBuilder == null) {
            // No builder accepts the URL, so the error goes straight to the decoder listener, if
            // one is set, and nothing is attached.
            cancelMe.onRenderersError("no track renderer builder");
        } else {
            trackRendererBuilder.buildRenderers(mediaContentUri, new TrackRendererBuilder.Callback() {
                @Override
                public void onRenderersBuilt(TrackRenderers builtRenderers) {
                    // Stored even when this preparation was cancelled; only attaching to the
                    // player is gated.
                    trackRenderers = builtRenderers;
                    gate.onRenderersBuilt(builtRenderers);
                }

                @Override
                public void onRenderersError(String errorMessage) {
                    gate.onRenderersError(errorMessage);
                }
            },
                    new TrackRendererBuilder.StreamInfoCallback() {
                        @Override
                        public void onStreamInfo(int width, int height, int bitrate) {
                            // Aspect ratio as a float; for example, 1280x720 gives about 1.78, and
                            // a zero height gives infinity or NaN rather than an exception.
                            float widthHeightRatio = (float) width / (float) height;
                            MediaEncodingMetadata event = new MediaEncodingMetadata(bitrate, widthHeightRatio);
                            // Called without a null check, so setMediaEncodingMetadataListener has
                            // to come before the first format change arrives.
                            encodingMetadataListener.onMediaEncodingMetadata(event);
                        }
                    },
                    timeShiftBufferDepthListener);
        }
    }

    @Override
    public void cancelPreparation() {
        // Only blocks attachment: the manifest load and build keep running, and errors are still
        // reported.
        cancelMe.cancel();
    }

    @Override
    public long getDuration() {
        return exoPlayer.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return exoPlayer.getCurrentPosition();
    }

    @Override
    public void seekTo(long position) {
        exoPlayer.seekTo(position);
    }

    @Override
    public void stop() {
        exoPlayer.stop();
    }

    @Override
    public void release() {
        exoPlayer.release();
    }

    @Override
    public SubtitlesAvailability getSubtitlesAvailability() {
        // Built from the latest renderers; before the first completed build this passes null to
        // the builder.
        return new ExoSubtitlesAvailabilityBuilder(this.trackRenderers).build();
    }

    @Override
    public void setMediaEncodingMetadataListener(MediaEncodingMetadataListener mediaEncodingMetadataListener) {
        this.encodingMetadataListener = mediaEncodingMetadataListener;
    }

    @Override
    public MediaMetadata.MediaType getMediaType() {
        // Throws until a build has completed, because trackRenderers is still null.
        return trackRenderers.getMediaType();
    }

    @Override
    public void attachPlayer() {
        // Passes the current renderers, which are null until a build has completed.
        canManageExoPlayer.setPlayer(this.exoPlayer, this.trackRenderers);
    }

    @Override
    public MediaProgress getMediaProgress() {
        return timeShiftBufferDepthListener.getMediaProgress(this);
    }

    @Override
    public void pause() {
        exoPlayer.setPlayWhenReady(false);
    }

    @Override
    public void detachPlayer() {
        // Goes through the manager rather than the player itself; release() is what releases
        // exoPlayer.
        canManageExoPlayer.release();
    }


    /**
     * Per-preparation gate: cancel blocks attaching the renderers but leaves error reporting on.
     * The flag is checked when the renderers arrive, so cancelling at any point before then takes
     * effect.
     */
    class YouCanCancelMe implements TrackRendererBuilder.Callback {
        private boolean active = true;

        @Override
        public void onRenderersBuilt(TrackRenderers builtRenderers) {
            if (active) {
                builtRenderers.attachTo(exoPlayer);
            }
        }

        @Override
        public void onRenderersError(String errorMessage) {
            if (decoderListener != null) {
                decoderListener.onPlaybackErrorMessage(errorMessage);
            }
        }

        public void cancel() {
            active = false;
        }
    }
}
