/*
 * Returns to the main account. If storage says a profile is active, all active-profile data is
 * cleared and the listener is told; otherwise nothing changes. Storage errors, raised by
 * valueOrThrow, come back as a Failure result instead of being thrown.
 */
package uk.co.quarator.authtoolkit.profiles

import androidx.annotation.CheckResult
import uk.co.quarator.authtoolkit.profiles.listeners.ActiveUserChangedListener
import uk.co.quarator.authtoolkit.profiles.storage.ActiveProfileIdStorage
import uk.co.quarator.authtoolkit.profiles.storage.ActiveProfileStorage
import uk.co.quarator.authtoolkit.profiles.storage.ActiveProfileStorageClearer
import uk.co.quarator.iDAuth.StorageException
import uk.co.quarator.iDAuth.storage.StorageResult

/**
 * Activates the user's main account, which is treated as a profile
 * and does not require a token to be refreshed
 */
internal class ActivateAdminPerformer(
    private val activeProfileIdStorage: ActiveProfileIdStorage,
    private val activeProfileStorageClearer: ActiveProfileStorageClearer,
    private val activeUserChangedListener: ActiveUserChangedListener
) {

    /**
     * One ActiveProfileStorage fills both the id-reading role and the clearing role.
     */
    constructor(
        activeProfileStorage: ActiveProfileStorage,
        activeUserChangedListener: ActiveUserChangedListener
    ) : this(
        activeProfileStorage,
        activeProfileStorage,
        activeUserChangedListener
    )

    @CheckResult
    fun makeAdminUserActive(): StorageResult<Unit> {
        return try {
            // For example, when no profile is active this returns Success without clearing
            // anything or notifying the listener.
            if (activeProfileIdStorage.isActiveProfileResult.valueOrThrow) {
                activeProfileStorageClearer.clearAllActiveProfileDataForResult().valueOrThrow
                // The listener runs only after clearing succeeded; if clearing throws, it is
                // skipped and Failure is returned.
                activeUserChangedListener.onActiveUserChanged()
            }
            StorageResult.Success(Unit)
        } catch (e: StorageException) {
            StorageResult.Failure(e)
        }
    }
}
