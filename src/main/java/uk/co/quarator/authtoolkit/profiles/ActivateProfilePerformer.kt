/*
 * Switches the active user to a profile asynchronously. activateProfile asks the refresher for a
 * profile token and returns at once, and results arrive through the anonymous
 * RefreshEventListener. The profile id is stored only after a completed refresh. Each callback
 * then reports exactly one outcome to ActivateProfileListener: success, storage failure or refresh
 * failure.
 */
package uk.co.quarator.authtoolkit.profiles

import uk.co.quarator.authtoolkit.profiles.domain.ActiveProfileId
import uk.co.quarator.authtoolkit.profiles.storage.ActiveProfileIdStorage
import uk.co.quarator.iDAuth.ProfileSelectionTokenRefresher
import uk.co.quarator.iDAuth.RefreshEventListener
import uk.co.quarator.iDAuth.StorageException
import uk.co.quarator.iDAuth.events.RefreshTokenCompletedEvent
import uk.co.quarator.iDAuth.events.RefreshTokenFailedEvent

/**
 * Designed to:
 * - activate the profile by creating a new token for the profile
 * - persist the profile id if the token refresh was successful
 * - notify the client if the activation and storage was successful
 */

internal class ActivateProfilePerformer(
    val tokenRefresher: ProfileSelectionTokenRefresher,
    val activeProfileStorage: ActiveProfileIdStorage,
    val activateProfileListener: ActivateProfileListener
) {
    fun activateProfile(profileId: String) {

        val activeProfileId = ActiveProfileId(profileId)

        tokenRefresher.refreshTokenForProfile(
            activeProfileId,
            object : RefreshEventListener {
                override fun onRefreshTokenCompleted(refreshTokenCompletedEvent: RefreshTokenCompletedEvent?) {
                    try {
                        // Storing only after a successful refresh means a failed refresh leaves
                        // the stored id unchanged.
                        activeProfileStorage.setActiveProfileIdForResult(activeProfileId)
                            .valueOrThrow

                        // Success is reported only once the id has been persisted.
                        activateProfileListener.onActivateProfileSuccess()
                    } catch (exception: StorageException) {
                        activateProfileListener.onActivateProfileStorageFailure(exception)
                    }
                }

                override fun onRefreshTokenFailed(refreshTokenFailedEvent: RefreshTokenFailedEvent?) {
                    // The failure event is not inspected, so every refresh failure is reported the
                    // same way.
                    activateProfileListener.onActivateProfileRefreshFailure()
                }
            })
    }
}
