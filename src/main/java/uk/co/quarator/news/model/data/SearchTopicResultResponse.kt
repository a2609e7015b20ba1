/*
 * Parsed search result that scores itself against a query. The first matching TopicRank tier gives
 * a base rank, plus query length divided by name length.
 */
package uk.co.quarator.news.model.data

import androidx.annotation.Keep

@Keep
data class SearchTopicResultResponse(
    val id: String,
    val name: String,
    val alt: List<String>?,
    val dis: String?,
) {
    fun calculateRank(query: String): Double {
        val nameLower = name.lowercase().trim()
        val queryLower = query.lowercase().trim()

        val matchName: TopicRank? = when {
            nameLower == queryLower -> TopicRank.EXACT_MATCH
            // Escaping makes query punctuation literal; word boundaries let "new" match "new york"
            // but not "newsroom".
            Regex(".*\\b" + Regex.escape(queryLower) + "\\b.*").matches(nameLower) -> TopicRank.CONTAINS_WHOLE_WORDS
            nameLower.startsWith(queryLower) -> TopicRank.START_WITH
            nameLower.contains(queryLower) -> TopicRank.CONTAINS
            matchAlt(queryLower) -> TopicRank.ALTERNATIVE_NAMES
            else -> null
        }

        return matchName?.let {
            // Query "york" on "new york" adds 4/8 = 0.5 to the tier rank.
            it.rank + queryLower.length.toDouble() / nameLower.length
        } ?: NO_MATCH
    }

    private fun matchAlt(query: String) =
        alt?.any { it.lowercase().startsWith(query) } ?: false

    companion object {
        const val NO_MATCH = -1.0
    }
}
