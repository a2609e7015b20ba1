/*
 * Converts content-layer data into cell values. An image source becomes an Image of its URL and
 * aspect ratio, and an optional link becomes an image click event, or null when the link is
 * absent.
 */
package uk.co.quarator.rubik.plugin.cell.image.mapper

import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.contentcard.model.Image
import uk.co.quarator.rubik.uiaction.Action

object ImageMapper {
    fun imageFromContentItem(imageSource: uk.co.quarator.rubik.content.Image.Source): Image {
        return Image(imageSource.url, imageSource.aspectRatio)
    }

    fun imagesClickIntent(link: Link?): PluginItemEvent.ItemClickEvent? {
        return link?.let { PluginItemEvent.ItemClickEvent(payload = it, action = Action.IMAGE) }
    }
}
