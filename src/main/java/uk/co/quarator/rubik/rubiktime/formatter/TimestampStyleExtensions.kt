/*
 * Lets a style be asked isLongTimestamp() directly as a member.
 */
package uk.co.quarator.rubik.rubiktime.formatter

fun TimestampStyle.isLongTimestamp(): Boolean = isLongTimestamp(this)
