package uk.co.quarator.chrysalis.core.feed

import uk.co.quarator.chrysalis.core.AppFlavour
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RemoteConfigRepository
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository

/**
 * The feed endpoint of this edition: the one the remote config names for it, else the discovery
 * endpoint chosen in the preferences (live unless a developer picked the test one).
 */
class GetEndpointUseCase(
    private val preferencesRepository: PreferencesRepository,
    private val appFlavour: AppFlavour,
    private val remoteConfigRepository: RemoteConfigRepository
) {
    fun getEndpoint(): String =
        remoteConfigRepository.remoteConfig.stringFor(remoteConfigKey()).takeIf { it.isNotBlank() }
            ?: preferencesRepository.discoveryAPI.url

    private fun remoteConfigKey(): String =
        appFlavour::class.simpleName.orEmpty().lowercase() + ENDPOINT_KEY_SUFFIX

    companion object {
        const val ENDPOINT_KEY_SUFFIX = "_feed_endpoint"
    }
}
