package uk.co.quarator.chrysalis.plugin.carousel.chrysalis

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import io.reactivex.Observer

import javax.inject.Inject

import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.recommendations.RecommendationsCarouselAdapterDelegate
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.topstories.TopStoriesCarouselAdapterDelegate
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.grid.GridCarouselAdapterDelegate
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.onwardjourney.OnwardJourneyCarouselAdapterDelegate
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.scaledmotion.TopStoriesMotionCarouselAdapterDelegate
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.utils.toCarouselCellSpec
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.utils.toCarouselViewModel
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.plugin.util.ContentNavigator
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.rubiktime.CurrentTime

/**
 * Supplies the carousel cell delegates. imageLoader goes only to the delegates whose constructors
 * take it, and trackingService only to the vertical video carousel.
 */
class CarouselCellPlugin @Inject constructor(
        private val imageLoader: ImageLoader,
        private val dimensionResolver: DimensionResolver,
        private val currentTime: CurrentTime,
        private val trackingService: TrackingService
) : CellPlugin {

    /**
     * Throws every time. Carousels are supplied only through createDelegates, so calling the
     * single-delegate form is an error and raises IllegalStateException.
     */
    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> =
            throw IllegalStateException("CarouselCellPlugin should not call createDelegate")

    /**
     * The return type is narrowed to AbsListItemAdapterDelegate over Diffable items. Every
     * carousel gets a fresh ContentNavigator wrapping the shared itemEvents observer, so all
     * carousel events reach one stream.
     */
    override fun createDelegates(itemEvents: Observer<PluginItemEvent>): List<AbsListItemAdapterDelegate<out CellViewModel, Diffable, out RecyclerView.ViewHolder>> = listOf(
            OnwardJourneyCarouselAdapterDelegate(ContentNavigator(itemEvents), imageLoader, itemEvents),
            RecommendationsCarouselAdapterDelegate(ContentNavigator(itemEvents), itemEvents),
            TopStoriesCarouselAdapterDelegate(ContentNavigator(itemEvents), itemEvents),
            TopStoriesMotionCarouselAdapterDelegate(ContentNavigator(itemEvents), itemEvents),
            GridCarouselAdapterDelegate(ContentNavigator(itemEvents), imageLoader, itemEvents),
    )

    /**
     * currentTime is passed into the mapping so time-based carousel content uses the injected
     * clock.
     */
    override fun map(data: Content) = data.toCarouselViewModel(currentTime)

    /**
     * Layout comes from the carousel spec mapping, which resolves its dimensions through the
     * injected dimensionResolver.
     */
    override fun mapSpec(data: Content): LayoutSpec = data.toCarouselCellSpec(dimensionResolver)
}
