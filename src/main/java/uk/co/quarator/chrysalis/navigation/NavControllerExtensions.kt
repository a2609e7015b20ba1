package uk.co.quarator.chrysalis.navigation

import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigator

/**
 * Navigates with the extras (a shared element transition, say) when there are any, else plainly.
 */
fun NavController.navigate(directions: NavDirections, extras: Navigator.Extras?) {
    if (extras != null) navigate(directions, extras) else navigate(directions)
}

/**
 * Navigates only while [fromDestinationId] is the current destination, so a second tap that comes
 * in after the first one navigated away does nothing instead of failing.
 */
fun NavController.navigateSafely(@IdRes fromDestinationId: Int, directions: NavDirections) {
    if (currentDestination?.id == fromDestinationId) navigate(directions)
}
