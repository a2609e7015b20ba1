package uk.co.quarator.analytics.telemetry.aws;

public final class R {

    private R() {
    }
}
