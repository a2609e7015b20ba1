/*
 * Builds the sign-in library's V5AuthConfiguration from the policy's SignInConfig, passing its
 * URLs, client id and user origin positionally, so the argument order must match that constructor.
 */
package bbc.mobile.news.signin

import bbc.mobile.news.v3.model.app.PolicyModel

import uk.co.quarator.iDAuth.AuthConfiguration
import uk.co.quarator.iDAuth.V5AuthConfiguration

object NewsAuthConfigurationFactory {

    fun createAuthConfiguration(signIn: PolicyModel.SignInConfig): AuthConfiguration {
        return V5AuthConfiguration(signIn.signInBaseUrl,
                signIn.refreshBaseURL,
                signIn.redirectURL,
                signIn.clientId,
                signIn.signOutURL,
                signIn.userOrigin,
                signIn.flagpoleUrl)
    }
}
