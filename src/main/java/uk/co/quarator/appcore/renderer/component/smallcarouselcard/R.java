package uk.co.quarator.appcore.renderer.component.smallcarouselcard;

public final class R {
    private R() {}
}
