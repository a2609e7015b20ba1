package uk.co.quarator.chrysalis.plugin.cell.image.chrysalis.mapper

import android.view.View
import uk.co.quarator.chrysalis.plugin.cell.image.chrysalis.model.ImageCellViewModel
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.presentation.GalleryPresentation
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.contentcard.ContentCardBadge
import uk.co.quarator.rubik.contentcard.Image as ContentCardImage
import uk.co.quarator.rubik.uiaction.Action

/**
 * Keeps the url and the aspect ratio, which may be null.
 */
private fun Image.Source.toContentCardImage() = ContentCardImage(url, aspectRatio)

/**
 * A click opens a gallery presentation of this source's url with no extra links.
 */
private fun Image.Source.toItemClickEvent() = PluginItemEvent.ItemClickEvent(
    Action.IMAGE,
    Link(Destination("", GalleryPresentation(url)), emptyList())
)

fun Image.toViewModel(): ImageCellViewModel {
    val contentCardImage: ContentCardImage = source.toContentCardImage()
    val caption = metadata?.caption
    val altText = metadata?.altText
    val copyright = metadata?.copyrightText
    val copyrightVisibility = if (copyright.isNullOrEmpty()) View.GONE else View.VISIBLE
    val badge = ContentCardBadge(copyrightVisibility, metadata?.copyrightText)
    // The ratio is written as a float literal, e.g. 1.5 becomes "1.5f"; a missing ratio gives
    // "1.78f".
    val aspectRatioString = source.aspectRatio?.let { "${it}f" } ?: "1.78f"
    val clickEvent: PluginItemEvent.ItemClickEvent = source.toItemClickEvent()
    // The source's sizing method goes to the view model unchanged.
    val scalingMethod = source.sizingMethod
    return ImageCellViewModel(contentCardImage, caption, altText, badge, clickEvent, aspectRatioString, scalingMethod)
}
