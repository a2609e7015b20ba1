package uk.co.quarator.rubik.image

import uk.co.quarator.rubik.content.Image.Source as ImageSource
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.contentcard.Image
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.uiaction.Action

object ImageMapper {
    fun imageFromContentItem(imageSource: ImageSource): Image {
        return Image(imageSource.url, imageSource.aspectRatio)
    }

    /**
     * A null link gives no click event, so images without a link are not clickable targets.
     */
    fun imagesClickIntent(link: Link?): PluginItemEvent.ItemClickEvent? {
        return link?.let { PluginItemEvent.ItemClickEvent(Action.IMAGE, it) }
    }
}
