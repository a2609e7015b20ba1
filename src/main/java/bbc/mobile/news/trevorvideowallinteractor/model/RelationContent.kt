/*
 * Describes one content item of a relation, and its relations list can form a tree.
 */
package bbc.mobile.news.trevorvideowallinteractor.model

import androidx.annotation.Keep

/**
 * lastUpdated defaults to 0, isLive to false and isAvailable to true when the constructor omits
 * them.
 */
@Keep
class RelationContent(
    val type: String,
    val lastUpdated: Long = 0,
    val name: String,
    val summary: String?,
    val format: String?,
    val externalId: String,
    val isLive: Boolean = false,
    val isAvailable: Boolean = true,
    val relations: List<Relation>,
    val guidance: String?,
    val secondaryType: String?,
    val href: String?,
    val iChefUrl: String?,
    val shareUrl: String?,
    val id: String
)
