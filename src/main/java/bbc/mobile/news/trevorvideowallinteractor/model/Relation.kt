/*
 * Holds a typed link to content whose own relations may nest further.
 */
package bbc.mobile.news.trevorvideowallinteractor.model

import androidx.annotation.Keep

@Keep
data class Relation(
    val primaryType: String,
    val secondaryType: String,
    val content: RelationContent
)
