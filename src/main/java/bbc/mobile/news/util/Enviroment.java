/*
 * Integer codes for feed environments (1 to 3) and app stages (1 to 4); the groups reuse numbers,
 * so a code needs its group.
 */
package bbc.mobile.news.util;

public class Enviroment {

    public static class Feed {

        public static final int INTEGRATION = 1;
        public static final int TEST = 2;
        public static final int LIVE = 3;
    }

    public static class App {

        public static final int DEBUG = 1;
        public static final int TEST = 2;
        public static final int STAGING = 3;
        public static final int PRODUCTION = 4;
    }
}
