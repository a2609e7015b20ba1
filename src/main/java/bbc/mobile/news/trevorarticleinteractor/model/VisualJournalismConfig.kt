/*
 * Wraps a single url string in a value type with generated equality.
 */
package bbc.mobile.news.trevorarticleinteractor.model

data class VisualJournalismConfig(
    val url: String
)
