/*
 * Pairs an analytics provider identifier with string metadata, and names the metadata keys and the
 * one provider identifier as constants.
 */
package bbc.mobile.news.v3.model.content

import androidx.annotation.Keep
import java.io.Serializable
import java.util.HashMap

@Keep
data class ItemAnalytics(val mProvider: String, val mMetadata: HashMap<String, String>) : Serializable {

    companion object {

        const val METADATA_COUNTER_NAME_LABEL = "countername"
        const val METADATA_PAGE_TITLE_LABEL = "page_title"
        const val METADATA_CONTENT_TYPE_LABEL = "content_type"
        const val METADATA_PRODUCER_LABEL = "producer"
        const val METADATA_SECTION_LABEL = "section"
        const val METADATA_CONTENT_ID_LABEL = "content_id"
        const val ATI_PROVIDER_ID = "ati_v1"

    }

}
