/*
 * Holds one fetched article as values: its body text, identifiers, share and analytics fields,
 * eTag, and a list of relations.
 */
package bbc.mobile.news.trevorarticleinteractor.model

import androidx.annotation.Keep

/**
 * Only analytics is nullable; relations is an ArrayList, so it can change in place.
 */
@Keep
data class TrevorArticleResponse(
    val id: String,
    val type: String,
    val format: String,
    val language: String,
    val lastUpdated: Long = 0,
    val site: String,
    val name: String,
    val summary: String,
    val shortName: String,
    val iStatsCounter: String,
    val allowAdvertising: Boolean,
    val body: String,
    val relations: ArrayList<Relation>,
    val urn: String,
    val shareUrl: String,
    val eTag: String,
    val analytics: List<TrevorAnalytics>?
)
