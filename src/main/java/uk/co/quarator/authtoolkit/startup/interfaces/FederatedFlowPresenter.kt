package uk.co.quarator.authtoolkit.startup.interfaces

import uk.co.quarator.authtoolkit.capability.CustomTabCapabilityStatus

/**
 * Presents the federated sign-in in a Custom Tab, where the device can.
 */
interface FederatedFlowPresenter {
    fun canPresentFederatedFlow(): CustomTabCapabilityStatus

    fun present(signInCallBack: SignInCallBack)
}
