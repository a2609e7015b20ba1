/*
 * Plugs every topic promo variant into a cell-based list. The delegates handle display, map turns
 * content into view models, and mapSpec picks the layout spec. map and mapSpec both cast their
 * input to TopicPromo and switch on its concrete type. The billboard variants are the only ones
 * with their own layout spec and their own direct access to itemEvents for tracking. A list built
 * from map needs the delegates from createDelegates, because each delegate claims only its own
 * view model type.
 */
package uk.co.quarator.rubik.topic.legacy

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.topic.AVTopicPromo
import uk.co.quarator.rubik.content.topic.BillboardTopicPromo
import uk.co.quarator.rubik.content.topic.BillboardTopicPromoNews
import uk.co.quarator.rubik.content.topic.LinkTopicPromo
import uk.co.quarator.rubik.content.topic.LiveTopicPromo
import uk.co.quarator.rubik.content.topic.StandardTopicPromo
import uk.co.quarator.rubik.content.topic.TopicPromo
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.plugin.util.ContentNavigator
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.topic.avpromo.legacy.AVTopicPromoDelegate
import uk.co.quarator.rubik.topic.avpromo.model.toAVPromoViewModel
import uk.co.quarator.rubik.topic.billboardpromo.legacy.BillboardTopicPromoDelegate
import uk.co.quarator.rubik.topic.billboardpromo.toBillboardPromoViewModel
import uk.co.quarator.rubik.topic.billboardpromonews.toBillboardPromoViewModelNews
import uk.co.quarator.rubik.topic.billboardpromonews.legacy.BillboardTopicPromoDelegateNews
import uk.co.quarator.rubik.topic.linkpromo.legacy.LinkTopicPromoDelegate
import uk.co.quarator.rubik.topic.linkpromo.toLinkPromoViewModel
import uk.co.quarator.rubik.topic.livepromo.legacy.LiveTopicPromoDelegate
import uk.co.quarator.rubik.topic.livepromo.toLivePromoViewModel
import uk.co.quarator.rubik.topic.standardpromo.legacy.StandardTopicPromoDelegate
import uk.co.quarator.rubik.topic.standardpromo.toStandardPromoViewModel
import uk.co.quarator.rubik.topic.util.BillboardTopicPromoCellSpec
import uk.co.quarator.rubik.topic.util.TopicPromoCellSpec

/**
 * dimensionResolver is used only to build the layout specs in mapSpec.
 */
class TopicPromoCellPlugin @Inject constructor(
    private val dimensionResolver: DimensionResolver
) : CellPlugin {
    /**
     * Only the list form, createDelegates, is supported here. This single-delegate form always
     * throws IllegalStateException.
     */
    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> {
        throw IllegalStateException("ContentCardCellPlugin should not call createDelegate")
    }

    /**
     * Every delegate gets its own ContentNavigator over the same itemEvents observer, so all
     * navigation ends up on one stream. The two billboard delegates also take itemEvents directly,
     * so they can post tracker payloads before they navigate.
     */
    override fun createDelegates(itemEvents: Observer<PluginItemEvent>): List<AdapterDelegate<List<Diffable>>> {
        return listOf(
            StandardTopicPromoDelegate(ContentNavigator(itemEvents)),
            LiveTopicPromoDelegate(ContentNavigator(itemEvents)),
            AVTopicPromoDelegate(ContentNavigator(itemEvents)),
            LinkTopicPromoDelegate(ContentNavigator(itemEvents)),
            BillboardTopicPromoDelegate(ContentNavigator(itemEvents), itemEvents),
            BillboardTopicPromoDelegateNews(ContentNavigator(itemEvents), itemEvents)
        )
    }

    /**
     * Content that is not a TopicPromo makes the cast throw ClassCastException rather than return
     * null. A TopicPromo that matches none of the listed types maps to null.
     */
    override fun map(data: Content): Diffable? {
        // The branches are tried from top to bottom. A promo that matches an earlier type check
        // never reaches a later one.
        return when (val promo = data as TopicPromo) {
            is StandardTopicPromo -> promo.toStandardPromoViewModel()
            is LiveTopicPromo -> promo.toLivePromoViewModel()
            is AVTopicPromo -> promo.toAVPromoViewModel()
            is LinkTopicPromo -> promo.toLinkPromoViewModel()
            is BillboardTopicPromo -> promo.toBillboardPromoViewModel()
            is BillboardTopicPromoNews -> promo.toBillboardPromoViewModelNews()
            else -> null
        }
    }

    /**
     * The same cast applies here, so content that is not a TopicPromo throws.
     */
    override fun mapSpec(data: Content): LayoutSpec {
        // Both billboard kinds share BillboardTopicPromoCellSpec and pass the promo's own
        // cellSpecType. Every other promo type gets TopicPromoCellSpec with the flag set to false.
        return when (val promo = data as TopicPromo) {
            is BillboardTopicPromo -> BillboardTopicPromoCellSpec(dimensionResolver, promo.cellSpecType)
            is BillboardTopicPromoNews -> BillboardTopicPromoCellSpec(dimensionResolver, promo.cellSpecType)
            else -> TopicPromoCellSpec(dimensionResolver, false)
        }
    }
}
