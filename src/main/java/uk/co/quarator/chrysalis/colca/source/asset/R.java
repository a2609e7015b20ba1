package uk.co.quarator.chrysalis.colca.source.asset;

public final class R {
    private R() {
    }
}
