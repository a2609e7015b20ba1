/*
 * Acts as the cell plugin for promo content cards: it supplies four adapter delegates (large,
 * horizontal, vertical and image-led), maps each supported PromoCard subtype to its view model,
 * and gives each card a grid span from a width ratio held in string resources. Each delegate gets
 * its own ContentNavigator over the same itemEvents observer, so clicks from every card type reach
 * one stream. The host has to call createDelegates, because createDelegate always throws. map and
 * mapSpec both dispatch on the same four card subtypes.
 */
package uk.co.quarator.rubik.contentcard.legacy

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.GridSpanType
import uk.co.quarator.rubik.content.promo.ImageLedPromoCard
import uk.co.quarator.rubik.content.promo.LargePromoCard
import uk.co.quarator.rubik.content.promo.PromoCard
import uk.co.quarator.rubik.content.promo.SmallHorizontalPromoCard
import uk.co.quarator.rubik.content.promo.SmallVerticalPromoCard
import uk.co.quarator.rubik.contentcard.horizontalpromo.legacy.HorizontalPromoAdapterDelegate
import uk.co.quarator.rubik.contentcard.horizontalpromo.model.toHorizontalPromoViewModel
import uk.co.quarator.rubik.contentcard.imageledpromo.legacy.ImageLedPromoAdapterDelegate
import uk.co.quarator.rubik.contentcard.imageledpromo.model.toImageLedPromoViewModel
import uk.co.quarator.rubik.contentcard.largepromo.legacy.LargePromoAdapterDelegate
import uk.co.quarator.rubik.contentcard.largepromo.toLargePromoViewModel
import uk.co.quarator.rubik.contentcard.verticalpromo.legacy.VerticalPromoAdapterDelegate
import uk.co.quarator.rubik.contentcard.verticalpromo.model.toVerticalPromoViewModel
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.GridSpanSpec
import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.contentcard.R
import uk.co.quarator.rubik.plugin.cell.padding.Padding
import uk.co.quarator.rubik.plugin.ui.StringResolver
import uk.co.quarator.rubik.plugin.util.ContentNavigator
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.ImageTransformer

/**
 * Built by the injector; the image loader is shared by all four delegates and the string resolver
 * is used only to read width ratios.
 */
class ContentCardCellPlugin @Inject constructor(
    private val imageTransformer: ImageTransformer,
    private val imageLoader: ImageLoader,
    private val stringResolver: StringResolver
) : CellPlugin {

    /**
     * Each ratio is stored as a string resource and parsed with toFloat, which throws
     * NumberFormatException if the text is not a number; for example, a resource of "0.5" yields
     * 0.5f, and any content that is not one of these four types gets 1f.
     */
    private fun getCardWidthRatio(data: Content) = when (data) {
        is SmallVerticalPromoCard -> stringResolver.resolve(R.string.small_vertical_width_float).toFloat()
        is SmallHorizontalPromoCard -> stringResolver.resolve(R.string.small_horizontal_width_float).toFloat()
        is LargePromoCard -> stringResolver.resolve(R.string.large_width_float).toFloat()
        is ImageLedPromoCard -> stringResolver.resolve(R.string.image_led_card_width_ratio).toFloat()
        else -> 1f
    }

    /**
     * This plugin supports only the list form below, so the single-delegate entry point always
     * fails.
     */
    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> {
        throw IllegalStateException("ContentCardCellPlugin should not call createDelegate")
    }

    /**
     * Each delegate claims its own view model type, and the four ContentNavigator instances are
     * distinct but all forward to the same itemEvents observer.
     */
    override fun createDelegates(itemEvents: Observer<PluginItemEvent>): List<AdapterDelegate<List<Diffable>>> {
        return listOf(
            LargePromoAdapterDelegate(imageLoader, ContentNavigator(itemEvents)),
            HorizontalPromoAdapterDelegate(imageLoader, ContentNavigator(itemEvents)),
            VerticalPromoAdapterDelegate(imageLoader, ContentNavigator(itemEvents)),
            ImageLedPromoAdapterDelegate(imageLoader, ContentNavigator(itemEvents))
        )
    }

    override fun map(data: Content): Diffable? {
        // The cast throws ClassCastException for content that is not a PromoCard; a PromoCard of
        // any other subtype falls to the else branch and maps to null.
        val item = data as PromoCard

        return when (item) {
            is SmallVerticalPromoCard -> item.toVerticalPromoViewModel()
            is SmallHorizontalPromoCard -> item.toHorizontalPromoViewModel()
            is LargePromoCard -> item.toLargePromoViewModel()
            is ImageLedPromoCard -> item.toImageLedPromoViewModel()
            else -> null
        }
    }

    override fun mapSpec(data: Content): LayoutSpec {
        // A new anonymous spec is built on each call; its property initialisers run once when the
        // object is created, so the ratio is read at that moment.
        return object : GridSpanSpec {
            /**
             * For a LargePromoCard the ratio comes from large_width_float, and fromPercentage
             * turns it into the grid span; unknown content passes 1f.
             */
            override val gridSpan: GridSpanType = GridSpanType.fromPercentage(getCardWidthRatio(data))
            override val padding: Padding = Padding()
            /**
             * Cards keep default padding and are not laid out edge to edge.
             */
            override val edgeToEdge: Boolean = false
        }
    }
}
