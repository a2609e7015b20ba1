/*
 * Adapts an ExoPlayer to the Decoder interface. loadFromUri picks a TrackRendererBuilder for the
 * URL and hands it a cancellable callback. On success the callback stores the TrackRenderers,
 * subscribes this decoder to subtitle cues and prepares the player unless the load was cancelled.
 * Surface, volume, subtitle availability and simulcast progress all go through the stored
 * TrackRenderers, so they depend on an earlier successful load. Cues are drawn into a view created
 * when a subtitles holder is attached.
 */
package uk.co.quarator.smpan;

import android.view.Surface;
import android.view.ViewGroup;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.text.Cue;

import java.util.List;

import uk.co.quarator.smpan.annotation.SMPUnpublished;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.monitoring.Clock;
import uk.co.quarator.smpan.playback.MyTimeShiftBufferDepthListener;
import uk.co.quarator.smpan.playback.exo.ExoPlayerListener;
import uk.co.quarator.smpan.playback.exo.ExoSubtitlesAvailabilityBuilder;
import uk.co.quarator.smpan.playercontroller.exo.TrackRendererBuilder;
import uk.co.quarator.smpan.playercontroller.exo.TrackRenderers;
import uk.co.quarator.smpan.ui.subtitle.exo.ExoSubtitlesSource;
import uk.co.quarator.smpan.ui.subtitle.exo.ExoSubtitlesView;
import uk.co.quarator.smpan.ui.subtitle.exo.ExoSubtitlesViewFactory;

@SMPUnpublished
public final class ExoDecoder implements Decoder, ExoSubtitlesSource.ExoSubtitlesListener {

    private final TrackRendererBuilderDirectory trackRendererBuilderDirectory;
    /**
     * Built once in the constructor and reset at each load. It is passed to every builder and, for
     * simulcast media, turns the playhead into media progress.
     */
    private final MyTimeShiftBufferDepthListener timeShiftBufferDepthListener;
    private ExoPlayer exoPlayer;
    /**
     * Null until the first successful load. setVolume, getMediaProgress and release check for
     * null, but attachSurface calls it directly, so a surface must be attached only after a load
     * succeeds.
     */
    private TrackRenderers trackRenderers;
    private ViewGroup subtitlesHolder;
    private DecoderListener decoderListener;
    private MediaEncodingMetadataListener mediaEncodingMetadataListener;
    private CancellableTrackRendererBuilderCallback cancellableTrackRendererBuilderCallback;

    private final ExoSubtitlesViewFactory subtitlesViewFactory;
    private ExoSubtitlesView exoSubtitlesView;

    public ExoDecoder(ExoPlayer exoPlayer,
                      TrackRendererBuilderDirectory trackRendererBuilderDirectory,
                      Clock clock,
                      Configuration configuration, ExoSubtitlesViewFactory subtitlesViewFactory) {
        this.exoPlayer = exoPlayer;
        this.trackRendererBuilderDirectory = trackRendererBuilderDirectory;
        timeShiftBufferDepthListener = new MyTimeShiftBufferDepthListener(clock, configuration);
        this.subtitlesViewFactory = subtitlesViewFactory;
        // Each load replaces this callback with a fresh one, so a cancelLoad only affects the load
        // that was in progress.
        cancellableTrackRendererBuilderCallback = new CancellableTrackRendererBuilderCallback();
    }

    @Override
    public void addDecoderListener(DecoderListener listener) {
        // Only the latest listener is kept for load failures, yet each call also registers another
        // ExoPlayerListener on the player, so earlier ones keep receiving player events.
        decoderListener = listener;
        exoPlayer.addListener(new ExoPlayerListener(listener));
    }

    @Override
    public void addLoadingErrorListener(LoadingErrorListener listener) {
        ExoDecoderBridge.addLoadingErrorListener(this, listener);
    }

