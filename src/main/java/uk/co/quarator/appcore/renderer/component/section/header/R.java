package uk.co.quarator.appcore.renderer.component.section.header;

public final class R {
    private R() {}

    public static final class drawable {
        public static int gel_chevron_right = 2131231033;

        private drawable() {}
    }
}
