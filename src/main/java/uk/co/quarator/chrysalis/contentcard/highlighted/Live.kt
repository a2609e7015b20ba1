/*
 * Live badge variant that carries the label text shown in the card's live box.
 */
package uk.co.quarator.chrysalis.contentcard.highlighted

data class Live(val text: String) : HighlightedBadge()
