/*
 * Publishes the current video bitrate as the "videoBitrate" gauge on a monitoring client, driven
 * by player events from an event bus. The constructor registers three consumers: encoding metadata
 * sets the gauge, and either the unprepared or the ended state removes it, so the gauge is cleared
 * whenever playback ends or returns to unprepared. The consumers are kept in fields and are not
 * unregistered here.
 */
package uk.co.quarator.smpan.monitoring;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.eventbus.EventBus.Consumer;
import uk.co.quarator.smpan.playercontroller.StateEnded;
import uk.co.quarator.smpan.playercontroller.StateUnprepared;
import uk.co.quarator.smpan.playercontroller.media.MediaEncodingMetadata;

public class MonitorBitrate {

    private final String metricName = "videoBitrate";
    private Consumer<MediaEncodingMetadata> mediaEncodingConsumer;
    private Consumer<StateUnprepared> stateUnpreparedConsumer;
    private Consumer<StateEnded> stateEndedConsumer;

    public MonitorBitrate(final MonitoringClient monitoringClient, EventBus eventBus) {
        subscribeMediaEncoding(monitoringClient, eventBus);
        subscribeStateUnprepared(monitoringClient, eventBus);
        subscribeStateEnded(monitoringClient, eventBus);
    }

    private void subscribeStateEnded(final MonitoringClient monitoringClient, EventBus eventBus) {
        stateEndedConsumer = new Consumer<StateEnded>() {
            @Override
            public void invoke(StateEnded s) {
                monitoringClient.removeGauge(metricName);
            }
        };
        eventBus.register(StateEnded.class, stateEndedConsumer);
    }

    private void subscribeMediaEncoding(final MonitoringClient monitoringClient, EventBus eventBus) {
        mediaEncodingConsumer = new Consumer<MediaEncodingMetadata>() {
            @Override
            public void invoke(MediaEncodingMetadata mediaEncodingMetadata) {
                // -1 means the bitrate is not known
                if(mediaEncodingMetadata.bitrate() != -1) {
                    // Each known bitrate is passed to setGauge under the same name, so a bitrate
                    // of 128000 is sent as the string "128000"; an unknown bitrate of -1 skips the
                    // call and leaves any earlier value in place.
                    monitoringClient.setGauge(metricName, String.valueOf(mediaEncodingMetadata.bitrate()));
                }
            }
        };

        eventBus.register(MediaEncodingMetadata.class, mediaEncodingConsumer);
    }

    private void subscribeStateUnprepared(final MonitoringClient monitoringClient, EventBus eventBus) {
        stateUnpreparedConsumer = new Consumer<StateUnprepared>() {
            @Override
            public void invoke(StateUnprepared s) {
                // Same removal as on the ended state, so whichever of the two states comes first
                // clears the gauge.
                monitoringClient.removeGauge(metricName);
            }
        };
        eventBus.register(StateUnprepared.class, stateUnpreparedConsumer);
    }
}
