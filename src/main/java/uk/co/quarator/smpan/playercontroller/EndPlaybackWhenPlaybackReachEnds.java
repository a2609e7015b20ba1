package uk.co.quarator.smpan.playercontroller;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.media.model.MediaMetadata;

/**
 * Ends on-demand playback once progress reaches the end time. Each MediaMetadata event drops the
 * previous item's progress consumer and registers a new one for ON_DEMAND media only, so live
 * media never trigger this.
 */
public final class EndPlaybackWhenPlaybackReachEnds {
    private final PlayerControllerStateMachine stateMachine;
    private EventBus.Consumer<StateMachineEvents.MediaProgressEvent> progressConsumer;
    private EventBus.Consumer<MediaMetadata> metadataConsumer;

    public EndPlaybackWhenPlaybackReachEnds(PlayerControllerStateMachine stateMachine, EventBus eventBus) {
        this.stateMachine = stateMachine;
        subscribe(eventBus);
    }

    private void subscribe(final EventBus eventBus) {
        metadataConsumer = new EventBus.Consumer<MediaMetadata>() {
            @Override
            public void invoke(MediaMetadata event) {

                // Runs before the type check, so switching to live media also removes the earlier
                // item's end check.
                eventBus.unregister(StateMachineEvents.MediaProgressEvent.class, progressConsumer);

                if (event.getMediaType() == MediaMetadata.MediaType.ON_DEMAND) {
                    progressConsumer = new EventBus.Consumer<StateMachineEvents.MediaProgressEvent>() {
                        @Override
                        public void invoke(StateMachineEvents.MediaProgressEvent event) {
                            // An end time of 0 is ignored. For example, end 60000 ms with position
                            // 60000 ms ends playback, but position 59999 does not. The consumer
                            // stays registered, so each later event at or past the end repeats
                            // both calls.
                            if (event.progress.getEndTime().getMillis() != 0 && event.progress.getEndTime().getMillis() <= event.progress.getPosition().getMillis()) {
                                eventBus.announce(EndPlaybackWhenPlaybackReachEnds.this);
                                stateMachine.endPlayback();
                            }
                        }
                    };
                    eventBus.register(StateMachineEvents.MediaProgressEvent.class, progressConsumer);
                }
            }
        };
        eventBus.register(MediaMetadata.class, metadataConsumer);
    }
}
