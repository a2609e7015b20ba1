package uk.co.quarator.analytics.telemetry;

public final class R {

    private R() {
    }
}
