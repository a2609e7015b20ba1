/*
 * Reports metrics as plain-text lines posted through a NetworkClient to a Sumo Logic HTTP
 * collector. Timings, counts and errors are posted at once, each as "name.kind=value" followed by
 * space-separated key=value metadata. Gauges are instead held in a list, and all of them are
 * posted on each tick of a periodic task scheduled in the constructor. Metadata starts with the
 * user agent and is appended to every line sent.
 */
package uk.co.quarator.smpan.monitoring.sumologic;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import uk.co.quarator.httpclient.useragent.UserAgent;
import uk.co.quarator.smpan.monitoring.MonitoringClient;
import uk.co.quarator.smpan.playercontroller.media.TimeStamp;
import uk.co.quarator.smpan.timing.Interval;
import uk.co.quarator.smpan.timing.PeriodicExecutor;

public final class SumoLogicMonitoringClient implements MonitoringClient {

    private final NetworkClient networkClient;
    private final Runnable reportTask;
    private HashMap<String, String> metadata = new HashMap<>();
    /**
     * A copy-on-write list lets reportGauges iterate a snapshot while gauges are set or removed
     * from other threads, without a concurrent modification error.
     */
    private CopyOnWriteArrayList<Gauge> gauges = new CopyOnWriteArrayList<>();

    public SumoLogicMonitoringClient(NetworkClient networkClient, PeriodicExecutor periodicExecutor, Interval interval, UserAgent userAgent) {
        this.networkClient = networkClient;
        // Added before the report task is scheduled, so the first gauge report already carries the
        // user agent.
        addMetadata("userAgent", userAgent.toString());
        reportTask = new Runnable() {
            @Override
            public void run() {
                reportGauges();
            }
        };
        periodicExecutor.schedule(reportTask, interval);
    }

    @Override
    public void addMetadata(String key, String value) {
        metadata.put(key, value);
    }

    @Override
    public final void recordTiming(String metricName, TimeStamp metricValue) {
        send(metricName + ".timing=" + metricValue.value());
    }

    @Override
    public final void recordCount(String metricName, int value, String source) {
        // For example, recordCount("mediaResolved", 1, "cdn") with only a userAgent of X in
        // metadata posts "mediaResolved.count=1 source=cdn userAgent=X".
        send(metricName + ".count=" + value + " source=" + source);
    }

    @Override
    public final void recordError(String metricName, int value, String reason) {
        send(metricName + ".error=" + value + " reason=" + reason);
    }

    @Override
    public void setGauge(String metricName, String metricValue) {
        Gauge gauge = new Gauge(metricName, metricValue);
        // Remove-then-add replaces any gauge with the same name, since equals compares names only;
        // the new value moves to the end of the list.
        gauges.remove(gauge);
        gauges.add(gauge);
    }

    void reportGauges() {
        for(Gauge g : gauges) {
            send(g.name + ".gauge=" + g.value);
        }
    }

    @Override
    public void removeGauge(String metricName) {
        // The empty value is only a lookup key, because matching is by name.
        Gauge gauge = new Gauge(metricName, "");
        gauges.remove(gauge);
    }

    private void send(final String body) {
        networkClient.post(body + formatMetadata(), "https://endpoint1.collection.eu.sumologic.com/receiver/v1/http/YOUR_COLLECTOR_TOKEN");
    }

    @NonNull
    private String formatMetadata() {
        StringBuilder builder = new StringBuilder();
        for (String key : metadata.keySet()) {
            // Pairs come out in HashMap iteration order, not insertion order.
            builder.append(" " + key + "=" + metadata.get(key));
        }
        return builder.toString();
    }

    private class Gauge {
        private final String name;
        private final String value;

        public Gauge(String name, String value) {
            this.name = name;
            this.value = value;
        }

        // Gauges are identified by name only, so a new value replaces the old one
        @Override
        public boolean equals(Object o) {
            return ((Gauge)o).name.equals(name);
        }
    }
}
