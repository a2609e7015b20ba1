/*
 * Holds one related item's values as read-only properties, most of them nullable, and links onward
 * through its own list of Relation values, so related items can nest inside each other.
 */
package bbc.mobile.news.trevorarticleinteractor.model

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class; since it is a plain class rather
 * than a data class, two instances compare equal only when they are the same object.
 */
@Keep
class RelationContent(
    val id: String,
    val href: String,
    val type: String,
    val lastUpdated: Long = 0,
    val name: String,
    val shortName: String,
    val summary: String?,
    val width: Int = 0,
    val height: Int = 0,
    val altText: String?,
    val caption: String?,
    val copyrightHolder: String?,
    val function: String?,
    val title: String?,
    val thumbnailUrl: String?,
    val embedLink: String?,
    val duration: Long?,
    val isLive: Boolean = false,
    val externalId: String,
    val relations: List<Relation>,
    val guidance: String?,
    val urn: String?,
    val secondaryType: String?,
    val language: String?,
    val format: String?,
    val site: String?,
    val iChefUrl: String?,
    val allowAdvertising: Boolean?,
    val shareUrl: String?,
    val iStatsCounter: String?,
    val analytics: List<TrevorAnalytics>?,
    val passport: Passport?
)
