package uk.co.quarator.appcore.renderer.component_grid_row;

public final class R {
    private R() {}
}
