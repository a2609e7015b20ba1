/*
 * Sealed base for the badge a highlighted card may show, such as Live or Breaking.
 */
package uk.co.quarator.chrysalis.contentcard.highlighted

sealed class HighlightedBadge