    @Override
    public void addMediaEncodingMetadataListener(MediaEncodingMetadataListener listener) {
        this.mediaEncodingMetadataListener = listener;
    }

    @Override
    public void attachSubtitlesToHolder(ViewGroup subtitlesHolder) {
        this.subtitlesHolder = subtitlesHolder;
        // Each attach creates a new view. removeAllViews clears the holder first, so it ends up
        // holding only that view.
        if (subtitlesHolder != null) {
            exoSubtitlesView = subtitlesViewFactory.createView(subtitlesHolder.getContext());
            this.subtitlesHolder.removeAllViews();
            this.subtitlesHolder.addView(exoSubtitlesView);

        }
    }

    @Override
    public void attachSurface(Surface mediaSurface) {
        // The surface goes to the video renderer first, and then the refresh step runs on the same
        // player.
        trackRenderers.sendMessageToVideoTrackRenderer(mediaSurface, exoPlayer);
        trackRenderers.applySurfaceRefreshPatch(exoPlayer);
    }

    @Override
    public void cancelLoad() {
        // Marks only the current load's callback. Renderers that arrive afterwards are still
        // stored, but the player is not prepared.
        cancellableTrackRendererBuilderCallback.cancel();
    }

    @Override
    public void detachSubtitlesFromHolder() {
        if (subtitlesHolder != null) {
            subtitlesHolder.removeAllViews();
        }
        // With the view cleared, subtitles() drops incoming cues until a holder is attached again.
        exoSubtitlesView = null;
        subtitlesHolder = null;
    }

    @Override
    public void detachSurface() {
        // Detaching is done by sending a null surface to the video renderer.
        attachSurface(null);
    }

    @Override
    public SubtitlesAvailability getSubtitlesAvailability() {
        return new ExoSubtitlesAvailabilityBuilder(trackRenderers).build();
    }

    @Override
    public DecoderMediaProgress getMediaProgress() {
        // Simulcast progress comes from the time-shift buffer listener. Any other media type, or
        // no renderers yet, uses a fixed window from 0 to the player duration.
        if ((null != trackRenderers) && (trackRenderers.mediaType() == MediaMetadata.MediaType.SIMULCAST)) {
            DecoderMediaPlayhead playhead = DecoderMediaPlayhead.fromMilliseconds(exoPlayer.getCurrentPosition());
            return timeShiftBufferDepthListener.getMediaProgress(playhead);
        } else {
            // For example, duration 600000 ms and position 120000 ms give start 0, playhead 120000
            // and end 600000.
            DecoderMediaEndTime endTime = DecoderMediaEndTime.fromMilliseconds(exoPlayer.getDuration());
            DecoderMediaStartTime startTime = DecoderMediaStartTime.fromMilliseconds(0L);
            return new DecoderMediaProgress(startTime, DecoderMediaPlayhead.fromMilliseconds(exoPlayer.getCurrentPosition()), endTime, false);
        }
    }

    @Override
    public void loadFromUri(DecoderResolvedContentUrl contentUrl) {
        // The buffer listener is reset before a new callback is made, so depth values from the
        // previous stream do not carry into this one.
        timeShiftBufferDepthListener.reset();
        cancellableTrackRendererBuilderCallback = new CancellableTrackRendererBuilderCallback();
        TrackRendererBuilder trackRendererBuilder = trackRendererBuilderDirectory.getRendererBuilderFor(contentUrl);
        // With no builder for this URL, the failure goes through the same callback path, so the
        // decoder listener, if set, receives a DecoderPlaybackError and nothing is prepared.
        if (trackRendererBuilder == null) {
            cancellableTrackRendererBuilderCallback.failure("no track renderer builder");
        } else {
            // The metadata callbacks wrap the listener as it is at this moment. A listener added
            // later through addMediaEncodingMetadataListener does not reach a load already
            // started.
            trackRendererBuilder.load(contentUrl,
                    cancellableTrackRendererBuilderCallback,
                    new MediaEncodingMetadataUpdatingVideoStreamInfoCallback(mediaEncodingMetadataListener),
                    new MediaEncodingMetadataUpdatingAudioStreamInfoCallback(mediaEncodingMetadataListener),
                    timeShiftBufferDepthListener);
        }
    }

