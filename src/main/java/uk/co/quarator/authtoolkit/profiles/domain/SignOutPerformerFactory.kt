/*
 * Builds the SignOutPerformer for the profile screens, backed by a SignOutCoordinator and an event
 * dispatcher.
 */
package uk.co.quarator.authtoolkit.profiles.domain

import uk.co.quarator.iDAuth.AuthorizationEventDispatcher
import uk.co.quarator.iDAuth.AuthorizationEventListener
import uk.co.quarator.iDAuth.events.SignOutFailedEvent
import uk.co.quarator.iDAuth.events.SignedOutEvent
import uk.co.quarator.iDAuth.v5.signout.SignOutCoordinator

object SignOutPerformerFactory {
    /**
     * Callers get only the interface; the implementation stays private to this file.
     */
    fun generateSignOutPerformer(
        signOutCoordinator: SignOutCoordinator,
        dispatcher: AuthorizationEventDispatcher
    ): SignOutPerformer = CoordinatorSignOutPerformer(signOutCoordinator, dispatcher)
}

/**
 * A user-selected sign-out goes through the pre-sign-out task (reason 1); its outcome is read
 * from the next signed-out or sign-out-failed event. A forced sign-out revokes the session at
 * once (reason 3).
 */
private class CoordinatorSignOutPerformer(
    private val signOutCoordinator: SignOutCoordinator,
    private val dispatcher: AuthorizationEventDispatcher
) : SignOutPerformer {

    override fun performUserSelectedSignOut(callback: (PerformSignOutResult) -> Unit, isGlobalSignOut: Boolean) {
        // The listener is added before onReady so an event dispatched during that call still
        // reaches it.
        dispatcher.addListener(object : AuthorizationEventListener {
            override fun onSignedOut(signedOutEvent: SignedOutEvent?) = finish(PerformSignOutResult.Success)

            override fun onSignOutFailed(signOutFailedEvent: SignOutFailedEvent?) = finish(PerformSignOutResult.Failure)

            private fun finish(result: PerformSignOutResult) {
                // Removing itself makes each listener answer one sign-out only; otherwise later
                // sign-outs would call this callback again and listeners would pile up.
                dispatcher.removeListener(this)
                callback(result)
            }
        })
        signOutCoordinator.onReady(USER_SELECTED, isGlobalSignOut)
    }

    override fun performForcedSignOut(error: Throwable) {
        // A forced sign-out is always global.
        signOutCoordinator.onReady(FORCED, true)
    }

    private companion object {
        const val USER_SELECTED = 1
        const val FORCED = 3
    }
}
