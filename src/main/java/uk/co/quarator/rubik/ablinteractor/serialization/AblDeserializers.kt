/*
 * Builds the Gson instance that turns content-feed JSON into the ContentResponse model tree, and
 * exposes it as a repository deserialiser. Polymorphic values are chosen from a "type" field.
 * Content items and badges go through runtime type adapter factories. Image sizing, presentations,
 * carousel presentations and spans go through hand-written deserializers that switch on the same
 * field. Parsing starts at the ContentResponse deserializer, which unwraps an optional "data"
 * object and hands metadata, items and trackers back to the Gson context, so nested polymorphic
 * values reach the registered adapters.
 */
package uk.co.quarator.rubik.ablinteractor.serialization

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import timber.log.Timber
import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.deserialiser.gson.GsonDeserialiser
import uk.co.quarator.rubik.abl.model.AudioBadge
import uk.co.quarator.rubik.abl.model.AudioPresentation
import uk.co.quarator.rubik.abl.model.Badge
import uk.co.quarator.rubik.abl.model.Carousel
import uk.co.quarator.rubik.abl.model.CarouselPresentation
import uk.co.quarator.rubik.abl.model.ColourFromImageCarouselPresentation
import uk.co.quarator.rubik.abl.model.ColourFromPaletteCarouselPresentation
import uk.co.quarator.rubik.abl.model.ContentItem
import uk.co.quarator.rubik.abl.model.ContentList
import uk.co.quarator.rubik.abl.model.ContentResponse
import uk.co.quarator.rubik.abl.model.Copyright
import uk.co.quarator.rubik.abl.model.EmphasisSpan
import uk.co.quarator.rubik.abl.model.ExactWidth
import uk.co.quarator.rubik.abl.model.GalleryBadge
import uk.co.quarator.rubik.abl.model.GalleryPresentation
import uk.co.quarator.rubik.abl.model.Headline
import uk.co.quarator.rubik.abl.model.Image
import uk.co.quarator.rubik.abl.model.ImageSizingMethod
import uk.co.quarator.rubik.abl.model.Legacy
import uk.co.quarator.rubik.abl.model.LinkSpan
import uk.co.quarator.rubik.abl.model.LiveBadge
import uk.co.quarator.rubik.abl.model.Markup
import uk.co.quarator.rubik.abl.model.Media
import uk.co.quarator.rubik.abl.model.MultipleRendererPresentation
import uk.co.quarator.rubik.abl.model.NoPaddingCarouselPresentation
import uk.co.quarator.rubik.abl.model.NoWidth
import uk.co.quarator.rubik.abl.model.OrderedBadge
import uk.co.quarator.rubik.abl.model.OverviewImageCard
import uk.co.quarator.rubik.abl.model.OverviewTextCard
import uk.co.quarator.rubik.abl.model.Presentation
import uk.co.quarator.rubik.abl.model.Quote
import uk.co.quarator.rubik.abl.model.RelatedTopic
import uk.co.quarator.rubik.abl.model.ResponseMetadata
import uk.co.quarator.rubik.abl.model.SectionHeader
import uk.co.quarator.rubik.abl.model.SectionTitle
import uk.co.quarator.rubik.abl.model.SingleRendererPresentation
import uk.co.quarator.rubik.abl.model.SocialEmbed
import uk.co.quarator.rubik.abl.model.Span
import uk.co.quarator.rubik.abl.model.SpecificWidths
import uk.co.quarator.rubik.abl.model.StoryPromo
import uk.co.quarator.rubik.abl.model.TextContainer
import uk.co.quarator.rubik.abl.model.Tracker
import uk.co.quarator.rubik.abl.model.VerticalVideoPresentation
import uk.co.quarator.rubik.abl.model.VideoBadge
import uk.co.quarator.rubik.abl.model.VideoPackage
import uk.co.quarator.rubik.abl.model.VideoPortraitStory
import uk.co.quarator.rubik.abl.model.VideoPresentation
import uk.co.quarator.rubik.abl.model.VideosOfTheDayPresentation
import uk.co.quarator.rubik.abl.model.WeatherPromoSummary
import uk.co.quarator.rubik.abl.model.WebPresentation
import uk.co.quarator.rubik.abl.model.WidthMultipleOf
import bbc.mobile.news.trevorindexinteractor.util.RuntimeTypeAdapterFactory
import java.lang.reflect.Type

