/*
 * Plain value type holding a search topic's id and name.
 */
package uk.co.quarator.news.model

data class SearchTopic(val id: String, val name: String)
