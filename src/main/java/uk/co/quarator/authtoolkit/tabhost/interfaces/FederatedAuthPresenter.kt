/*
 * Declares what the host screen and its caller tell the presenter. launch takes a browser package
 * and three outcome callbacks, and the other methods report the screen being created, resumed,
 * relaunched or torn down.
 */
package uk.co.quarator.authtoolkit.tabhost.interfaces

import uk.co.quarator.authtoolkit.AutoSignInOption
import uk.co.quarator.authtoolkit.domain.AuthResponse
import uk.co.quarator.authtoolkit.tabhost.CCTSignInModel

/**
 * Drives the Custom Tab host screen through a federated sign-in.
 */
interface FederatedAuthPresenter {
    fun launch(
        packageToLaunch: String,
        onSuccess: (authResponse: AuthResponse, autoSignInOption: AutoSignInOption, autoSignInOptionText: String) -> Unit,
        onFailure: () -> Unit,
        onCancel: () -> Unit,
    )

    fun relaunched()

    fun viewDidResume(uiModelValue: CCTSignInModel?)

    fun viewWasCreated(urlString: String, packageName: String?)

    fun clearPresenter()
}
