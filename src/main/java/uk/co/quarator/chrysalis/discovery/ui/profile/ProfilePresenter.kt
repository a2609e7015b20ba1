/*
 * Decides what the profile view shows from the signed-in user, which it reads once each time bind
 * is called.
 */
package uk.co.quarator.chrysalis.discovery.ui.profile

import javax.inject.Inject
import uk.co.quarator.analytics.sign_in.SignInProvider

class ProfilePresenter @Inject constructor(private val signInProvider: SignInProvider) {
    fun bind(view: ProfileView) {
        val signedInUser = signInProvider.signedInUser
        val displayName = signedInUser?.displayName.orEmpty()

        // A null user or an empty display name falls back to the defaults; a display name of "abc"
        // gives the initial "a".
        if (signedInUser != null && displayName.isNotEmpty()) {
            val abbreviation = displayName.first().toString()
            view.showUserInfo(displayName, abbreviation)
        } else {
            view.showDefaultUserInfo()
        }
    }
}
