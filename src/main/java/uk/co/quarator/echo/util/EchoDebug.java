package uk.co.quarator.echo.util;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

import uk.co.quarator.echo.enumerations.EchoDebugLevel;

/**
 * @brief Internal Debug Class
 * This sets our debug level.
 * Extended for the purposes of this library to throw an exception on error for testing purposes
 * If this flag is switched on we enable the library to throw an exception when error directive is
 * sent to echo debug.
 */
@SuppressWarnings("WeakerAccess")
public final class EchoDebug
{
    /*!
     * Debug Enabled Flag
     */
    @SuppressWarnings("CanBeFinal")
    public static boolean DEBUG_ENABLED = false;

    /*!
     * Current Debug Level
     */
    public static EchoDebugLevel level = EchoDebugLevel.ERROR;

    /*!
      If we are to throw on error or just log the error
     */
    static private boolean throwOnError = false;

    /**
     * No instances are created; all state and behaviour are static.
     */
    private EchoDebug() {}

    /*!
     * Disables the EchoDebug's debug statements
     */
    public static void disable() {
        EchoDebug.DEBUG_ENABLED = false;
    }

    /*!
     * Enables the EchoDebug's debug statements
     */
    public static void enable() {
        EchoDebug.DEBUG_ENABLED = true;
    }


    /*!
     * @param level
     * Specify the EchoDebugLevel.
     * @param message
     * Display a message
     * @param exception
     * An particular exception
     */
    public static void log(EchoDebugLevel level, String message, Throwable exception) {
        // A message passes only when debugging is on and its level's ordinal is at or above the
        // configured level's, so levels declared before the threshold in EchoDebugLevel are
        // dropped.
        if (!DEBUG_ENABLED || level.ordinal() < EchoDebug.level.ordinal()) {
          return;
        }
        Log.e("ECHO", message);
        // Only ERROR messages throw, and only after they have been logged.
        if(throwOnError && level == EchoDebugLevel.ERROR) throw new RuntimeException("ECHO: " + message);
    }


    /*!
      Report an argument error.
     */
    public static void reportArgumentError(String s) {
        if (!DEBUG_ENABLED) return;
        // When throwing is on, the message is thrown instead of logged.
        if(throwOnError)
            throw new IllegalArgumentException("ECHO: " + s);
        else Log.e("ECHO", s);
    }


    /*!
      Report a processing error.
     */
    public static void reportError(String s) {
        if (!DEBUG_ENABLED) return;
        // This throws whenever debugging is enabled, whatever the throwOnError setting.
        throw new RuntimeException("ECHO: " + s);
    }

    /*!
      Sets a flag as to whether we are to have an exception thrown on an error or not.
     */
    public static void setThrowExceptionOnError(boolean value) {
        throwOnError = value;
    }

    public static void reportError(RuntimeException e, boolean ignore) {
        if (!DEBUG_ENABLED) return;
        // The caller's exception is rethrown as is; otherwise its whole stack trace is logged as
        // one entry.
        if(throwOnError) throw e;
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        String sStackTrace = sw.toString();
        Log.e("ECHO", sStackTrace);
    }
}
