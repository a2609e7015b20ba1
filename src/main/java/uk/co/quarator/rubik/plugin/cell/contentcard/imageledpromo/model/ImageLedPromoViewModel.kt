/*
 * Carries everything one image-led promo card shows, and sits in the adapter's Diffable list. As a
 * data class, its equality compares all fields.
 */
package uk.co.quarator.rubik.plugin.cell.contentcard.imageledpromo.model

import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.contentcard.model.ContentCardBadge
import uk.co.quarator.rubik.plugin.cell.contentcard.model.Image

data class ImageLedPromoViewModel(
    val id: String,
    val type: Type,
    val title: String,
    val badge: ContentCardBadge,
    val image: Image?,
    var link: String?,
    val cardIntent: PluginItemEvent.ItemClickEvent?,
    val linkIntent: PluginItemEvent.ItemClickEvent?,
    val orderedBadge: ContentCardBadge,
    val sizingMethod: ImageSizingMethod
) : Diffable
