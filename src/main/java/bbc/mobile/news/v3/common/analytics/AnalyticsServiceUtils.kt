/*
 * Turns analytics metadata on content items into page-view events for a tracking service. An item
 * can be mapped straight to an Event.Content, or first to the Parcelable ParceledPageView, so its
 * fields can pass through a Parcel and later become the same kind of event. Both paths pick the
 * first analytics entry whose provider is "ati_v1" and require its countername.
 */
package bbc.mobile.news.v3.common.analytics

import android.os.Parcel
import android.os.Parcelable
import bbc.mobile.news.v3.model.content.ItemAnalytics
import bbc.mobile.news.v3.model.content.ItemContent
import uk.co.quarator.analytics.Event
import uk.co.quarator.analytics.TrackingService

object AnalyticsServiceUtils {

    const val ATI_V1_TRACKER = "ati_v1"

    /**
     * Only counterName is required. The other fields are null when the item's metadata lacks them.
     */
    data class ParceledPageView(val counterName: String, val section: String?, val contentId: String?,
                                val contentType: String?, val pageTitle: String?, val producer: String?) : Parcelable {

        /**
         * This reads fields in the same order writeToParcel writes them. A null string comes back
         * as "", so nullable fields arrive non-null after a round trip.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "")

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(counterName)
            parcel.writeString(section)
            parcel.writeString(contentId)
            parcel.writeString(contentType)
            parcel.writeString(pageTitle)
            parcel.writeString(producer)
        }

        override fun describeContents() = 0

        /**
         * Parcelable needs a static CREATOR field, and naming the companion CREATOR provides it.
         */
        companion object CREATOR : Parcelable.Creator<ParceledPageView> {
            override fun createFromParcel(parcel: Parcel) = ParceledPageView(parcel)
            override fun newArray(size: Int): Array<ParceledPageView?> = arrayOfNulls(size)
        }
    }

    /**
     * Null fields are sent as empty strings, so every payload carries all six keys.
     */
    private fun buildPayloadFromView(view: ParceledPageView) =
            listOf(Event.Payload(
                    ATI_V1_TRACKER, mapOf(
                    "name" to view.counterName,
                    "section" to (view.section ?: ""),
                    "bbc_content_id" to (view.contentId ?: ""),
                    "bbc_content_type" to (view.contentType ?: ""),
                    "page_title" to (view.pageTitle ?: ""),
                    "bbc_producer" to (view.producer ?: "")
            )
            ))

    /**
     * This uses the same six payload keys as buildPayloadFromView but reads them from the metadata
     * map. Missing metadata keys become empty strings.
     */
    private fun buildPayloadFromItem(counterName: String, analytics: ItemAnalytics) =
            listOf(Event.Payload(
                    ATI_V1_TRACKER,
                    mapOf(
                            "name" to counterName,
                            "section" to (analytics.mMetadata["section"] ?: ""),
                            "bbc_content_id" to (analytics.mMetadata["content_id"] ?: ""),
                            "bbc_content_type" to (analytics.mMetadata["content_type"] ?: ""),
                            "page_title" to (analytics.mMetadata["page_title"] ?: ""),
                            "bbc_producer" to (analytics.mMetadata["producer"] ?: "")
                    )
            ))

    @JvmStatic
    fun mapItemContentToPageView(itemContent: ItemContent): Event.Content? {
        // This returns null when the item has no analytics list or no "ati_v1" entry. Only the
        // first matching entry is used, even if several exist.
        val analytics = itemContent.analytics?.firstOrNull { it.mProvider == ATI_V1_TRACKER } ?: return null
        // Without a countername, no event is built at all.
        val counterName = analytics.mMetadata["countername"] ?: return null

        return Event.Content(buildPayloadFromItem(counterName, analytics))
    }

    @JvmStatic
    fun mapItemContentToParceledPageView(itemContent: ItemContent): ParceledPageView? {
        // The lookup and null rules match mapItemContentToPageView, but missing fields stay null
        // here instead of becoming "".
        val analytics: ItemAnalytics = itemContent.analytics?.firstOrNull { it.mProvider == ATI_V1_TRACKER } ?: return null
        val counterName: String = analytics.mMetadata["countername"] ?: return null

        return ParceledPageView(
                counterName,
                analytics.mMetadata["section"],
                analytics.mMetadata["content_id"],
                analytics.mMetadata["content_type"],
                analytics.mMetadata["page_title"],
                analytics.mMetadata["producer"]
        )
    }

    @JvmStatic
    fun mapParceledPageViewAtiPageView(parceledPageView: ParceledPageView): Event.Content = Event.Content(buildPayloadFromView(parceledPageView))

    @JvmStatic
    fun trackPageView(service: TrackingService?, content: ItemContent?) {
        // A null service, a null item, or an item without usable "ati_v1" metadata makes this do
        // nothing, without error.
        content?.let { mapItemContentToPageView(it) }?.let { service?.track(it) }
    }

    @JvmStatic
    fun trackPageView(service: TrackingService?, view: ParceledPageView?) {
        // This gives the same result as the item-based overload for parceled views.
        view?.let { mapParceledPageViewAtiPageView(it) }?.let { service?.track(it) }
    }

}
