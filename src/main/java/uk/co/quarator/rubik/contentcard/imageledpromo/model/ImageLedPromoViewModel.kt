/*
 * Holds the display state of one image-led promo card as a cell view model, and also exposes an
 * image URL and sizing method so image-handling code can treat it as an ImageContainer.
 */
package uk.co.quarator.rubik.contentcard.imageledpromo.model

import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.contentcard.ContentCardBadge
import uk.co.quarator.rubik.contentcard.Image
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.cell.ImageContainer
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent.ItemClickEvent

data class ImageLedPromoViewModel(
	val id: String,
	val type: Type,
	val title: String,
	val badge: ContentCardBadge,
	val image: Image?,
	var link: String?,
	val cardIntent: ItemClickEvent?,
	val linkIntent: ItemClickEvent?,
	val orderedBadge: ContentCardBadge,
	override val sizingMethod: ImageSizingMethod
) : CellViewModel(), ImageContainer {
	/**
	 * Taken once, at construction, from image, and null when image is null.
	 */
	override val imageUrl: String? = image?.url
}
