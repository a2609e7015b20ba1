package uk.co.quarator.rubik.common

import android.text.format.DateUtils
import java.util.concurrent.TimeUnit

/**
 * A duration in milliseconds as a clock reading: "4:05", or "1:02:03" from an hour up.
 */
fun Long.formatElapsedTime(): String = DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(this))

@JvmName("formatElapsedTimeOf")
fun formatElapsedTime(durationMillis: Long): String = durationMillis.formatElapsedTime()
