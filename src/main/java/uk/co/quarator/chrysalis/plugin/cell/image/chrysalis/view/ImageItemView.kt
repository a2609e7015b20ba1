/*
 * Each call sets one part of an image cell. The image load gets the url together with its sizing
 * method and ratio, so the view can size the image.
 */
package uk.co.quarator.chrysalis.plugin.cell.image.chrysalis.view

import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

/**
 * What ImageItemPresenter draws an image cell on.
 */
interface ImageItemView {
    fun setClick(intent: PluginItemEvent.ItemClickEvent)
    fun hideCaption()
    fun showCaption()
    fun setCaptionText(text: String?)
    fun setAltText(altText: String?)
    /**
     * An Android View visibility constant.
     */
    fun setBadgeVisibility(visibility: Int)
    fun setBadgeText(badgeText: String)
    fun loadImage(url: String, sizingMethod: ImageSizingMethod, dimensionRatio: String)
}