@Keep
object AblDeserializers {

    /**
     * Maps each content item "type" label to the class Gson builds for it. Labels must match
     * exactly as listed, so TextContainer answers to "textContainer". The last three use their
     * class's simple name, so renaming those classes changes the label they accept.
     */
    private fun createContentDeserializerFactory(): TypeAdapterFactory {
        return RuntimeTypeAdapterFactory.of(ContentItem::class.java, "type")
            .registerSubtype(StoryPromo::class.java, "StoryPromo")
            .registerSubtype(SectionHeader::class.java, "SectionHeader")
            .registerSubtype(Carousel::class.java, "Carousel")
            .registerSubtype(ContentList::class.java, "ContentList")
            .registerSubtype(Copyright::class.java, "Copyright")
            .registerSubtype(Headline::class.java, "Headline")
            .registerSubtype(Image::class.java, "Image")
            .registerSubtype(Markup::class.java, "Markup")
            .registerSubtype(Media::class.java, "Media")
            .registerSubtype(Quote::class.java, "Quote")
            .registerSubtype(TextContainer::class.java, "textContainer")
            .registerSubtype(RelatedTopic::class.java, "RelatedTopic")
            .registerSubtype(SectionTitle::class.java, "SectionTitle")
            .registerSubtype(SocialEmbed::class.java, "SocialEmbed")
            .registerSubtype(VideoPackage::class.java, "VideoPackage")
            .registerSubtype(VideoPortraitStory::class.java, "VideoPortraitStory")
            .registerSubtype(OverviewImageCard::class.java, OverviewImageCard::class.java.simpleName)
            .registerSubtype(OverviewTextCard::class.java, OverviewTextCard::class.java.simpleName)
            .registerSubtype(WeatherPromoSummary::class.java, WeatherPromoSummary::class.java.simpleName)
    }

    /**
     * Badges carry upper-case labels, so {"type":"LIVE"} becomes a LiveBadge and
     * {"type":"ORDERED"} an OrderedBadge.
     */
    private fun createBadgeDeserializerFactory(): TypeAdapterFactory {
        return RuntimeTypeAdapterFactory.of(Badge::class.java, "type")
            .registerSubtype(VideoBadge::class.java, "VIDEO")
            .registerSubtype(AudioBadge::class.java, "AUDIO")
            .registerSubtype(GalleryBadge::class.java, "GALLERY")
            .registerSubtype(LiveBadge::class.java, "LIVE")
            .registerSubtype(OrderedBadge::class.java, "ORDERED")
    }

    // Unwraps an optional "data" envelope before reading metadata, items and trackers
    private fun contentResponseDeserializer(): JsonDeserializer<ContentResponse> =
        JsonDeserializer { json, _, context ->
            val jsonObject = extractContentResponseJsonObject(json)

            // Each part is read by its own helper, so a failure is logged with the name of the
            // part that broke before it propagates.
            ContentResponse(
                metadata = extractMetadata(context, jsonObject),
                items = extractList(context, jsonObject),
                trackers = extractTrackers(context, jsonObject)
            )
        }

    /**
     * Entry point for the repository: a deserialiser bound to ContentResponse and backed by the
     * fully configured Gson below.
     */
    fun createDeserializer(): Repository.Deserialiser<ContentResponse> =
        GsonDeserialiser(createGson(), ContentResponse::class.java)

