package uk.co.quarator.rubik.content;

public final class R {
    private R() {}
}
