package uk.co.quarator.authtoolkit.profiles.domain

/**
 * The profiles of an account, the account holder (AdminProfile) first.
 */
data class ProfilesList(val profiles: List<Profile>) : List<Profile> by profiles
