package uk.co.quarator.authtoolkitnativeauthui.ui.components

import android.app.Activity
import uk.co.quarator.authtoolkitnativeauthui.NativeSignInViewModel

/**
 * The kind of device the native sign-in screen lays itself out for.
 */
class DeviceType(private val viewModel: NativeSignInViewModel, private val activity: Activity) {
    fun isTablet(): Boolean = activity.resources.configuration.smallestScreenWidthDp >= 600

    fun isAutomotive(): Boolean = viewModel.isAutomotive()
}
