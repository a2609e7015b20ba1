/*
 * Gives the signed-in user's type from the auth manager, or null when no user is signed in.
 */
package uk.co.quarator.authtoolkit

import uk.co.quarator.authtoolkit.enums.UserType
import uk.co.quarator.iDAuth.AuthManager

class DefaultUserTypeProvider(val authManager: AuthManager) : UserTypeProvider {

    override fun getUserType(): UserType? = authManager.signedInUser?.userType

}
