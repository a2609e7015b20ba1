package uk.co.quarator.rubik.image

import uk.co.quarator.rubik.content.Image as ContentImage
import uk.co.quarator.rubik.content.Image.Source as ImageSource
import uk.co.quarator.rubik.contentcard.ContentCardBadge
import uk.co.quarator.rubik.plugin.util.visibleWhen
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.contentcard.Image
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.uiaction.Action

object ImageMapper {
    /**
     * Keeps only the URL and aspect ratio; the sizing method travels separately in the view model.
     */
    fun imageFromContentItem(imageSource: ImageSource): Image {
        return Image(imageSource.url, imageSource.aspectRatio)
    }

    /**
     * A null link yields a null event, so the cell has no click intent and the adapter delegates
     * ignore its clicks.
     */
    fun imagesClickIntent(link: Link?): PluginItemEvent.ItemClickEvent? {
        return link?.let { PluginItemEvent.ItemClickEvent(Action.IMAGE, it) }
    }
}

/** The image cell of an Image content item; the copyright text shows as the badge when there is one. */
fun ContentImage.toViewModel(): ImageCellViewModel = let { image ->
    ImageCellViewModel(
        image = ImageMapper.imageFromContentItem(image.source),
        caption = image.metadata?.caption,
        altText = image.metadata?.altText,
        badge = ContentCardBadge(
            visibleWhen(!image.metadata?.copyrightText.isNullOrEmpty()),
            image.metadata?.copyrightText
        ),
        clickIntent = ImageMapper.imagesClickIntent(image.link),
        sizingMethod = image.source.sizingMethod
    )
}
