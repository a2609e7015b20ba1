/*
 * Describes one content item with its relations, analytics and media details; id, type, name,
 * summary, lastUpdated, site, relations and iStatsCounter are non-nullable, isLive defaults to
 * false, and every other property may be null.
 */
package bbc.mobile.news.trevorindexinteractor.model

import androidx.annotation.Keep

@Keep
data class Content constructor(
    val id: String,
    val href: String?,
    val shareUrl: String?,
    val type: String,
    val format: String?,
    val name: String,
    val shortName: String?,
    val summary: String,
    val lastUpdated: Long,
    val site: String,
    val language: String?,
    val duration: Long?,
    val isLive: Boolean = false,
    val relations: List<Relation>,
    val iStatsCounter: String,
    val analytics: List<TrevorAnalytics>?,
    val allowAdvertising: Boolean?,
    val width: Int?,
    val height: Int?,
    val passport: Passport?,
    val aspect_ratio: String?,
    val externalId: String?,
    val iChefUrl: String?

)
