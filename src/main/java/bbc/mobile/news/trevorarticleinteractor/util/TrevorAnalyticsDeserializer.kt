/*
 * A Gson deserializer that builds TrevorAnalytics from an analytics JSON object. It recognises
 * only the "ati_v1" provider and hands that provider's metadata object to the context as
 * AtiMetadata.
 */
package bbc.mobile.news.trevorarticleinteractor.util

import bbc.mobile.news.trevorarticleinteractor.model.AnalyticMetadata
import bbc.mobile.news.trevorarticleinteractor.model.AtiMetadata
import bbc.mobile.news.trevorarticleinteractor.model.TrevorAnalytics
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class TrevorAnalyticsDeserializer : JsonDeserializer<TrevorAnalytics> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TrevorAnalytics? {
        val jsonObject = json.asJsonObject

        val provider = jsonObject["provider"]
        val metadataJSon = jsonObject["metadata"]

        // If provider or metadata is missing, or the provider is any other string, the result is
        // null rather than an exception. A non-object json or metadata element still throws from
        // asJsonObject.
        if (metadataJSon != null && provider != null) {
            if (provider.asString == "ati_v1") {
                val metadata: AnalyticMetadata = context.deserialize<AtiMetadata>(metadataJSon.asJsonObject, AtiMetadata::class.java)
                return TrevorAnalytics("ati_v1", metadata)
            }
        }

        return null
    }
}