    @Override
    public void pause() {
        exoPlayer.setPlayWhenReady(false);
    }

    @Override
    public void play() {
        exoPlayer.setPlayWhenReady(true);
    }

    @Override
    public void release() {
        // The player is released first, and then this decoder unsubscribes from the subtitle
        // source of the last loaded renderers, if any.
        exoPlayer.release();
        if (trackRenderers != null) {
            ExoSubtitlesSource exoSubtitlesSource = trackRenderers.getExoSubtitlesSource();
            if (exoSubtitlesSource != null) {
                exoSubtitlesSource.removeSubtitlesListener(this);
            }
        }
    }

    @Override
    public void seekTo(long position) {
        exoPlayer.seekTo(position);
    }

    @Override
    public void setPlaybackrate(float playbackrate) {
        ExoDecoderBridge.setPlaybackrate(this, playbackrate);
    }

    @Override
    public void setVolume(float volume) {
        // Volume changes made before any load succeeds are dropped, not remembered.
        if (trackRenderers == null) {
            return;
        }
        TrackRenderer audioRenderer = trackRenderers.getAudioRenderer();
        // The volume is delivered as a player message addressed to the audio renderer, not set on
        // the player directly.
        exoPlayer.sendMessage(audioRenderer, 1, volume);
    }

    @Override
    public void stop() {
        exoPlayer.stop();
    }

    @Override
    public void subtitles(List<Cue> cues) {
        // Cues that arrive while no subtitles view is attached are discarded.
        if (exoSubtitlesView != null) {
            exoSubtitlesView.renderSubtitles(cues);
        }
    }

    /**
     * One instance per load. cancel flips only its own flag, so a later load's callback is
     * unaffected.
     */
    class CancellableTrackRendererBuilderCallback implements TrackRendererBuilder.Callback {
        /**
         * Starts true, and only cancel sets it false; success checks it only before prepare.
         */
        private boolean shouldContinue = true;

        public void cancel() {
            shouldContinue = false;
            // Unsubscribes the renderers currently stored on the decoder, which may be from an
            // earlier load if this load has not yet succeeded.
            if (getTrackRenderers() != null) {
                ExoSubtitlesSource exoSubtitlesSource = getTrackRenderers().getExoSubtitlesSource();
                if (exoSubtitlesSource != null) {
                    exoSubtitlesSource.removeSubtitlesListener(ExoDecoder.this);
                }
            }
        }

        @Override
        public void failure(String errorMessage) {
            // With no decoder listener set, the error message is dropped.
            if (getDecoderListener() != null) {
                getDecoderListener().decoderError(new DecoderPlaybackError(errorMessage));
            }
        }

        @Override
        public void success(TrackRenderers trackRenderers) {
            // Storing renderers and subscribing to subtitles happen even after cancel. For
            // example, cancel followed by success leaves trackRenderers set and the listener
            // added, but prepare is skipped.
            setTrackRenderers(trackRenderers);
            ExoSubtitlesSource exoSubtitlesSource = trackRenderers.getExoSubtitlesSource();
            if (exoSubtitlesSource != null) {
                exoSubtitlesSource.addSubtitlesListener(ExoDecoder.this);
            }
            if (shouldContinue) {
                trackRenderers.prepare(getExoPlayer());
            }
        }
    }

    private DecoderListener getDecoderListener() {
        return decoderListener;
    }

    private ExoPlayer getExoPlayer() {
        return exoPlayer;
    }

    private TrackRenderers getTrackRenderers() {
        return trackRenderers;
    }

    private void setTrackRenderers(TrackRenderers trackRenderers) {
        this.trackRenderers = trackRenderers;
    }
}
