package uk.co.quarator.nswapps.ablmodel;

public final class R {

    private R() {
    }
}
