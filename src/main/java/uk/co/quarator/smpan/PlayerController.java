package uk.co.quarator.smpan;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.annotation.SMPUnpublished;
import uk.co.quarator.smpan.domainEvents.MediaProgressEvent;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.PlaybackError;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.timing.Interval;
import uk.co.quarator.smpan.timing.PeriodicExecutor;

/**
 * Drives one decoder through the player's states: load, play, pause, seek, stop, failover and
 * errors. Commands and decoder events go to the current state, which decides what they do; the
 * states announce what happened on the event bus.
 */
@SMPUnpublished
public class PlayerController {

    private final FSM fsm;
    private final EventBus eventBus;
    private final DecoderFactory decoderFactory;
    private final CanManagePlayer canManagePlayer;
    private final PeriodicExecutor periodicExecutor;
    private final Interval updateInterval;
    private final Interval pauseTimeout;
    private final Configuration configuration;

    private ResolvedContentConnection connection;
    private MediaMetadata.MediaType mediaType = MediaMetadata.MediaType.ONDEMAND;
    private Decoder decoder;
    private boolean autoplay = true;

    private final DecoderListener decoderListener = new DecoderListener() {
        @Override
        public void decoderReady() {
            fsm.getState().decoderReadyEvent();
        }

        @Override
        public void decoderBuffering() {
            fsm.getState().bufferingEvent();
        }

        @Override
        public void decoderEnded() {
            fsm.getState().decoderEndedEvent();
        }

        @Override
        public void decoderError(DecoderPlaybackError decoderError) {
            fsm.getState().decoderError(new PlaybackError(decoderError));
        }
    };

    /**
     * @param decoderFactory makes the decoder for a connection that brings none of its own
     * @param pauseTimeout   how long a paused (or prepared, not started) player waits, twice over,
     *                       before it stops and lets its decoder go
     */
    public PlayerController(EventBus eventBus,
                            DecoderFactory decoderFactory,
                            CanManagePlayer canManagePlayer,
                            PeriodicExecutor periodicExecutor,
                            Interval updateInterval,
                            Interval pauseTimeout,
                            Configuration configuration) {
        this.eventBus = eventBus;
        this.fsm = new FSM(eventBus);
        this.decoderFactory = decoderFactory;
        this.canManagePlayer = canManagePlayer;
        this.periodicExecutor = periodicExecutor;
        this.updateInterval = updateInterval;
        this.pauseTimeout = pauseTimeout;
        this.configuration = configuration;
        fsm.transitionTo(new StateUnprepared(this, eventBus));
    }

    // Commands

    /**
     * Loads the content behind the connection and prepares it at the position (UNKNOWN: its
     * start); with autoplay on, it plays once ready.
     */
    public void load(ResolvedContentConnection connection, MediaMetadata.MediaType mediaType, MediaPosition position) {
        this.connection = connection;
        this.mediaType = mediaType;
        fsm.getState().prepareToPlayNewContentAtPosition(position);
    }

    /**
     * Carries on from the position on another connection of the same content.
     */
    public void failover(ResolvedContentConnection connection, MediaPosition position) {
        this.connection = connection;
        fsm.getState().failoverTo(position);
    }

    public void play() {
        fsm.getState().playEvent();
    }

    public void pause() {
        fsm.getState().pauseEvent();
    }

    public void stop() {
        fsm.getState().stopEvent();
    }

    public void seekTo(MediaPosition position) {
        fsm.getState().seekToEvent(position);
    }

    public void setPlaybackRate(Rate rate) {
        fsm.setTargetPlaybackRate(rate);
        fsm.getState().setPlaybackRate(rate);
    }

    public void error(SMPError error) {
        fsm.getState().errorEvent(error);
    }

    public void setAudioTrack(AudioTrack audioTrack) {
        if (decoder != null) {
            decoder.setAudioTrack(audioTrack);
        }
    }

    // What the states use

    public FSM getFSM() {
        return fsm;
    }

    public Decoder decoder() {
        return decoder;
    }

    /**
     * Lets the current decoder go and makes a new one for the current connection.
     */
    public void createDecoder() {
        releaseDecoder();
        Decoder connectionDecoder = connection == null ? null : connection.getDecoder();
        decoder = connectionDecoder != null ? connectionDecoder : decoderFactory.createDecoder();
        decoder.addDecoderListener(decoderListener);
    }

    /**
     * Starts loading the current connection's content into the decoder.
     */
    public void loadContent() {
        decoder.loadFromUri(connection.getResolvedContentUrl());
    }

    public void releaseDecoder() {
        if (decoder != null) {
            canManagePlayer.detachPlayer();
            decoder.release();
            decoder = null;
        }
    }

    /**
     * The decoder's progress; before there is a decoder, zero.
     */
    public MediaProgress getMediaProgress() {
        return decoder == null ? MediaProgress.zero() : decoder.getMediaProgress().toMediaProgress();
    }

    public void announceMediaProgress(MediaProgress mediaProgress) {
        eventBus.announce(new MediaProgressEvent(mediaProgress));
    }

    /**
     * The content has played to its end: listeners hear the final progress, at its end time (the decoder's
     * playhead may have run a little past it).
     */
    public void playbackEnded() {
        MediaProgress progress = getMediaProgress();
        announceMediaProgress(new MediaProgress(progress.getStartTime(), MediaPosition.fromMilliseconds(progress.getEndTimeInMilliseconds()), progress.getEndTime(), progress.isScrubbableSimulcast()));
    }

    public boolean getAutoplay() {
        return autoplay;
    }

    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    public MediaMetadata.MediaType getMediaType() {
        return mediaType;
    }

    public CanManagePlayer getCanManagePlayer() {
        return canManagePlayer;
    }

    public PeriodicExecutor getPeriodicExecutor() {
        return periodicExecutor;
    }

    public Interval getUpdateInterval() {
        return updateInterval;
    }

    public Interval getPauseTimeout() {
        return pauseTimeout;
    }

    public Configuration getConfiguration() {
        return configuration;
    }
}
