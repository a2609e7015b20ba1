/*
 * Outcome of activating a profile: success, storage failure with its exception, or refresh
 * failure.
 */
package uk.co.quarator.authtoolkit.profiles

import uk.co.quarator.iDAuth.StorageException

interface ActivateProfileListener {
    fun onActivateProfileSuccess()

    fun onActivateProfileStorageFailure(e: StorageException)

    fun onActivateProfileRefreshFailure()
}
