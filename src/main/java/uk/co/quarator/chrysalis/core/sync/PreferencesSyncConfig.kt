/*
 * Supplies the sync configuration by reading syncPreferences from the preferences repository on
 * each access of syncConfig, rather than caching it at construction.
 */
package uk.co.quarator.chrysalis.core.sync

import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.sync.usecase.SyncConfigUseCase
import uk.co.quarator.chrysalis.sync.usecase.model.SyncConfig
import javax.inject.Inject

class PreferencesSyncConfig @Inject constructor(private val preferencesRepository: PreferencesRepository) : SyncConfigUseCase {
    override val syncConfig: SyncConfig
        get() = preferencesRepository.syncPreferences
}
