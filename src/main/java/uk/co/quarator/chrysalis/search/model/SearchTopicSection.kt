/*
 * A titled search menu section that groups topic items under one id.
 */
package uk.co.quarator.chrysalis.search.model

data class SearchTopicSection(
    override val type: String,
    val id: String,
    val title: String,
    val topicList: List<SearchTopicItem>,
) : SearchMenuItem
