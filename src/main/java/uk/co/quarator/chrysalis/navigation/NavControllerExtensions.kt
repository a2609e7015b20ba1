package uk.co.quarator.chrysalis.navigation

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigator

/**
 * Navigates with the extras (a shared element transition, say) when there are any, else plainly.
 */
fun NavController.navigate(directions: NavDirections, extras: Navigator.Extras?) {
    if (extras != null) navigate(directions, extras) else navigate(directions)
}
