/*
 * Turns a presentation JSON object into a Presentation by switching on its "type" string. Most
 * types are handed back to Gson for a concrete model class, while the three video and audio types
 * return a fixed value without reading any other field. Any other type string fails with
 * IllegalArgumentException.
 */
package uk.co.quarator.chrysalis.ablinteractor.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import uk.co.quarator.chrysalis.abl.model.AudioPresentation
import uk.co.quarator.chrysalis.abl.model.CoverPresentation
import uk.co.quarator.chrysalis.abl.model.GalleryPresentation
import uk.co.quarator.chrysalis.abl.model.MultipleRendererPresentation
import uk.co.quarator.chrysalis.abl.model.Presentation
import uk.co.quarator.chrysalis.abl.model.SingleRendererPresentation
import uk.co.quarator.chrysalis.abl.model.VerticalVideoPresentation
import uk.co.quarator.chrysalis.abl.model.VideoPresentation
import uk.co.quarator.chrysalis.abl.model.VideosOfTheDayPresentation
import uk.co.quarator.chrysalis.abl.model.WebPresentation

/**
 * A JsonDeserializer implementation to handle jsons that represent different types of presentations,
 * chosen by their "type" field.
 */
class PresentationDeserializer : JsonDeserializer<Presentation> {
    /**
     * Delegating through context with a concrete class means Gson handles that class itself
     * instead of calling back into this Presentation deserializer, so there is no recursion.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Presentation {
        // Gson's asJsonObject throws if the element is not a JSON object.
        val jsonObject = json.asJsonObject
        // A missing "type" field gives null, which reaches the else branch and throws.
        return when (jsonObject?.get("type")?.asString) {
            "WEB" -> context.deserialize(jsonObject, WebPresentation::class.java)
            "COVER" -> context.deserialize(jsonObject, CoverPresentation::class.java)
            "GALLERY" -> context.deserialize(jsonObject, GalleryPresentation::class.java)
            "VIDEOS_OF_THE_DAY" -> VideosOfTheDayPresentation
            "VIDEO" -> VideoPresentation
            "AUDIO" -> AudioPresentation
            "VERTICAL_VIDEO" -> context.deserialize(jsonObject, VerticalVideoPresentation::class.java)
            "SINGLE_RENDERER" -> context.deserialize(jsonObject, SingleRendererPresentation::class.java)
            "MULTIPLE_RENDERER" -> context.deserialize(jsonObject, MultipleRendererPresentation::class.java)
            else -> throw IllegalArgumentException("Unhandled Presentation: $jsonObject")
        }
    }
}
