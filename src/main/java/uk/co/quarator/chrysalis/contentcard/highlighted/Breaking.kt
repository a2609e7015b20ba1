/*
 * Breaking-news badge variant that carries the label text for the card.
 */
package uk.co.quarator.chrysalis.contentcard.highlighted

data class Breaking(val text: String) : HighlightedBadge()
