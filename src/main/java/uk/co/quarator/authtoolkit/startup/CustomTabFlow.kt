/*
 * Adapts a capability checker and a federated auth presenter to the FederatedFlowPresenter
 * contract. present stores the caller's callback, runs the capability check again and, only when a
 * package was discovered, passes that package's name to the presenter. It also passes three method
 * references that forward success, failure and cancel to the stored callback. present must run
 * before any of those forwarders fire, because the callback is lateinit and would throw if unset.
 */
package uk.co.quarator.authtoolkit.startup

import uk.co.quarator.authtoolkit.capability.CustomTabCapabilityStatus
import uk.co.quarator.authtoolkit.capability.interfaces.CustomTabCapabilityChecker
import uk.co.quarator.authtoolkit.domain.AuthResponse
import uk.co.quarator.authtoolkit.domain.CustomTabPackage
import uk.co.quarator.authtoolkit.startup.interfaces.FederatedFlowPresenter
import uk.co.quarator.authtoolkit.startup.interfaces.SignInCallBack
import uk.co.quarator.authtoolkit.tabhost.interfaces.FederatedAuthPresenter
import uk.co.quarator.authtoolkit.AutoSignInOption

class CustomTabFlow(
    private val customTabCapabilityChecker: CustomTabCapabilityChecker,
    private val federatedAuthPresenter: FederatedAuthPresenter,
) : FederatedFlowPresenter {
    private lateinit var signInCallBack: SignInCallBack

    /**
     * Runs a fresh check on every call, since nothing is cached between calls.
     */
    override fun canPresentFederatedFlow(): CustomTabCapabilityStatus {
        return customTabCapabilityChecker.checkCapability().capabilityStatus
    }

    override fun present(signInCallBack: SignInCallBack) {
        this.signInCallBack = signInCallBack

        // With no discovered package, nothing launches and the callback is never invoked.
        customTabCapabilityChecker.checkCapability().discoveredPackage?.let {
            launchPackage(it)
        }
    }

    private fun launchPackage(discoveredPackages: CustomTabPackage) {
        federatedAuthPresenter.launch(
            discoveredPackages.name,
            ::onSuccess,
            ::onFailure,
            ::onCancel,
        )
    }

    internal fun onCancel() {
        signInCallBack.onCancel()
    }

    internal fun onFailure() {
        signInCallBack.onFailure()
    }

    internal fun onSuccess(
        authResponse: AuthResponse,
        autoSignInOption: AutoSignInOption,
        autoSignInOptionText: String,
    ) {
        signInCallBack.onSuccess(authResponse, autoSignInOption, autoSignInOptionText)
    }
}
