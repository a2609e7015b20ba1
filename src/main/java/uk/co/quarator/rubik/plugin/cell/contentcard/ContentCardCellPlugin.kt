/*
 * Connects promo content cards to a Diffable list adapter. createDelegates supplies one adapter
 * delegate per card layout, and map turns each PromoCard content item into a view model for those
 * delegates. All four delegates share the injected image loader and transformer. Each delegate
 * gets its own ContentNavigator, but all of them wrap the same itemEvents observer, so a click on
 * any card type reaches one stream. map and createDelegates must stay in step: a new card subtype
 * needs both a branch in map and a delegate that claims its view model.
 */
package uk.co.quarator.rubik.plugin.cell.contentcard

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

import io.reactivex.Observer

import javax.inject.Inject

import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.ImageLoader
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.promo.ImageLedPromoCard
import uk.co.quarator.rubik.content.promo.LargePromoCard
import uk.co.quarator.rubik.content.promo.PromoCard
import uk.co.quarator.rubik.content.promo.SmallHorizontalPromoCard
import uk.co.quarator.rubik.content.promo.SmallVerticalPromoCard
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.CellSpec
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.contentcard.horizontalpromo.delegate.HorizontalPromoAdapterDelegate
import uk.co.quarator.rubik.plugin.cell.contentcard.horizontalpromo.model.toClassicHorizontalPromoViewModel
import uk.co.quarator.rubik.plugin.cell.contentcard.imageledpromo.delegate.ImageLedPromoAdapterDelegate
import uk.co.quarator.rubik.plugin.cell.contentcard.imageledpromo.model.toClassicImageLedPromoViewModel
import uk.co.quarator.rubik.plugin.cell.contentcard.largepromo.delegate.LargePromoAdapterDelegate
import uk.co.quarator.rubik.plugin.cell.contentcard.largepromo.model.toClassicLargePromoViewModel
import uk.co.quarator.rubik.plugin.cell.contentcard.verticalpromo.delegate.VerticalPromoAdapterDelegate
import uk.co.quarator.rubik.plugin.cell.contentcard.verticalpromo.model.toClassicVerticalPromoViewModel
import uk.co.quarator.rubik.plugin.util.ContentNavigator
import uk.co.quarator.rubik.plugin.util.ImageTransformer

/**
 * The image loader is typed over Diffable so that it can be handed unchanged to every delegate
 * and, through them, to each card's presenter.
 */
class ContentCardCellPlugin @Inject constructor(private val imageTransformer: ImageTransformer,
                                                private val imageLoader: ImageLoader<Diffable>) : CellPlugin {

    /**
     * Only the list form, createDelegates, is supported for this plugin. Calling the
     * single-delegate variant throws IllegalStateException through error().
     */
    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> = error("ContentCardCellPlugin should not call createDelegate")

    override fun createDelegates(itemEvents: Observer<PluginItemEvent>): List<AdapterDelegate<List<Diffable>>> = listOf(
            HorizontalPromoAdapterDelegate(imageLoader = imageLoader, imageTransformer = imageTransformer, navigator = ContentNavigator(itemEvents)),
            VerticalPromoAdapterDelegate(imageLoader = imageLoader, imageTransformer = imageTransformer, navigator = ContentNavigator(itemEvents)),
            LargePromoAdapterDelegate(imageLoader = imageLoader, imageTransformer = imageTransformer, navigator = ContentNavigator(itemEvents)),
            ImageLedPromoAdapterDelegate(imageLoader = imageLoader, imageTransformer = imageTransformer, navigator = ContentNavigator(itemEvents))
    )

    /**
     * Any Content that is not a PromoCard fails the cast with ClassCastException. A PromoCard
     * subtype other than the four listed throws NotImplementedError, so adding a card type means
     * adding its branch here.
     */
    override fun map(data: Content): Diffable? = when (val card = data as PromoCard) {
        is SmallVerticalPromoCard -> card.toClassicVerticalPromoViewModel()
        is SmallHorizontalPromoCard -> card.toClassicHorizontalPromoViewModel()
        is LargePromoCard -> card.toClassicLargePromoViewModel()
        is ImageLedPromoCard -> card.toClassicImageLedPromoViewModel()
        else -> throw NotImplementedError("$card does not map to any content card.")
    }
}
