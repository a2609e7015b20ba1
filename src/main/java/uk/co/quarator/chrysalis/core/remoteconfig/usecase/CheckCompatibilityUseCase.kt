package uk.co.quarator.chrysalis.core.remoteconfig.usecase

import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository

/**
 * Holds what a feed needs to check this build against the remote config; the feed URL builder
 * takes it in.
 */
class CheckCompatibilityUseCase(
        val remoteConfigRepository: RemoteConfigRepository,
        val appInfo: AppInfo,
        val preferencesRepository: PreferencesRepository
)
