/*
 * Chooses long or short output, such as four-digit or two-digit years.
 */
package uk.co.quarator.rubik.rubiktime.formatter

enum class TimestampStyle {
    LongTimestamp, ShortTimestamp
}
