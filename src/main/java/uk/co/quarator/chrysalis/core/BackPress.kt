package uk.co.quarator.chrysalis.core

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/**
 * What a screen did with a back press: whether it went back within itself, and whether the press
 * is used up. A press that is not used up goes on to the activity (which leaves the screen).
 */
data class BackPressHandlerResult(
    val isBackNavigationPerformed: Boolean,
    val isConsumed: Boolean
)

/**
 * Gives back presses to [handler] first while the fragment is alive. Returns the callback so the
 * fragment can remove it when its view goes.
 */
fun Fragment.interceptBackButtonPress(handler: () -> BackPressHandlerResult): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!handler().isConsumed) {
                // Pass the press on to whatever comes after this callback.
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }
    requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    return callback
}