    /**
     * registerTypeAdapter binds each hand-written deserializer to that exact class only. That is
     * what lets them call context.deserialize on a concrete subclass, which then uses Gson's
     * reflective handling instead of re-entering the same deserializer; registering them as
     * hierarchy adapters would loop. The two factories cover ContentItem and Badge wherever those
     * appear inside other models.
     */
    internal fun createGson(): Gson = GsonBuilder()
        .registerTypeAdapterFactory(createContentDeserializerFactory())
        .registerTypeAdapter(ImageSizingMethod::class.java, ImageSizingDeserializer())
        .registerTypeAdapter(Presentation::class.java, PresentationDeserializer())
        .registerTypeAdapter(
            CarouselPresentation::class.java,
            CarouselPresentationDeserializer()
        )
        .registerTypeAdapterFactory(createBadgeDeserializerFactory())
        .registerTypeAdapter(ContentResponse::class.java, contentResponseDeserializer())
        .registerTypeAdapter(Span::class.java, SpanDeserializer())
        .create()

    /**
     * Picks the image sizing strategy from its "type" field. NO_WIDTH yields a shared value and
     * ignores any other fields, while the other four labels are bound to their concrete class,
     * e.g. {"type":"EXACT_WIDTH",...} becomes an ExactWidth. A missing or unknown label throws
     * IllegalArgumentException carrying the offending JSON.
     */
    private class ImageSizingDeserializer : JsonDeserializer<ImageSizingMethod> {

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): ImageSizingMethod {
            // asJsonObject throws IllegalStateException when the element is an array or primitive,
            // so the ?. checks below never meet null. JSON null does not reach this method,
            // because Gson returns null for it before calling a registered deserializer.
            val jsonObject = json.asJsonObject

            // A missing "type" key makes get return null and falls through to the else branch,
            // while a JSON null value for "type" throws from asString instead.
            return when (jsonObject?.get("type")?.asString) {
                "NO_WIDTH" -> NoWidth
                "EXACT_WIDTH" -> context.deserialize(jsonObject, ExactWidth::class.java)
                "SPECIFIC_WIDTHS" -> context.deserialize(jsonObject, SpecificWidths::class.java)
                "WIDTH_MULTIPLE_OF" -> context.deserialize(jsonObject, WidthMultipleOf::class.java)
                "LEGACY" -> context.deserialize(jsonObject, Legacy::class.java)
                else -> throw IllegalArgumentException("Unhandled ImageSizing method: $jsonObject")
            }
        }

    }

    /**
     * Same dispatch for presentations. AUDIO, VIDEO and VIDEOS_OF_THE_DAY map to shared values
     * without reading other fields, the other five labels are deserialized into their concrete
     * classes, and anything else throws IllegalArgumentException.
     */
    class PresentationDeserializer : JsonDeserializer<Presentation> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): Presentation {
            val jsonObject = json.asJsonObject

            return when (jsonObject?.get("type")?.asString) {
                "WEB" -> context.deserialize(jsonObject, WebPresentation::class.java)
                "AUDIO" -> AudioPresentation
                "VIDEO" -> VideoPresentation
                "GALLERY" -> context.deserialize(jsonObject, GalleryPresentation::class.java)
                "SINGLE_RENDERER" -> context.deserialize(
                    jsonObject,
                    SingleRendererPresentation::class.java
                )
                "MULTIPLE_RENDERER" -> context.deserialize(
                    jsonObject,
                    MultipleRendererPresentation::class.java
                )
                "VIDEOS_OF_THE_DAY" -> VideosOfTheDayPresentation
                "VERTICAL_VIDEO" -> context.deserialize(
                    jsonObject,
                    VerticalVideoPresentation::class.java
                )
                else -> throw IllegalArgumentException("Unhandled Presentation: $jsonObject")
            }
        }
    }

    /**
     * Carousel styling: NO_PADDING returns a shared value, while the two colour variants are read
     * with their fields, e.g. COLOUR_FROM_PALETTE into ColourFromPaletteCarouselPresentation.
     * Other labels throw.
     */
    private class CarouselPresentationDeserializer : JsonDeserializer<CarouselPresentation> {

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CarouselPresentation {
            val jsonObject = json.asJsonObject

            return when (jsonObject?.get("type")?.asString) {
                "NO_PADDING" -> NoPaddingCarouselPresentation
                "COLOUR_FROM_PALETTE" -> context.deserialize(
                    jsonObject,
                    ColourFromPaletteCarouselPresentation::class.java
                )
                "COLOUR_FROM_IMAGE" -> context.deserialize(
                    jsonObject,
                    ColourFromImageCarouselPresentation::class.java
                )
                else -> throw IllegalArgumentException("Unhandled Carousel Presentation: $jsonObject")
            }
        }

    }

    /**
     * Text spans use lower-case labels, "emphasis" and "link", unlike the upper-case labels
     * elsewhere. The match is exact, so "Link" would throw IllegalArgumentException.
     */
    private class SpanDeserializer : JsonDeserializer<Span> {

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): Span {
            val jsonObject = json.asJsonObject

            return when (jsonObject?.get("type")?.asString) {
                "emphasis" -> context.deserialize(jsonObject, EmphasisSpan::class.java)
                "link" -> context.deserialize(jsonObject, LinkSpan::class.java)
                else -> throw IllegalArgumentException("Unhandled Span: $jsonObject")
            }
        }

    }

    /**
     * Returns the object that holds metadata, items and trackers: {"data":{"items":[]}} yields the
     * inner object, while {"items":[]} is returned as is. A root that is not an object, or a
     * "data" value that is not an object (JSON null included), throws IllegalStateException, which
     * is logged and rethrown so Gson reports the failure to its caller.
     */
    internal fun extractContentResponseJsonObject(json: JsonElement): JsonObject {
        return try {
            if (json.asJsonObject.has("data"))
                json.asJsonObject.get("data").asJsonObject
            else
                json.asJsonObject
        } catch (e: Exception) {
            Timber.e(e, "Error getting ContentResponse / Data")
            throw e
        }
    }

    /**
     * The anonymous TypeToken subclass keeps the List<ContentItem> element type at runtime, so
     * each element passes through the content item factory instead of being read as a raw map.
     */
    internal fun extractList(
        context: JsonDeserializationContext,
        jsonObject: JsonObject
    ): List<ContentItem> {
        // Catching and rethrowing leaves the exception unchanged; the log line only records which
        // part of the response failed.
        return try {
            context.deserialize(jsonObject.get("items"), object : TypeToken<List<ContentItem>>() {}.type)
        } catch (e: java.lang.Exception) {
            Timber.e(e, "Error deserializing ContentResponse.items")
            throw e
        }
    }

    /**
     * Reads "metadata" with whatever adapter Gson resolves for ResponseMetadata; failures are
     * logged under the metadata label and rethrown.
     */
    internal fun extractMetadata(
        context: JsonDeserializationContext,
        jsonObject: JsonObject
    ): ResponseMetadata {
        return try {
            context.deserialize(jsonObject.get("metadata"), ResponseMetadata::class.java)

        } catch (e: java.lang.Exception) {
            Timber.e(e, "Error deserializing ContentResponse.metadata")
            throw e
        }
    }

    /**
     * Trackers are read the same way as items, with a TypeToken preserving the Tracker element
     * type.
     */
    internal fun extractTrackers(
        context: JsonDeserializationContext,
        jsonObject: JsonObject
    ): List<Tracker> {
        return try {
            context.deserialize(jsonObject.get("trackers"), object : TypeToken<List<Tracker>>() {}.type)

        } catch (e: java.lang.Exception) {
            Timber.e(e, "Error deserializing ContentResponse.trackers")
            throw e
        }
    }

}
