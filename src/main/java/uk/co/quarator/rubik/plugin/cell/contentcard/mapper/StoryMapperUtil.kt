/*
 * Helpers that take a Link or image source directly and build click events and card images from
 * it. Card clicks use Action.CARD. A non-null section-header link gives an Action.CARD_TOPIC
 * event, and a null link gives no event.
 */
package uk.co.quarator.rubik.plugin.cell.contentcard.mapper

import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.contentcard.model.Image
import uk.co.quarator.rubik.uiaction.Action

internal object StoryMapperUtil {

    fun cardClickIntent(link: Link): PluginItemEvent.ItemClickEvent = PluginItemEvent.ItemClickEvent(
        Action.CARD,
        link
    )

    /**
     * A null source gives a null image.
     */
    fun createImage(image: uk.co.quarator.rubik.content.Image.Source?): Image? = image?.run {
        Image(url, aspectRatio)
    }

    fun sectionHeaderClickIntent(link: Link?): PluginItemEvent.ItemClickEvent? = link?.let {
        PluginItemEvent.ItemClickEvent(Action.CARD_TOPIC, it)
    }
}
