package bbc.mobile.news.v3.common.util;

/**
 * State checks that fail with IllegalStateException and the given message.
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new IllegalStateException(message);
        }
        return value;
    }

    public static void checkIsNull(Object value, String message) {
        if (value != null) {
            throw new IllegalStateException(message);
        }
    }
}
