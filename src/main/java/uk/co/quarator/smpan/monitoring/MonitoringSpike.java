/*
 * Wires player events on the bus to a monitoring client. It times load-to-first-playback, records
 * resolver, CDN-exhaustion, initial-load and sample-load errors, and counts resolved media by
 * source. It also builds three helper monitors for playback beyond the end of media, buffering
 * duration and bitrate. All subscriptions are made in the constructor. Of the consumers created
 * here, only the playback-commenced one ever unregisters itself. Error reasons come from an
 * optional SMPError and fall back to an empty string when it is absent.
 */
package uk.co.quarator.smpan.monitoring;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.eventbus.EventBus.Consumer;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.resolution.PlaybackSelectionDelegate;
import uk.co.quarator.smpan.media.resolution.ResolutionEventHandler;
import uk.co.quarator.smpan.playercontroller.InitialLoadError;
import uk.co.quarator.smpan.playercontroller.StateMachineEvents;
import uk.co.quarator.smpan.playercontroller.StateUnprepared;
import uk.co.quarator.smpan.playercontroller.media.TimeStamp;

public final class MonitoringSpike {

    public MonitoringSpike(MonitoringClient monitoringClient, Clock clock, EventBus eventBus) {
        subscribeTimeToPlay(clock, monitoringClient, eventBus);
        subscribeResolverErrors(monitoringClient, eventBus);
        subscribeMediaResolved(monitoringClient, eventBus);
        subscribeCdnsExhausted(monitoringClient, eventBus);
        subscribeLoadErrors(monitoringClient, eventBus);
        beyondEndOfMediaMonitor = new MonitorPlaybackGoesBeyondEndOfMedia(monitoringClient, eventBus);
        bufferingMonitor = new MonitorDurationOfBuffering(clock, monitoringClient, eventBus);
        bitrateMonitor = new MonitorBitrate(monitoringClient, eventBus);
    }


    private Consumer<ResolutionEventHandler.AvailableCDNsExhaustedEvent> cdnsExhaustedConsumer;
    private void subscribeCdnsExhausted(final MonitoringClient monitoringClient, EventBus eventBus) {
        cdnsExhaustedConsumer = new Consumer<ResolutionEventHandler.AvailableCDNsExhaustedEvent>(){
            @Override
            public void invoke(ResolutionEventHandler.AvailableCDNsExhaustedEvent availableCDNsExhaustedEvent) {
                // describeError turns a missing error on the event into an empty reason rather
                // than null.
                monitoringClient.recordError("availableCDNsExceeded", 1, describeError(availableCDNsExhaustedEvent.error));
            }
        };
        eventBus.register(ResolutionEventHandler.AvailableCDNsExhaustedEvent.class, cdnsExhaustedConsumer);
    }

    private final MonitorDurationOfBuffering bufferingMonitor;

    /**
     * Written on each load and read when playback commences; the two consumers share it.
     */
    TimeStamp loadInvokedTime;
    private Consumer<PlaybackSelectionDelegate.LoadInvokedEvent> loadInvokedConsumer;
    private Consumer<StateUnprepared.PlaybackCommencedEvent> playbackCommencedConsumer;

    private void subscribeTimeToPlay(final Clock clock, final MonitoringClient monitoringClient, final EventBus eventBus) {
        playbackCommencedConsumer = new Consumer<StateUnprepared.PlaybackCommencedEvent>() {
            @Override
            public void invoke(StateUnprepared.PlaybackCommencedEvent playbackCommencedEvent) {
                // Unregistering first makes each load yield at most one timeToPlay; a later
                // playback-commenced event without a new load is ignored.
                eventBus.unregister(StateUnprepared.PlaybackCommencedEvent.class, this);
                // For example, a load at 2000 and playback commencing at 5200 record a timing of
                // 3200.
                TimeStamp duration = clock.now().minus(loadInvokedTime);
                monitoringClient.recordTiming("timeToPlay", duration);
            }
        };
        loadInvokedConsumer = new Consumer<PlaybackSelectionDelegate.LoadInvokedEvent>() {
            @Override
            public void invoke(PlaybackSelectionDelegate.LoadInvokedEvent loadInvokedEvent) {
                // A second load before playback commences moves the start to the newer load and
                // registers the commenced consumer again.
                loadInvokedTime = clock.now();
                eventBus.register(StateUnprepared.PlaybackCommencedEvent.class, playbackCommencedConsumer);
            }
        };
        eventBus.register(PlaybackSelectionDelegate.LoadInvokedEvent.class, loadInvokedConsumer);
    }

    private final MonitorPlaybackGoesBeyondEndOfMedia beyondEndOfMediaMonitor;

    private Consumer<PlaybackSelectionDelegate.MediaResolverErrorEvent> mediaResolverErrorConsumer;

    private void subscribeResolverErrors(final MonitoringClient monitoringClient, EventBus eventBus) {
        mediaResolverErrorConsumer = new Consumer<PlaybackSelectionDelegate.MediaResolverErrorEvent>() {
            @Override
            public void invoke(PlaybackSelectionDelegate.MediaResolverErrorEvent mediaResolverErrorEvent) {
                // Uses the same metric name as successful resolutions, told apart by recordError
                // versus recordCount.
                monitoringClient.recordError("mediaResolved", 1, describeError(mediaResolverErrorEvent.error));
            }
        };
        eventBus.register(PlaybackSelectionDelegate.MediaResolverErrorEvent.class, mediaResolverErrorConsumer);
    }
    private Consumer<ResolutionEventHandler.MediaResolvedEvent> mediaResolvedConsumer;

    private void subscribeMediaResolved(final MonitoringClient monitoringClient, EventBus eventBus) {
        mediaResolvedConsumer = new Consumer<ResolutionEventHandler.MediaResolvedEvent>() {
            @Override
            public void invoke(ResolutionEventHandler.MediaResolvedEvent mediaResolvedEvent) {
                // The source's toString becomes the source label; the resolved content and its
                // source must be non-null or this throws.
                monitoringClient.recordCount("mediaResolved", 1, mediaResolvedEvent.resolvedContent.source.toString());
            }
        };
        eventBus.register(ResolutionEventHandler.MediaResolvedEvent.class, mediaResolvedConsumer);
    }

    private Consumer<InitialLoadError> initialLoadErrorConsumer;
    private Consumer<StateMachineEvents.SampleLoadErrorEvent> sampleLoadErrorConsumer;

    private void subscribeLoadErrors(final MonitoringClient monitoringClient, EventBus eventBus) {
        initialLoadErrorConsumer = new Consumer<InitialLoadError>() {
            @Override
            public void invoke(InitialLoadError initialLoadError) {
                // The reason comes straight from the event's message, with no empty-string
                // fallback as describeError gives.
                monitoringClient.recordError("initialLoad", 1, initialLoadError.message());
            }
        };
        eventBus.register(InitialLoadError.class, initialLoadErrorConsumer);
        sampleLoadErrorConsumer = new Consumer<StateMachineEvents.SampleLoadErrorEvent>(){
            @Override
            public void invoke(StateMachineEvents.SampleLoadErrorEvent sampleLoadErrorEvent) {
                monitoringClient.recordError("sampleLoad", 1, sampleLoadErrorEvent.errorMessage);
            }
        };
        eventBus.register(StateMachineEvents.SampleLoadErrorEvent.class, sampleLoadErrorConsumer);
    }

    private final MonitorBitrate bitrateMonitor;

    /**
     * Returns the error's message, or an empty string for null, so the client is never handed a
     * null reason.
     */
    private String describeError(SMPError errorMessage) {
        return errorMessage != null ? errorMessage.message() : "";
    }
}
