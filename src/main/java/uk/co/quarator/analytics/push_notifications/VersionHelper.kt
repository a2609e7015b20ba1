package uk.co.quarator.analytics.push_notifications

/**
 * True when the device is treated as Android O or later, where notification channels exist.
 */
interface VersionHelper {
    fun isOAndUp(): Boolean
}
