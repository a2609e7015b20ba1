/*
 * Links content to non-null primary and secondary type strings; @Keep retains it through
 * shrinking.
 */
package bbc.mobile.news.trevorindexinteractor.model

import androidx.annotation.Keep

@Keep
data class Relation(
        val primaryType: String,
        val secondaryType: String,
        val content: Content
)
