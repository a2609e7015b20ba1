/*
 * Holds one Screen; each nested variant is decoded by its serial name under the polymorphic
 * discriminator.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Opens one of the older screens.
 */
@Serializable
@SerialName("LEGACY")
@Keep
data class LegacyPresentation(
    val screen: Screen,
) : Presentation {
    @Serializable
    @Keep
    sealed interface Screen {
        /**
         * Carries no data, so its serial name alone is enough to decode it.
         */
        @Serializable
        @SerialName("APP_SHALLOW_LINK")
        data object AppShallowLink : Screen

        /**
         * linkedArticleIds defaults to null, so a payload without it still decodes.
         */
        @Serializable
        @SerialName("CAROUSEL_STORY")
        data class CarouselStory(val linkedArticleIds: List<String>? = null) : Screen

        @Serializable
        @SerialName("COLLECTION")
        data object Collection : Screen
    }
}
