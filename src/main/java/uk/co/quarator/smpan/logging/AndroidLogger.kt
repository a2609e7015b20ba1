/*
 * Writes each log message to the Android system log under a fixed tag, prefixed with the calling
 * thread's name.
 */
package uk.co.quarator.smpan.logging

import android.util.Log
import uk.co.quarator.smpan.logging.Logger.Level
import uk.co.quarator.smpan.logging.Logger.LogMessage

class AndroidLogger : Logger {
    override fun log(level: Level, devLogMessage: LogMessage) {
        Log.println(level.androidLogLevel, "SMP-AN", "Thread" + Thread.currentThread().name + " " + devLogMessage.createLogMessage())
    }
}
