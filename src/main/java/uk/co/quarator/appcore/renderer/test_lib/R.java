package uk.co.quarator.appcore.renderer.test_lib;

public final class R {
    private R(){}
}
