package uk.co.quarator.appcore.renderer.corepublic;

public final class R {
    private R(){}
    public static final class drawable {
        private drawable() {}
        public static int bbc_placeholder_darkmode = 2131230881;
        public static int bbc_placeholder_lightmode = 2131230883;
    }
}
