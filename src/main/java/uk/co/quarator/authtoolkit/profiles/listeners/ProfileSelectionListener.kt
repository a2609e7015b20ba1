/*
 * Told which user was picked: a profile by id, or the account holder.
 */
package uk.co.quarator.authtoolkit.profiles.listeners

interface ProfileSelectionListener {
    fun onProfileSelected(profileId: String)

    fun onAdminUserSelected()
}
