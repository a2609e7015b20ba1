package uk.co.quarator.chrysalis.navigation.mapper

import android.view.View
import uk.co.quarator.chrysalis.core.navigation.DirectionsWrapper
import uk.co.quarator.chrysalis.navigation.util.NavDirectionsWrapper
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Destination
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ResponseExtra
import uk.co.quarator.chrysalis.abl.rubikdomain.SwipeableContentRubik
import uk.co.quarator.rubik.content.link.Link

/**
 * Maps links to navigation directions with the blocks that a screen registers through
 * [directions]. A link whose presentation has no block maps to null.
 */
class DirectionsMapper(private val configure: DirectionsBuilder.() -> Unit) {

    private val rubikDirections = RubikDirectionsBuilder().apply(configure)

    /**
     * The mapper is picked by the exact class of the link's presentation.
     */
    fun map(
        link: Link,
        view: View? = null,
        swipeableContentRubiks: List<SwipeableContentRubik>? = null
    ): DirectionsWrapper? =
        rubikDirections.presentationMap[link.destination.presentation::class]
            ?.map(link, swipeableContentRubiks)
            ?.let { NavDirectionsWrapper(it, view) }

    /**
     * ABL destinations are matched by a builder made for the one destination, with the response's
     * extras for swipeable content.
     */
    fun mapABLDestination(
        destination: Destination,
        view: View? = null,
        extras: List<ResponseExtra>? = null
    ): DirectionsWrapper? =
        ABLDirectionsBuilder(destination, extras).apply(configure)
            .navDirectionsProvider
            ?.provide()
            ?.let { NavDirectionsWrapper(it, view) }
}

/**
 * Builds a [DirectionsMapper] from the blocks that [block] registers.
 */
fun directions(block: DirectionsBuilder.() -> Unit): DirectionsMapper = DirectionsMapper(block)
