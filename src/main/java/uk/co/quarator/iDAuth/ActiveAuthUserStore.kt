/*
 * Returns the AuthUser for whoever is currently active. A stored flag picks which store is read:
 * the profile store when it is true, the admin store when it is false. The internal constructor
 * builds every store over one SimpleStore. In that case ActiveProfileStorage is both the source of
 * the flag and the profile user store.
 */
package uk.co.quarator.iDAuth

import androidx.annotation.CheckResult

import uk.co.quarator.authtoolkit.profiles.storage.ActiveProfileIdStorage
import uk.co.quarator.authtoolkit.profiles.storage.ActiveProfileStorage
import uk.co.quarator.iDAuth.storage.AuthUserStore
import uk.co.quarator.iDAuth.storage.StorageResult
import uk.co.quarator.iDAuth.v5.refresh.AdminStorage
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStore

class ActiveAuthUserStore constructor(
    private val activeProfileIdStorage: ActiveProfileIdStorage,
    private val adminAuthUserStore: AuthUserStore,
    private val profileAuthUserStore: AuthUserStore
) {

    private constructor(adminStorage: AdminStorage, activeProfileStorage: ActiveProfileStorage) : this(
        activeProfileStorage, adminStorage, activeProfileStorage
    ) {
    }

    internal constructor(simpleStore: SimpleStore) : this(
        AdminStorage(simpleStore),
        ActiveProfileStorage(simpleStore)
    )

    @CheckResult
    fun getActiveAuthUserResult(): StorageResult<AuthUser> = when (val isActiveProfileResult =
        activeProfileIdStorage.getIsActiveProfileResult()) {
        is StorageResult.Success -> if (isActiveProfileResult.value) profileAuthUserStore.getAuthUserResult()
        else adminAuthUserStore.getAuthUserResult()
        is StorageResult.Failure -> isActiveProfileResult
    }
}
