package uk.co.quarator.chrysalis.content;

public final class R {
    private R() {
    }
}
