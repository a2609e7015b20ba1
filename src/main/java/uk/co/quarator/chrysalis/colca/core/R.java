package uk.co.quarator.chrysalis.colca.core;

public final class R {
    private R() {
    }
}
