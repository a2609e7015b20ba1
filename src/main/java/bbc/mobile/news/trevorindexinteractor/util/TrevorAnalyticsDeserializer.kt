/*
 * Converts one JSON analytics entry into TrevorAnalytics only when its provider is "ati_v1" and it
 * has metadata, handing the metadata object to the Gson context to parse as AtiMetadata.
 */
package bbc.mobile.news.trevorindexinteractor.util

import bbc.mobile.news.trevorindexinteractor.model.AtiMetadata
import bbc.mobile.news.trevorindexinteractor.model.TrevorAnalytics
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Deserializes a JSON to a [TrevorAnalytics] instance.
 */
class TrevorAnalyticsDeserializer : JsonDeserializer<TrevorAnalytics> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TrevorAnalytics? {

        val trevorAnalytics = json.asJsonObject
        val providerMember: JsonElement? = trevorAnalytics.get("provider")
        val metadataMember: JsonElement? = trevorAnalytics.get("metadata")

        // Any other provider, or a missing provider or metadata member, makes this return null
        // instead of an object.
        return if (metadataMember != null && providerMember != null && providerMember.asString == "ati_v1") {
            TrevorAnalytics("ati_v1", context.deserialize(
                    metadataMember.asJsonObject,
                    AtiMetadata::class.java)
            )
        } else {
            null
        }
    }
}
