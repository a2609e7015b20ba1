/*
 * Carries global settings into the sign-in ViewModel; set them before the sign-in activity is
 * created.
 */
package uk.co.quarator.authtoolkit.onetap

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import uk.co.quarator.authtoolkit.AutoSignInOption

object OneTapDependencyProvider {

    var oneTapCallBack: OneTapCallBack? = null
    var autoSignInEnabled: Boolean = false
    var autoSignInOption: AutoSignInOption? = null

    /**
     * ViewModelProvider returns an existing ViewModel for this activity, so these values apply
     * only when it is first created.
     */
    fun getViewModel(activity: OneTapSignInActivity): ViewModel {
        activity.apply {
            return ViewModelProvider(
                this,
                OneTapViewModelFactory(
                    oneTapCallBack,
                    autoSignInEnabled,
                    autoSignInOption
                )
            ).get(OneTapSignInViewModel::class.java)
        }
    }

}
