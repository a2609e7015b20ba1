/*
 * A failed read and an absent token differ: a failed StorageResult versus a null value.
 */
package uk.co.quarator.authtoolkit.profiles.storage

import uk.co.quarator.iDAuth.storage.StorageResult
import uk.co.quarator.iDAuth.v5.accesstoken.RefreshToken

/**
 * Reads the stored refresh token.
 */
interface RefreshTokenStore {
    fun getRefreshTokenResult(): StorageResult<RefreshToken?>
}
