/*
 * Every method is static. The Object... overloads go through format, while the Throwable overloads
 * hand the message to Log unchanged, with the stack trace.
 */
package bbc.mobile.news.v3.common.util;

import android.util.Log;

/**
 * The app's logger: android.util.Log with optional String.format arguments. The message is
 * formatted only when arguments are given, so a message holding a bare '%' logs as written.
 */
public final class BBCLog {

    private BBCLog() {
    }

    private static String format(String message, Object... args) {
        // A null message becomes the text "null", so String.format never receives a null format.
        if (message == null) {
            return "null";
        }
        // For example, ("%d items", 3) logs "3 items", while "100%" with no arguments, or with an
        // explicit null array, logs as written.
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    public static void v(String tag, String message, Object... args) {
        Log.v(tag, format(message, args));
    }

    public static void d(String tag, String message, Object... args) {
        Log.d(tag, format(message, args));
    }

    public static void i(String tag, String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    public static void w(String tag, String message, Object... args) {
        Log.w(tag, format(message, args));
    }

    /**
     * When the third argument is a Throwable, Java picks this fixed-arity overload over the
     * varargs one. The exception is then logged with its trace instead of being used as a format
     * argument.
     */
    public static void w(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    public static void e(String tag, String message, Object... args) {
        Log.e(tag, format(message, args));
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    /**
     * These one-argument wrappers pass an empty argument array, so the message is never formatted.
     */
    public static void debug(String tag, String message) {
        d(tag, message);
    }

    public static void warn(String tag, String message) {
        w(tag, message);
    }

    public static void error(String tag, String message) {
        e(tag, message);
    }
}
