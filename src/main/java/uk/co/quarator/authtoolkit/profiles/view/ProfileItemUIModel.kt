package uk.co.quarator.authtoolkit.profiles.view

/**
 * One tile of the profiles list: the account holder, a profile, or the "add a profile" call to
 * action. hasDropShadow marks the active user.
 */
data class ProfileItemUIModel(
    val profileId: String?,
    val monikerText: String,
    val avatarCharacter: String,
    val hasDropShadow: Boolean,
    val isAdmin: Boolean,
    val isCreateCta: Boolean = false
)
