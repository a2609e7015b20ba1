/*
 * Alert badge variant for breaking items, carrying its display text.
 */
package uk.co.quarator.chrysalis.contentcard.square

data class Breaking(val text: String) : AlertBadge()
