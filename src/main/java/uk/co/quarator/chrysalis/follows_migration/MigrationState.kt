package uk.co.quarator.chrysalis.follows_migration

/**
 * Whether the local follows have been migrated; once true, the migrator does not run again.
 */
interface MigrationState {
    var hasMigrated: Boolean
}
