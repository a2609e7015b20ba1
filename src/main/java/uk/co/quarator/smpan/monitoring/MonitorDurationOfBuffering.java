/*
 * Times each buffering spell and records it as "timeToBuffer.recovered" when playing resumes, or
 * as "timeToBuffer.failed" when a fatal error comes first. Only the buffering consumer stays
 * registered for the object's lifetime. Entering buffering stamps the start time and registers the
 * playing and fatal-error consumers, and whichever of those fires first unregisters both, so each
 * spell records a single timing. The start time is the only state, shared by all three consumers.
 */
package uk.co.quarator.smpan.monitoring;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.eventbus.EventBus.Consumer;
import uk.co.quarator.smpan.FatalErrorListenerAdapter.FatalErrorInvokedEvent;
import uk.co.quarator.smpan.playercontroller.StateBuffering;
import uk.co.quarator.smpan.playercontroller.StatePlaying;
import uk.co.quarator.smpan.playercontroller.media.TimeStamp;

final class MonitorDurationOfBuffering {

    private TimeStamp bufferingStartTime;
    private final EventBus.Consumer<StatePlaying> playingConsumer;
    private final Consumer<StateBuffering> bufferingConsumer;
    private final Consumer<FatalErrorInvokedEvent> fatalErrorConsumer;

    MonitorDurationOfBuffering(final Clock clock, final MonitoringClient monitoringClient, final EventBus eventBus) {
        this.playingConsumer = new Consumer<StatePlaying>() {
            @Override
            public void invoke(StatePlaying event) {
                // Both outcome consumers are removed before recording, so a fatal error after
                // playing resumes does not also log a failed timing.
                eventBus.unregister(FatalErrorInvokedEvent.class, fatalErrorConsumer);
                eventBus.unregister(StatePlaying.class, this);
                // For example, a start stamped at 1000 and playing at 3500 gives a duration of
                // 2500.
                TimeStamp duration = clock.now().minus(bufferingStartTime);
                monitoringClient.recordTiming("timeToBuffer.recovered", duration);
            }
        };
        this.bufferingConsumer = new Consumer<StateBuffering>() {
            @Override
            public void invoke(StateBuffering event) {
                // A second buffering event before either outcome overwrites the start time, so the
                // timing then covers only the latest spell.
                bufferingStartTime = clock.now();
                eventBus.register(StatePlaying.class, playingConsumer);
                eventBus.register(FatalErrorInvokedEvent.class, fatalErrorConsumer);
            }
        };
        fatalErrorConsumer = new Consumer<FatalErrorInvokedEvent>(){
            @Override
            public void invoke(FatalErrorInvokedEvent ignored) {
                eventBus.unregister(FatalErrorInvokedEvent.class, this);
                eventBus.unregister(StatePlaying.class, playingConsumer);
                TimeStamp duration = clock.now().minus(bufferingStartTime);
                monitoringClient.recordTiming("timeToBuffer.failed", duration);
            }
        };
        // Registering last means every consumer field has been assigned before any event can reach
        // the consumers that read it.
        eventBus.register(StateBuffering.class, bufferingConsumer);
    }
}
