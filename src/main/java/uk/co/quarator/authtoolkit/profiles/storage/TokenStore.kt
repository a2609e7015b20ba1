/*
 * Serves the access token of whichever user is current, either the active profile or the admin,
 * and passes refresh-token reads straight to a RefreshTokenStore. The public constructor builds
 * both backends over one SimpleStore. An ActiveProfileStorage acts as both the profile-id storage
 * and the profile token store. An AdminStorage acts as both the admin token store and the refresh
 * token store.
 */
package uk.co.quarator.authtoolkit.profiles.storage

import androidx.annotation.CheckResult
import uk.co.quarator.iDAuth.StorageException
import uk.co.quarator.iDAuth.storage.StorageResult
import uk.co.quarator.iDAuth.v5.accesstoken.AccessTokenWithRefreshTimestamp
import uk.co.quarator.iDAuth.v5.accesstoken.RefreshToken
import uk.co.quarator.iDAuth.v5.refresh.AdminStorage
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStore

internal class TokenStore(
    private val activeProfileIdStorage: ActiveProfileIdStorage,
    private val adminAccessTokenStore: AccessTokenStore,
    private val activeProfileAccessTokenStore: AccessTokenStore,
    private val refreshTokenStore: RefreshTokenStore
) : ActiveUserAccessTokenStore, RefreshTokenStore {

    constructor (
        simpleStore: SimpleStore
    ) : this(ActiveProfileStorage(simpleStore), AdminStorage(simpleStore))

    private constructor (
        activeProfileStorage: ActiveProfileStorage,
        adminStorage: AdminStorage
    ) : this(activeProfileStorage, adminStorage, activeProfileStorage, adminStorage)

    override fun getActiveUserAccessTokenResult(): StorageResult<AccessTokenWithRefreshTimestamp?> =
        try {
            // A StorageException from the active-profile check is returned as a Failure; the code
            // does not fall back to the admin token.
            if (activeProfileIdStorage.getIsActiveProfileResult().valueOrThrow) {
                activeProfileAccessTokenStore.getAccessTokenResult()
            } else {
                adminAccessTokenStore.getAccessTokenResult()
            }
        } catch (e: StorageException) {
            StorageResult.Failure(e)
        }

    /**
     * Reads the admin token whether or not a profile is currently active.
     */
    @CheckResult
    fun getAdminUserAccessTokenResult(): StorageResult<AccessTokenWithRefreshTimestamp?> = adminAccessTokenStore.getAccessTokenResult()

    override fun getRefreshTokenResult(): StorageResult<RefreshToken?> = refreshTokenStore.getRefreshTokenResult()
}
