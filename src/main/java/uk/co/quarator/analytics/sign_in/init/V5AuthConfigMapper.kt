/*
 * Converts sign-in settings into a V5AuthConfig, passing five SignInConfig fields in constructor
 * order and a fixed true as the last argument.
 */
package uk.co.quarator.analytics.sign_in.init

import uk.co.quarator.analytics.sign_in.SignInConfig
import uk.co.quarator.iDAuth.AuthConfig
import uk.co.quarator.iDAuth.V5AuthConfig

object V5AuthConfigMapper {
    fun map(signIn: SignInConfig): AuthConfig {
        return V5AuthConfig(
            signIn.redirectUrl,
            signIn.clientId,
            signIn.userOrigin,
            signIn.flagpoleUrl,
            signIn.context,
            true
        )
    }
}
