package uk.co.quarator.chrysalis.colca.check.android;

public final class R {
    private R() {
    }
}
