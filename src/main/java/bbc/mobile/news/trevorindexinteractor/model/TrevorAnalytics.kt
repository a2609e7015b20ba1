/*
 * Pairs an analytics provider name with its metadata; @Keep protects it from shrinking.
 */
package bbc.mobile.news.trevorindexinteractor.model

import androidx.annotation.Keep

@Keep
data class TrevorAnalytics(
        val provider: String,
        val metadata: AnalyticMetadata
)
