/*
 * Reduces the analytics entries of a response to one Analytics value: the first entry whose
 * provider is "ati_v1" is used and six of its ATI metadata fields are copied in order. A null
 * list, an empty list or no matching entry gives null.
 */
package bbc.mobile.news.trevorindexinteractor.mapper

import bbc.mobile.news.trevorindexinteractor.model.AtiMetadata
import bbc.mobile.news.trevorindexinteractor.model.TrevorAnalytics

import uk.co.quarator.rubik.indexinteractor.model.Analytics

object TrevorAnalyticsUtil {

    private fun toAnalytics(atiMetadata: AtiMetadata): Analytics {
        return Analytics(
                atiMetadata.countername,
                atiMetadata.section,
                atiMetadata.contentId,
                atiMetadata.contentType,
                atiMetadata.pageTitle,
                atiMetadata.producer
        )
    }

    fun buildAnalytics(trevorAnalytics: List<TrevorAnalytics>?): Analytics? {
        return trevorAnalytics?.firstOrNull {
            it.provider == "ati_v1"
        }?.let {
            // The cast throws if an "ati_v1" entry carries metadata of another type.
            toAnalytics(it.metadata as AtiMetadata)
        }
    }
}
