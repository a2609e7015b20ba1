package uk.co.quarator.authtoolkit.profiles.storage

import uk.co.quarator.iDAuth.storage.StorageResult

/**
 * Removes everything stored for the active profile.
 */
interface ActiveProfileStorageClearer {
    fun clearAllActiveProfileDataForResult(): StorageResult<Unit>
}
