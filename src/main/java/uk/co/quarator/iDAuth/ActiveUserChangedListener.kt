package uk.co.quarator.iDAuth

import uk.co.quarator.authtoolkit.profiles.listeners.ActiveUserChangedListener as ProfilesActiveUserChangedListener

/**
 * Passes a change of active user on to the app's authorization listeners.
 */
class ActiveUserChangedListener : ProfilesActiveUserChangedListener {
    override fun onActiveUserChanged() {
        AuthorizationEventDispatcherSingleton.getInstance().onActiveUserChanged()
    }
}
