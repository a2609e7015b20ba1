package uk.co.quarator.chrysalis.core.feed

import uk.co.quarator.chrysalis.core.AppFlavour
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RemoteConfigRepository
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository

/**
 * The feed endpoint: the discovery endpoint chosen in the preferences (live unless a developer
 * picked the test one). The modules hand in the flavour and the remote config too; nothing here
 * reads them.
 */
class GetEndpointUseCase(
    private val preferencesRepository: PreferencesRepository,
    private val appFlavour: AppFlavour,
    private val remoteConfigRepository: RemoteConfigRepository
) {
    fun getEndpoint(): String = preferencesRepository.discoveryAPI.url
}
