package uk.co.quarator.appcore.renderer.component.promo;

public final class R {
    private R() {}

    public static final class drawable {
        public static int bbc_placeholder_image = 2131230882;

        public static int gel_divider = 2131231036;

        public static int gel_listen = 2131231039;

        public static int gel_play = 2131231040;

        public static int live_pulse = 2131231149;

        public static int live_pulse_inner = 2131231150;

        private drawable() {}
    }
}
