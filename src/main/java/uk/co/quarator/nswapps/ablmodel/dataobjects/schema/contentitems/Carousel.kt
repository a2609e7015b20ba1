package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.TrackedEvent
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.CarouselPresentation

/**
 * Items shown side by side and scrolled sideways.
 */
@Serializable
@SerialName("Carousel")
@Keep
data class Carousel(
    val items: List<ContentItem>,
    val aspectRatio: Float,
    val presentation: CarouselPresentation,
    val hasPageIndicator: Boolean = false,
    val trackedEvents: List<TrackedEvent?> = emptyList(),
) : ContentItem
