package uk.co.quarator.appcore.renderer.publishing.sportapp;

public final class R {
    private R(){}
}
