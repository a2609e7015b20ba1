package uk.co.quarator.iDAuth.v5.refresh

import uk.co.quarator.authtoolkit.profiles.domain.ActiveProfileId
import uk.co.quarator.iDAuth.RefreshEventListener
import uk.co.quarator.iDAuth.v5.accesstoken.AccessToken
import uk.co.quarator.iDAuth.v5.accesstoken.RefreshToken

/**
 * Refreshes a user's tokens into the given storage and reports the outcome to the listener.
 */
interface RefreshCoordinator {
    fun refresh(
        authenticationTokensStorage: AuthenticationTokensStorage,
        refreshToken: RefreshToken,
        accessToken: AccessToken?,
        listener: RefreshEventListener,
        activeProfileId: ActiveProfileId?
    )
}
