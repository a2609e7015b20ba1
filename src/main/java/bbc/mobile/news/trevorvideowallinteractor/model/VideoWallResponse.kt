/*
 * Top-level video wall response. lastUpdated defaults to 0 and relations to an empty list when
 * omitted.
 */
package bbc.mobile.news.trevorvideowallinteractor.model

import androidx.annotation.Keep

@Keep
data class VideoWallResponse(
    val id: String,
    val type: String,
    val name: String,
    val shareUrl: String?,
    val summary: String?,
    val lastUpdated: Long = 0,
    val relations: List<Relation> = emptyList()
)
