/*
 * Records the seek-bar position from whichever seek or progress event arrived last on the event
 * bus. It registers a producer so consumers of LatestSeekBarPosition can be given that position.
 * The constructor subscribes both consumers and then registers the producer, all on the same bus.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playercontroller.StateMachineEvents;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

public class LatestSeekBarPositionListener {

    /**
     * Null until the first seek or progress event, and while it is null the producer sends
     * nothing.
     */
    private MediaPosition latestPosition;

    private final EventBus.Consumer<StateMachineEvents.SeekEvent> seekConsumer;
    private final EventBus.Consumer<StateMachineEvents.MediaProgressEvent> progressConsumer;
    private final EventBus.ProducerFor<LatestSeekBarPosition> positionProducer;

    public LatestSeekBarPositionListener(EventBus eventBus) {

        seekConsumer = subscribeSeekEvents(eventBus);
        progressConsumer = subscribeProgressEvents(eventBus);

        positionProducer = new EventBus.ProducerFor<LatestSeekBarPosition>() {
            @Override
            public void produce(EventBus.Consumer<LatestSeekBarPosition> consumer) {
                if (latestPosition != null) {
                    // A new event object wraps the current position on each produce call.
                    consumer.consume(new LatestSeekBarPosition(latestPosition));
                }
            }
        };
        eventBus.registerProducer(LatestSeekBarPosition.class, positionProducer);
    }

    private EventBus.Consumer<StateMachineEvents.SeekEvent> subscribeSeekEvents(EventBus eventBus) {
        Class seekEventClass = StateMachineEvents.SeekEvent.class;
        EventBus.Consumer<StateMachineEvents.SeekEvent> consumer = new EventBus.Consumer<StateMachineEvents.SeekEvent>() {
            @Override
            public void consume(StateMachineEvents.SeekEvent event) {
                // A seek sets the target position straight away, and a later progress event
                // overwrites it.
                latestPosition = event.toTime;
            }
        };
        eventBus.addConsumer(seekEventClass, consumer);
        return consumer;
    }

    private EventBus.Consumer<StateMachineEvents.MediaProgressEvent> subscribeProgressEvents(EventBus eventBus) {
        Class progressEventClass = StateMachineEvents.MediaProgressEvent.class;
        EventBus.Consumer<StateMachineEvents.MediaProgressEvent> consumer = new EventBus.Consumer<StateMachineEvents.MediaProgressEvent>() {
            @Override
            public void consume(StateMachineEvents.MediaProgressEvent event) {
                latestPosition = event.progress.getPosition();
            }
        };
        eventBus.addConsumer(progressEventClass, consumer);
        return consumer;
    }

}
