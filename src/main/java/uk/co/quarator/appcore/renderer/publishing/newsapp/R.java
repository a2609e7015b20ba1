package uk.co.quarator.appcore.renderer.publishing.newsapp;

public final class R {
    private R(){}
}
