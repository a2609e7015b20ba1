/*
 * Long or short output style, chosen by LastUpdated's matching subclass.
 */
package uk.co.quarator.appcore.renderer.utilities.timestamp.formatter

enum class TimestampStyle {
    LongTimestamp,
    ShortTimestamp,
}
