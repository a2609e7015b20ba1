package uk.co.quarator.chrysalis.core.navigation

import android.view.View
import androidx.navigation.NavDirections

/**
 * Where to navigate, and the view the navigation starts from, if any, for a shared-element
 * transition.
 */
interface DirectionsWrapper {
    val navDirections: NavDirections
    val view: View?
}
