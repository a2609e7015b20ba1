package uk.co.quarator.authtoolkit.profiles.listeners

/**
 * Told when the active user (the account holder or one of their profiles) changes.
 */
interface ActiveUserChangedListener {
    fun onActiveUserChanged()
}
