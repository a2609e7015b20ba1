package uk.co.quarator.iDAuth

import uk.co.quarator.authtoolkit.profiles.domain.ActiveProfileId

/**
 * Refreshes the tokens of a chosen profile, so that it can become the active user.
 */
interface ProfileSelectionTokenRefresher {
    fun refreshTokenForProfile(activeProfileId: ActiveProfileId, callback: RefreshEventListener)
}
