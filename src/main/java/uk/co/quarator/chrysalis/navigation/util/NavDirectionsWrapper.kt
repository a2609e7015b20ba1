package uk.co.quarator.chrysalis.navigation.util

import android.view.View
import androidx.navigation.NavDirections
import uk.co.quarator.chrysalis.core.navigation.DirectionsWrapper

/**
 * Implementation of [DirectionsWrapper] composed of the [NavDirections] to navigate with and an
 * optional [View].
 */
data class NavDirectionsWrapper(
    override val navDirections: NavDirections,
    override val view: View? = null
) : DirectionsWrapper
