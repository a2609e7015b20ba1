/*
 * A failed read is a failed StorageResult, while a missing token is a null value.
 */
package uk.co.quarator.authtoolkit.profiles.storage

import uk.co.quarator.iDAuth.storage.StorageResult
import uk.co.quarator.iDAuth.v5.accesstoken.AccessTokenWithRefreshTimestamp

/**
 * Reads one user's stored access token.
 */
interface AccessTokenStore {
    fun getAccessTokenResult(): StorageResult<AccessTokenWithRefreshTimestamp?>
}
