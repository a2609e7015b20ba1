/*
 * Converts a SignInConfig into a V5AuthConfig, passing its five string fields in order plus a
 * fixed true; isEnabled, isForceSignOut and lastUpdated are not passed on.
 */
package uk.co.quarator.signin.authtoolkit.init

import uk.co.quarator.iDAuth.AuthConfig
import uk.co.quarator.iDAuth.V5AuthConfig
import uk.co.quarator.signin.SignInConfig

object V5AuthConfigMapper {
    fun map(signIn: SignInConfig): AuthConfig = V5AuthConfig(
        signIn.redirectUrl,
        signIn.clientId,
        signIn.userOrigin,
        signIn.flagpoleUrl,
        signIn.context,
        true
    )
}
