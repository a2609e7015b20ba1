package uk.co.quarator.chrysalis.sync.usecase

import uk.co.quarator.chrysalis.sync.usecase.model.SyncConfig

/**
 * Supplies the current background sync settings.
 */
interface SyncConfigUseCase {
    val syncConfig: SyncConfig
}
