/*
 * Alert badge variant for live items, carrying its display text.
 */
package uk.co.quarator.chrysalis.contentcard.square

data class Live(val text: String) : AlertBadge()
