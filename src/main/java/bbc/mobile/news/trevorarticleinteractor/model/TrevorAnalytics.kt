/*
 * Pairs a provider name with its AnalyticMetadata; equality compares both fields.
 */
package bbc.mobile.news.trevorarticleinteractor.model

import androidx.annotation.Keep

@Keep
data class TrevorAnalytics(
    val provider: String,
    val metadata: AnalyticMetadata
)
