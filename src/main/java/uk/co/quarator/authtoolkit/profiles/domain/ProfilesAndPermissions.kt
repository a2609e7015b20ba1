package uk.co.quarator.authtoolkit.profiles.domain

/**
 * The profiles list with what the account holder may do with it.
 */
data class ProfilesAndPermissions(
    val profilesList: ProfilesList,
    val userCanSwitch: Boolean,
    val userCanCreate: Boolean
)
