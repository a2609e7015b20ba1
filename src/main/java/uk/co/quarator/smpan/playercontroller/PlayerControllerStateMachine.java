/*
 * Drives playback by sending every command, decoder callback and bus notification to the current
 * State object, which decides what to do and may call transitionTo to replace itself. The
 * constructor builds the helper handlers and the anonymous bus consumers, subscribes those
 * consumers, and only then installs and publishes StateUnprepared. Resolution and failover events
 * store the active connection and then seek and load content through whatever state is current.
 * The decoder is created on demand by createDecoder and handed to states, which keep their own
 * reference to it.
 */
package uk.co.quarator.smpan.playercontroller;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.media.model.ResolvedContentConnection;
import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.media.resolution.PlaybackSelectionDelegate;
import uk.co.quarator.smpan.media.resolution.ResolutionEventHandler;
import uk.co.quarator.smpan.playback.abstraction.Decoder;
import uk.co.quarator.smpan.playback.abstraction.DecoderFactory;
import uk.co.quarator.smpan.playback.abstraction.DecoderListener;
import uk.co.quarator.smpan.playback.abstraction.MediaEncodingMetadataListener;
import uk.co.quarator.smpan.playercontroller.media.MediaEncodingMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.timing.Interval;
import uk.co.quarator.smpan.timing.PeriodicExecutor;

public final class PlayerControllerStateMachine implements DecoderListener {
    private final DecoderFactory decoderFactory;

    private EventBus eventBus;
    private Decoder decoder;

    public MediaProgressAction progressAction;
    /**
     * Set in the constructor and replaced only by transitionTo. Every public entry point delegates
     * to it, so a state that does not override a call throws IllegalStateException from State's
     * default.
     */
    private State currentState;
    /**
     * Overwritten by each LoadInvokedEvent just before load is delegated, so the state handling
     * that load sees the flag of that request; a ResumeAndPlayInvokedEvent leaves the previous
     * value in place.
     */
    public boolean autoPlay;
    /**
     * Replaced on each MediaResolvedEvent and CDNFailoverHasOccurred; only its resolvedContentUrl
     * is read here.
     */
    private ResolvedContentConnection activeConnection;

    /**
     * Each helper receives a back-reference to this machine and the bus; ProgressUpdater
     * subscribes itself to the bus in its constructor.
     */
    private final ProgressUpdater progressUpdater;
    private final EndPlaybackWhenPlaybackReachEnds endPlaybackHandler;
    private final SeekToLiveHeadWhenStartExceedsPosition seekToLiveHeadHandler;

    private EventBus.Consumer<ResolutionEventHandler.MediaResolvedEvent> mediaResolvedConsumer;
    private final EventBus.Consumer<PlaybackSelectionDelegate.MediaResolverErrorEvent> mediaResolverErrorConsumer;
    private EventBus.Consumer<ResolutionEventHandler.AvailableCDNsExhaustedEvent> cdnsExhaustedConsumer;
    private EventBus.Consumer<ResolutionEventHandler.CDNFailoverHasOccurred> cdnFailoverConsumer;
    private EventBus.Consumer<PlaybackSelectionDelegate.LoadInvokedEvent> loadInvokedConsumer;
    private final EventBus.Consumer<PlaybackSelectionDelegate.ResumeAndPlayInvokedEvent> resumeAndPlayConsumer;

    /**
     * Announced before the current state handles play, so listeners see the press even when the
     * state ignores it or throws.
     */
    public static class PlayPressed {
    }

    public static class PausePressed {
    }

    public PlayerControllerStateMachine(DecoderFactory decoderFactory, PeriodicExecutor periodicExecutor, Interval updateInterval, EventBus eventBus, Interval liveHeadTolerance) {
        this.decoderFactory = decoderFactory;
        this.eventBus = eventBus;
        this.progressAction = new MediaProgressAction(this.eventBus);
        progressUpdater = new ProgressUpdater(this, periodicExecutor, updateInterval, eventBus);
        endPlaybackHandler = new EndPlaybackWhenPlaybackReachEnds(this, eventBus);
        seekToLiveHeadHandler = new SeekToLiveHeadWhenStartExceedsPosition(this, eventBus, liveHeadTolerance);
        mediaResolvedConsumer = new EventBus.Consumer<ResolutionEventHandler.MediaResolvedEvent>() {
            @Override
            public void invoke(ResolutionEventHandler.MediaResolvedEvent event) {
                // Stores the new connection, then seeks and loads through the current state, in
                // that order.
                onMediaResolved(event.resolvedContentConnection, event.mediaPosition);
            }
        };
        mediaResolverErrorConsumer = new EventBus.Consumer<PlaybackSelectionDelegate.MediaResolverErrorEvent>() {
            @Override
            public void invoke(PlaybackSelectionDelegate.MediaResolverErrorEvent ignore) {
                // Resolver failures reach the state as onError; what happens depends on the state,
                // and several states ignore it.
                currentState.onError();
            }
        };
        cdnsExhaustedConsumer = new EventBus.Consumer<ResolutionEventHandler.AvailableCDNsExhaustedEvent>() {
            @Override
            public void invoke(ResolutionEventHandler.AvailableCDNsExhaustedEvent ignore) {
                currentState.onError();
            }
        };
        cdnFailoverConsumer = new EventBus.Consumer<ResolutionEventHandler.CDNFailoverHasOccurred>() {
            @Override
            public void invoke(ResolutionEventHandler.CDNFailoverHasOccurred event) {
                // The state reacts first (StateBuffering, for example, moves to StatePreparing),
                // so the seek and load that follow are handled by the state after that reaction.
                handleCdnFailover();
                onMediaResolved(event.resolvedContentConnection, event.mediaPosition);
            }
        };
        loadInvokedConsumer = new EventBus.Consumer<PlaybackSelectionDelegate.LoadInvokedEvent>() {
            @Override
            public void invoke(PlaybackSelectionDelegate.LoadInvokedEvent event) {
                autoPlay = event.isAutoPlay();
                load();
            }
        };
        resumeAndPlayConsumer = new EventBus.Consumer<PlaybackSelectionDelegate.ResumeAndPlayInvokedEvent>() {
            @Override
            public void invoke(PlaybackSelectionDelegate.ResumeAndPlayInvokedEvent event) {
                load();
            }
        };
        registerEventListeners();
        initialiseState();
    }

