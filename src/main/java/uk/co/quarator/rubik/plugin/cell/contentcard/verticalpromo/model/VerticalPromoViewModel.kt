/*
 * Carries the data for one vertical promo card as a data class implementing Diffable, with link
 * the only property that can be reassigned.
 */
package uk.co.quarator.rubik.plugin.cell.contentcard.verticalpromo.model

import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.contentcard.model.ContentCardBadge
import uk.co.quarator.rubik.plugin.cell.contentcard.model.Image
import uk.co.quarator.rubik.rubiktime.LastUpdated

/**
 * The generated equals and hashCode compare every constructor property, link included, and
 * subtitle defaults to null when omitted.
 */
data class VerticalPromoViewModel(
    val id: String,
    val type: Type,
    val title: String,
    val badge: ContentCardBadge,
    val image: Image?,
    val lastUpdated: LastUpdated,
    var link: String?,
    val cardIntent: PluginItemEvent.ItemClickEvent?,
    val linkIntent: PluginItemEvent.ItemClickEvent?,
    val orderedBadge: ContentCardBadge,
    val subtitle: String? = null,
    val sizingMethod: ImageSizingMethod
) : Diffable
