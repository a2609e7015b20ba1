package uk.co.quarator.rubik.rubiktime.formatter

/**
 * True for the long style: full years and the long labels.
 */
fun isLongTimestamp(style: TimestampStyle): Boolean = style == TimestampStyle.LongTimestamp
