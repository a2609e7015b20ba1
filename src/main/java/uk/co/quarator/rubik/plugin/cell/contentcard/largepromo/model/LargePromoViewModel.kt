/*
 * Display data for one large promo card. As a data class implementing Diffable, its equality
 * covers every constructor field, so any field change makes two instances unequal; link alone is a
 * var, and subtitle defaults to null.
 */
package uk.co.quarator.rubik.plugin.cell.contentcard.largepromo.model

import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.contentcard.model.ContentCardBadge
import uk.co.quarator.rubik.plugin.cell.contentcard.model.Image
import uk.co.quarator.rubik.rubiktime.LastUpdated

internal data class LargePromoViewModel(
    val id: String,
    val type: Type,
    val title: String,
    val badge: ContentCardBadge,
    val image: Image?,
    val lastUpdated: LastUpdated,
    var link: String?,
    val cardEvent: PluginItemEvent.ItemClickEvent?,
    val linkEvent: PluginItemEvent.ItemClickEvent?,
    val orderedBadge: ContentCardBadge,
    val subtitle: String? = null,
    val sizingMethod: ImageSizingMethod
) : Diffable
