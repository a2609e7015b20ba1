package uk.co.quarator.authtoolkit.profiles.network

import uk.co.quarator.authtoolkit.profiles.domain.AdminProfile
import uk.co.quarator.authtoolkit.profiles.domain.ChildProfile

/**
 * The profiles list response as Gson reads it; any part may be missing.
 */
data class ProfilesResponseDto(
    val profileAdmin: ProfileAdminDto?,
    val profiles: List<ProfileDto>?,
    val permissions: PermissionsDto?
)

data class ProfileAdminDto(val displayName: String?, val credential: String?) {
    fun toAdminProfile() = AdminProfile(displayName, credential)
}

data class ProfileDto(val profileId: String, val displayName: String) {
    fun toProfile() = ChildProfile(profileId, displayName)
}

/**
 * Whether the account holder may switch to profiles and create them.
 */
data class PermissionsDto(val switch: Boolean?, val create: Boolean?)
