package uk.co.quarator.appcore.renderer.utilities;

public final class R {
    private R(){}
    public static final class plurals {
        private plurals() {}
        public static int accessibility_hours = 2131951617;
        public static int accessibility_minutes = 2131951619;
        public static int accessibility_seconds = 2131951621;
    }
    public static final class string {
        private string() {}
        public static int duration_hour = 2132082908;
        public static int duration_hour_min = 2132082909;
        public static int duration_hour_mins = 2132082910;
        public static int duration_hours = 2132082911;
        public static int duration_min = 2132082912;
        public static int duration_min_sec = 2132082913;
        public static int duration_min_secs = 2132082914;
        public static int duration_mins = 2132082915;
        public static int duration_secs = 2132082920;
    }
}
