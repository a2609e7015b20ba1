package uk.co.quarator.appcore.renderer.component.richtext;

public final class R {
    private R() {}
}
