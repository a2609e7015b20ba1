package uk.co.quarator.android.dataprovider;

public final class R {
    private R() {
    }
}
