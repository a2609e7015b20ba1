/*
 * Decodes ABL response bodies into BaseResponse using one shared Json setup. The module gives five
 * polymorphic families a fallback deserializer, and the Json instance reads the subtype name from
 * "type" and skips unrecognised keys. deserialize decodes a string directly. createDeserializer
 * instead hands a BaseResponseDeserialiser to a colca Repository.
 */
package uk.co.quarator.chrysalis.ablinteractor.serialization

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import uk.co.quarator.colca.Repository
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges.Badge
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges.UnrecognisedBadge
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.ContentItem
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.UnrecognisedContentItem
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.imagesizing.ImageSizingMethod
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.imagesizing.UnrecognisedImageSizingMethod
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.CarouselPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.Presentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.UnrecognisedCarouselPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.UnrecognisedPresentation

/**
 * Reads ABL responses into the schema model. Each polymorphic value names its subtype in "type";
 * a type this app does not know decodes as the Unrecognised object of its family, so the mappers
 * can drop it, and unknown fields are ignored.
 */
object AblDeserializers {

    /**
     * A defaultDeserializer is used only when a value's "type" is missing or names no subtype
     * registered for that base class. The lambdas ignore the name they are given and always pick
     * the family's Unrecognised serializer.
     */
    private val module = SerializersModule {
        polymorphic(ContentItem::class) { defaultDeserializer { UnrecognisedContentItem.serializer() } }
        polymorphic(Presentation::class) { defaultDeserializer { UnrecognisedPresentation.serializer() } }
        // Fields declared as CarouselPresentation are looked up against this base class, not
        // Presentation, so they need a fallback of their own.
        polymorphic(CarouselPresentation::class) {
            defaultDeserializer { UnrecognisedCarouselPresentation.serializer() }
        }
        polymorphic(Badge::class) { defaultDeserializer { UnrecognisedBadge.serializer() } }
        polymorphic(ImageSizingMethod::class) {
            defaultDeserializer { UnrecognisedImageSizingMethod.serializer() }
        }
    }

    private val json = Json {
        classDiscriminator = "type"
        // Without this, any key the model lacks would fail the whole decode.
        ignoreUnknownKeys = true
        serializersModule = module
    }

    /**
     * Malformed JSON, or a required field that is absent, throws a kotlinx SerializationException
     * here; nothing is caught.
     */
    fun deserialize(body: String): BaseResponse = json.decodeFromString(BaseResponse.serializer(), body)

    /**
     * Each call returns a new deserialiser object.
     */
    fun createDeserializer(): Repository.Deserialiser<BaseResponse> = BaseResponseDeserialiser()
}
