/*
 * Converts ABPresentation values, which describe how a link destination is shown, into
 * content-layer Presentation entities. The top-level mapper dispatches on the concrete subtype to
 * that subtype's own toEntity. Subtypes that carry data copy it across, while Audio, GridGallery,
 * Video and VideosOfTheDay map to fixed values. Nested data is converted along the way: the legacy
 * screen goes through its own mapper, renderer links through their toEntity, and the web content
 * source becomes a boolean.
 */
package uk.co.quarator.rubik.abl.mapping

import uk.co.quarator.rubik.abl.model.AudioPresentation
import uk.co.quarator.rubik.abl.model.GalleryPresentation
import uk.co.quarator.rubik.abl.model.GridGalleryPresentation
import uk.co.quarator.rubik.abl.model.LegacyPresentation
import uk.co.quarator.rubik.abl.model.MultipleRendererPresentation
import uk.co.quarator.rubik.abl.model.SingleRendererPresentation
import uk.co.quarator.rubik.abl.model.VerticalVideoPresentation
import uk.co.quarator.rubik.abl.model.VideoPresentation
import uk.co.quarator.rubik.abl.model.VideosOfTheDayPresentation
import uk.co.quarator.rubik.abl.model.WebPresentation
import uk.co.quarator.rubik.content.presentation.Presentation
import uk.co.quarator.rubik.content.presentation.UnsupportedPresentation
import uk.co.quarator.rubik.content.presentation.AudioPresentation as PEAudioPresentation
import uk.co.quarator.rubik.content.presentation.GalleryPresentation as PEGalleryPresentation
import uk.co.quarator.rubik.content.presentation.GridGalleryPresentation as PEGridGalleryPresentation
import uk.co.quarator.rubik.content.presentation.LegacyPresentation as PELegacyPresentation
import uk.co.quarator.rubik.content.presentation.MultipleRendererPresentation as PEMultipleRendererPresentation
import uk.co.quarator.rubik.content.presentation.SingleRendererPresentation as PESingleRendererPresentation
import uk.co.quarator.rubik.content.presentation.VerticalVideoPresentation as PEVerticalVideoPresentation
import uk.co.quarator.rubik.content.presentation.VideoPresentation as PEVideoPresentation
import uk.co.quarator.rubik.content.presentation.VideosOfTheDayPresentation as PEVideosOfTheDayPresentation
import uk.co.quarator.rubik.content.presentation.WebPresentation as PEWebPresentation

/**
 * Reduces the content source to a flag: EXTERNAL gives true and the other constant gives false.
 * This when has no else branch, so adding a constant stops it from compiling until it is handled
 * here.
 */
internal fun WebPresentation.ContentSource.isExternal() = when (this) {
    WebPresentation.ContentSource.BBC -> false
    WebPresentation.ContentSource.EXTERNAL -> true
}

/**
 * In each branch the smart cast selects the subtype's own extension rather than this one, so there
 * is no recursion. Subtypes that are not listed become UnsupportedPresentation instead of
 * throwing.
 */
internal fun ABPresentation.toEntity(): Presentation = when (this) {
    is AudioPresentation -> toEntity()
    is GalleryPresentation -> toEntity()
    is GridGalleryPresentation -> toEntity()
    is LegacyPresentation -> toEntity()
    is MultipleRendererPresentation -> toEntity()
    is SingleRendererPresentation -> toEntity()
    is VerticalVideoPresentation -> toEntity()
    is VideoPresentation -> toEntity()
    is VideosOfTheDayPresentation -> toEntity()
    is WebPresentation -> toEntity()
    else -> UnsupportedPresentation
}

/**
 * This when is exhaustive without an else branch, so a new Screen subtype stops it from compiling
 * until it is mapped. Only CarouselStory carries data, its linkedArticleIds; the other screens map
 * to fixed values.
 */
internal fun LegacyPresentation.Screen.toEntity(): PELegacyPresentation.Screen = when(this) {
    is LegacyPresentation.Screen.AppShallowLink -> PELegacyPresentation.Screen.AppShallowLink
    is LegacyPresentation.Screen.Collection -> PELegacyPresentation.Screen.Collection
    is LegacyPresentation.Screen.CarouselStory -> PELegacyPresentation.Screen.CarouselStory(linkedArticleIds)
}

internal fun AudioPresentation.toEntity() = PEAudioPresentation

internal fun GalleryPresentation.toEntity() =
        PEGalleryPresentation(itemId)

internal fun GridGalleryPresentation.toEntity() = PEGridGalleryPresentation

internal fun LegacyPresentation.toEntity() =
        PELegacyPresentation(screen.toEntity())

/**
 * Keeps the share flag and converts every renderer link in order. An empty list gives an empty
 * list.
 */
internal fun MultipleRendererPresentation.toEntity() =
        PEMultipleRendererPresentation(canShare, rendererLinks.map { it.toEntity() })

internal fun SingleRendererPresentation.toEntity() = PESingleRendererPresentation(canShare)

internal fun VerticalVideoPresentation.toEntity() = PEVerticalVideoPresentation(focusedItemIndex)

internal fun VideoPresentation.toEntity() =
    PEVideoPresentation

internal fun VideosOfTheDayPresentation.toEntity() =
    PEVideosOfTheDayPresentation

/**
 * Only the external flag survives in the entity, so the specific source is lost. For example,
 * EXTERNAL becomes PEWebPresentation(true).
 */
internal fun WebPresentation.toEntity() =
        PEWebPresentation(contentSource.isExternal())
