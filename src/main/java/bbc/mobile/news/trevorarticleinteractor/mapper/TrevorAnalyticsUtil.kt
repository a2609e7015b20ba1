/*
 * Picks the first analytics entry whose provider is "ati_v1" and copies its metadata into the
 * Analytics model.
 */
package bbc.mobile.news.trevorarticleinteractor.mapper

import bbc.mobile.news.trevorarticleinteractor.model.AtiMetadata
import bbc.mobile.news.trevorarticleinteractor.model.TrevorAnalytics
import uk.co.quarator.rubik.articleinteractor.model.Analytics

object TrevorAnalyticsUtil {

    /**
     * Null input, an empty list or no match all return null, and a matched entry's metadata must
     * be AtiMetadata for the cast to succeed.
     */
    fun buildAnalytics(trevorAnalytics: List<TrevorAnalytics>?): Analytics? {
        trevorAnalytics?.firstOrNull {
            it.provider == "ati_v1"
        }?.apply {
            return this.metadata.let {
                (it as AtiMetadata).toAnalytics()
            }
        }

        return null
    }

    private fun AtiMetadata.toAnalytics() =
            Analytics(
                    countername,
                    section,
                    contentId,
                    contentType,
                    pageTitle,
                    producer
            )

}
