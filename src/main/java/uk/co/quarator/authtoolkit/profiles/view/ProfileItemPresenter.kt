package uk.co.quarator.authtoolkit.profiles.view

import uk.co.quarator.authtoolkit.profiles.domain.AccountManagementMode
import uk.co.quarator.authtoolkit.profiles.domain.AdminProfile
import uk.co.quarator.authtoolkit.profiles.domain.ChildProfile
import uk.co.quarator.authtoolkit.profiles.domain.ProfilesList

/**
 * Turns the profiles list into the list's tiles. The account holder without a display name is
 * shown under the default moniker. Only the account manager marks the active user (a null
 * activeProfileId means the account holder). The "add a profile" tile comes last, when creating is
 * allowed and switching is on.
 */
internal class ProfileItemPresenter(
    private val mode: AccountManagementMode,
    private val defaultMoniker: String,
    private val switchingEnabled: Boolean
) {
    fun toProfileItemUIModelList(
        profilesList: ProfilesList,
        activeProfileId: String?,
        canCreate: Boolean = false
    ): List<ProfileItemUIModel> {
        val items = profilesList.map { profile ->
            when (profile) {
                is AdminProfile -> item(null, profile.displayName ?: defaultMoniker, activeProfileId == null, isAdmin = true)
                is ChildProfile -> item(profile.profileId, profile.displayName, profile.profileId == activeProfileId, isAdmin = false)
            }
        }
        return if (canCreate && switchingEnabled) {
            items + ProfileItemUIModel(null, "", "", hasDropShadow = false, isAdmin = false, isCreateCta = true)
        } else {
            items
        }
    }

    private fun item(profileId: String?, moniker: String, isActive: Boolean, isAdmin: Boolean) =
        ProfileItemUIModel(
            profileId = profileId,
            monikerText = moniker,
            avatarCharacter = moniker.take(1).uppercase(),
            hasDropShadow = mode == AccountManagementMode.Manager && isActive,
            isAdmin = isAdmin
        )
}
