package uk.co.quarator.smpan.logging;

import android.util.Log;

/**
 * Where the player's developer log goes. A message is built only when the logger writes it.
 */
public interface Logger {

    void log(Level level, LogMessage devLogMessage);

    /**
     * Logs at VERBOSE, the level the decoder log uses unless told otherwise.
     */
    default void log(LogMessage devLogMessage) {
        log(Level.VERBOSE, devLogMessage);
    }

    interface LogMessage {
        String createLogMessage();
    }

    enum Level {
        VERBOSE(Log.VERBOSE),
        DEBUG(Log.DEBUG),
        INFO(Log.INFO),
        WARN(Log.WARN),
        ERROR(Log.ERROR);

        private final int androidLogLevel;

        Level(int androidLogLevel) {
            this.androidLogLevel = androidLogLevel;
        }

        public int getAndroidLogLevel() {
            return androidLogLevel;
        }
    }
}
