package uk.co.quarator.chrysalis.colca.source.okhttp;

public final class R {
    private R() {
    }
}
