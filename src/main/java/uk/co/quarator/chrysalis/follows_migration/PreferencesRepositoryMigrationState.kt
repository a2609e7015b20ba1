/*
 * Exposes the MigrationState flag as a read-write view of the hasLocalFollowsMigrated preference,
 * so reads and writes go straight to PreferencesRepository.
 */
package uk.co.quarator.chrysalis.follows_migration

import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository

class PreferencesRepositoryMigrationState(private val preferencesRepository: PreferencesRepository): MigrationState {
    override var hasMigrated: Boolean
        get() = preferencesRepository.hasLocalFollowsMigrated
        set(value) { preferencesRepository.hasLocalFollowsMigrated = value }
}
