/*
 * Builds the profiles list delivered to a callback, either from a remote fetch or from locally
 * stored admin and active-profile users. fetchProfiles chooses the path by idFlagpoleIsGreen: when
 * true the fetcher receives a listener that maps success to SuccessResult and other failures to
 * the local fallback, and when false the fallback runs immediately. fetchAdminUser builds an
 * admin-only list instead. Local results invoke the callback directly before returning, and
 * exceptions from storage reads are turned into UnrecoverableExceptionResult rather than
 * propagating.
 */
package uk.co.quarator.authtoolkit.profiles

import uk.co.quarator.authtoolkit.profiles.domain.ActiveProfileId
import uk.co.quarator.authtoolkit.profiles.domain.AdminProfile
import uk.co.quarator.authtoolkit.profiles.domain.ChildProfile
import uk.co.quarator.authtoolkit.profiles.domain.Profile
import uk.co.quarator.authtoolkit.profiles.domain.ProfilesAndPermissions
import uk.co.quarator.authtoolkit.profiles.domain.ProfilesList
import uk.co.quarator.authtoolkit.profiles.network.ProfilesFetchException
import uk.co.quarator.authtoolkit.profiles.network.ProfilesFetcher
import uk.co.quarator.authtoolkit.profiles.network.RemoteProfilesFetcher
import uk.co.quarator.authtoolkit.profiles.storage.ActiveProfileStorage
import uk.co.quarator.iDAuth.AuthUser
import uk.co.quarator.iDAuth.StorageException
import uk.co.quarator.iDAuth.v5.refresh.AdminStorage

internal class ProfileRepo(
    private val profilesFetcher: ProfilesFetcher,
    private val adminStorage: AdminStorage,
    private val activeProfileStorage: ActiveProfileStorage,
    private val idFlagpoleIsGreen: Boolean,
) {

    private fun createListener(
        callback: (GetProfilesListResult) -> Unit,
    ): RemoteProfilesFetcher.ProfilesFetchListener {
        return object : RemoteProfilesFetcher.ProfilesFetchListener {

            override fun onSuccess(profilesAndPermissions: ProfilesAndPermissions) {
                callback(GetProfilesListResult.SuccessResult(profilesAndPermissions))
            }

            override fun onFailure(e: ProfilesFetchException) {
                // Only a request-creation failure is final; every other fetch failure falls back
                // to the list built from stored users, so the caller still receives profiles.
                when (e) {
                    is ProfilesFetchException.CouldNotCreateRequestException -> {
                        callback(GetProfilesListResult.UnrecoverableExceptionResult(e))
                    }

                    else -> {
                        emitFallbackResult(callback)
                    }
                }
            }
        }
    }

    @Throws(IllegalStateException::class, StorageException::class)
    private fun getAdminUser(): AuthUser {
        // valueOrThrow can throw StorageException and a null value becomes IllegalStateException;
        // both are caught by the emit methods and reported as unrecoverable.
        val result = adminStorage.authUserResult.valueOrThrow as AuthUser?
        return result ?: throw IllegalStateException("Admin AuthUser not found")
    }

    private fun emitAdminOnlyResult(callback: (GetProfilesListResult) -> Unit) {
        try {
            val adminUser = getAdminUser()
            val profilesList = mutableListOf<Profile>(
                AdminProfile(
                    displayName = adminUser.displayName(),
                    credential = adminUser.credential(),
                ),
            )
            callback(GetProfilesListResult.AdminOnlyResult(ProfilesList(profilesList)))
        } catch (e: Exception) {
            callback(GetProfilesListResult.UnrecoverableExceptionResult(e))
        }
    }

    /**
     * The admin always comes first; a ChildProfile for the stored active profile is appended only
     * when both its id and its user are present, giving one or two entries.
     */
    internal fun emitFallbackResult(callback: (GetProfilesListResult) -> Unit) {
        try {
            val adminUser = getAdminUser()
            val adminDisplayName = adminUser.displayName()
            val adminAccessToken = adminUser.credential()

            val profilesList = mutableListOf<Profile>(
                AdminProfile(adminDisplayName, adminAccessToken),
            )

            val activeProfileId =
                activeProfileStorage.activeProfileIdResult.valueOrThrow as ActiveProfileId?
            val activeUser =
                activeProfileStorage.authUserResult.valueOrThrow as AuthUser?

            if (activeProfileId != null && activeUser != null) {
                val activeDisplayName = activeUser.displayName()
                val activeId = activeProfileId.value
                // The !! throws if the stored active user has no display name; that exception is
                // caught below and reported as unrecoverable, so the admin entry is not delivered
                // either.
                profilesList.add(ChildProfile(profileId = activeId, displayName = activeDisplayName!!))
            }

            val profiles = ProfilesList(profilesList)
            callback(GetProfilesListResult.FallbackResult(profiles))
        } catch (e: Exception) {
            callback(GetProfilesListResult.UnrecoverableExceptionResult(e))
        }
    }

    fun fetchAdminUser(callback: (GetProfilesListResult) -> Unit): RemoteProfilesFetcher.FetchTask? {

        emitAdminOnlyResult(callback)

        // No fetch task is started, so null is returned after the callback has already received
        // its result.
        return null
    }

    fun fetchProfiles(callback: (GetProfilesListResult) -> Unit): RemoteProfilesFetcher.FetchTask? {
        // Here the task comes from the fetcher and the result reaches the callback through the
        // listener; in the other branch the callback has already fired before null is returned.
        return if (idFlagpoleIsGreen) {
            profilesFetcher.fetchProfiles(createListener(callback))
        } else {
            emitFallbackResult(callback)
            null
        }
    }
}