    private void initialiseState() {
        // The initial state gets no decoder; one exists only after createDecoder has been called.
        currentState = new StateUnprepared(this, eventBus);
        // Registered before publishing, the same order transitionTo uses.
        currentState.register();
        currentState.publishState();
    }

    private void handleCdnFailover() {
        currentState.onCdnFailover();
    }

    private void onMediaResolved(ResolvedContentConnection newConnection, MediaPosition targetStartPosition) {
        activeConnection = newConnection;
        // The target position reaches the state before the content URL is loaded, so the seek is
        // in place when preparation starts.
        this.currentState.seek(targetStartPosition);
        this.currentState.loadContent(this.activeConnection.resolvedContentUrl);
    }

    private void load() {
        this.currentState.load();
    }

    private void registerEventListeners() {
        eventBus.addConsumer(ResolutionEventHandler.MediaResolvedEvent.class, mediaResolvedConsumer);
        eventBus.addConsumer(ResolutionEventHandler.AvailableCDNsExhaustedEvent.class, cdnsExhaustedConsumer);
        eventBus.addConsumer(ResolutionEventHandler.CDNFailoverHasOccurred.class, cdnFailoverConsumer);
        eventBus.addConsumer(PlaybackSelectionDelegate.LoadInvokedEvent.class, loadInvokedConsumer);
        eventBus.addConsumer(PlaybackSelectionDelegate.MediaResolverErrorEvent.class, mediaResolverErrorConsumer);
        eventBus.addConsumer(PlaybackSelectionDelegate.ResumeAndPlayInvokedEvent.class, resumeAndPlayConsumer);
    }

    public Decoder getDecoder() {
        return this.decoder;
    }

    /**
     * Replaces any previous decoder without releasing it; StateError releases its own decoder
     * before calling this. Setting this machine as the listener routes ready, error, end and
     * buffering callbacks to currentState, and encoding metadata is announced on the bus
     * unchanged.
     */
    void createDecoder() {
        this.decoder = this.decoderFactory.create();
        this.decoder.setDecoderListener(this);
        this.decoder.setMediaEncodingMetadataListener(new MediaEncodingMetadataListener() {
            @Override
            public void onMediaEncodingMetadata(MediaEncodingMetadata metadata) {
                eventBus.announce(metadata);
            }
        });
    }

    @Override
    public final String toString() {
        // Uses the class name, not the state's own toString, so a buffering machine reports
        // "StateBuffering" rather than "Buffering".
        return currentState.getClass().getSimpleName();
    }

    final void loadContent(ResolvedContentUrl mediaContentUri) {
        // Uses the machine's decoder field directly, so createDecoder must have run first or this
        // throws NullPointerException.
        decoder.prepare(mediaContentUri);
    }

    @Override
    public final void onPlaybackReady() {
        currentState.onPlaybackReady();
    }

    public final void play() {
        eventBus.announce(new PlayPressed());
        currentState.play();
    }

    final void announceMediaProgress() {
        currentState.announceMediaProgress();
    }

    public final void seek(MediaPosition position) {
        currentState.seek(position);
    }

    public final void pause() {
        eventBus.announce(new PausePressed());
        currentState.pause();
    }

    @Override
    public final void onPlaybackError(PlaybackError error) {
        // The position comes from the state that is current before it handles the error; states
        // that keep State's default getProgress report zero.
        eventBus.announce(new StateMachineEvents.PlaybackErrorHasOccurred(error.getMessage(), currentState.getProgress().getPosition()));
        currentState.onPlaybackError(error);
    }

    @Override
    public void onSampleLoadError(String s) {
        // Only announced; the current state is not told about sample load errors.
        eventBus.announce(new InitialLoadError(s));
    }

    public final void stop() {
        // Progress is captured before the state reacts to stop. ProgressUpdater cancels its
        // periodic updates on this event.
        eventBus.announce(new StateMachineEvents.StopInvokedEvent(currentState.getProgress()));
        currentState.stop();
    }

    /**
     * The event records both states before the swap. The old producer is unregistered before the
     * new one registers, and publishState runs last, after the transition is announced, so side
     * effects such as StateEnded stopping the decoder happen after listeners hear of the
     * transition.
     */
    final void transitionTo(State newState) {
        StateMachineEvents.StateTransitionEvent transitionEvent = new StateMachineEvents.StateTransitionEvent(newState, currentState);
        currentState.unregister();
        currentState = newState;
        currentState.register();
        eventBus.announce(transitionEvent);
        currentState.publishState();
    }

    @Override
    public final void onPlaybackEnded() {
        currentState.onPlaybackEnded();
    }

    @Override
    public final void onBufferingStarted() {
        currentState.onBufferingStarted();
    }
}
