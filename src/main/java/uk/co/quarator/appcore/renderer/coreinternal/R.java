package uk.co.quarator.appcore.renderer.coreinternal;

public final class R {
    private R() {}

    public static final class font {
        public static int reith_sans_bold = 2131296271;

        public static int reith_sans_bold_italic = 2131296272;

        public static int reith_sans_extra_bold = 2131296275;

        public static int reith_sans_extra_bold_italic = 2131296276;

        public static int reith_sans_italic = 2131296277;

        public static int reith_sans_light = 2131296278;

        public static int reith_sans_light_italic = 2131296279;

        public static int reith_sans_medium = 2131296280;

        public static int reith_sans_medium_italic = 2131296281;

        public static int reith_sans_regular = 2131296282;

        public static int reith_serif_bold = 2131296284;

        public static int reith_serif_bold_italic = 2131296285;

        public static int reith_serif_extra_bold = 2131296286;

        public static int reith_serif_extra_bold_italic = 2131296287;

        public static int reith_serif_italic = 2131296288;

        public static int reith_serif_light = 2131296289;

        public static int reith_serif_light_italic = 2131296290;

        public static int reith_serif_medium = 2131296291;

        public static int reith_serif_medium_italic = 2131296292;

        public static int reith_serif_regular = 2131296293;

        private font() {}
    }
}
