package uk.co.quarator.authtoolkit.federatedFlow

import uk.co.quarator.authtoolkit.ConfigRepo

/**
 * Whether sign-in goes through the federated (Custom Tab) flow; read from the remote config on
 * each use.
 */
class FederatedAuthenticationFlow(private val configRepo: ConfigRepo) {
    val isEnabled: Boolean
        get() = configRepo.lastKnownConfig.federatedAuthEnabled
}
