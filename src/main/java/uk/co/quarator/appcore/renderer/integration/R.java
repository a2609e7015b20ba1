package uk.co.quarator.appcore.renderer.integration;

public final class R {
    private R(){}
}
