/*
 * Applies sign-in configuration to the auth toolkit and keeps the last one in a store for later
 * comparison. initialise prefers the stored config and otherwise applies and saves the default.
 * updateConfiguration always saves the new config first, reapplies it when nothing was stored or
 * sign-in switches on from fully off, and otherwise only signs out when force sign-out turns on.
 */
package uk.co.quarator.signin.authtoolkit.init

import android.content.Context
import uk.co.quarator.signin.SignInConfig
import uk.co.quarator.signin.authtoolkit.AuthToolkitWrapper

internal class InitialiserWithConfigStore(private val context: Context,
                                 private val configStore: SignInConfigStore)
    : AuthToolkitInitialiser {

    override fun initialise(authToolkit: AuthToolkitWrapper, defaultSignInConfig: SignInConfig) {
        val previousSignInConfig = configStore.get()
        if (previousSignInConfig == null) {
            applyConfig(authToolkit, defaultSignInConfig)
            configStore.put(defaultSignInConfig)
        } else {
            applyConfig(authToolkit, previousSignInConfig)
        }
    }

    override fun updateConfiguration(authToolkit: AuthToolkitWrapper, newSignInConfig: SignInConfig) {
        val previousSignInConfig = configStore.get()
        configStore.put(newSignInConfig)
        @Suppress("LiftReturnOrAssignment")
        if (previousSignInConfig == null || signInWasActivated(previousSignInConfig, newSignInConfig)) {
            applyConfig(authToolkit, newSignInConfig)
        } else if (previousSignInConfig.isForceSignOut.not() && newSignInConfig.isForceSignOut) {
            authToolkit.signOut()
        } // Otherwise don't reconfigure
    }

    private fun applyConfig(authToolkit: AuthToolkitWrapper, signInConfig: SignInConfig) {
        // The toolkit is set up only when sign-in is enabled or a forced sign-out is needed; with
        // both flags false nothing happens.
        if (signInConfig.isEnabled || signInConfig.isForceSignOut) {
            authToolkit.initialiseToolkit(
                    context = context,
                    authConfiguration = V5AuthConfigMapper.map(signInConfig),
                    authViewConfiguration = SignInUiConfig(context))
            if (signInConfig.isForceSignOut) {
                authToolkit.signOut()
            }
        }
    }

    /**
     * True only when the old config had both flags false and the new one sets at least one.
     */
    private fun signInWasActivated(previousSignInConfig: SignInConfig, newSignInConfig: SignInConfig) =
            !previousSignInConfig.isEnabled &&
                    !previousSignInConfig.isForceSignOut &&
                    (newSignInConfig.isEnabled || newSignInConfig.isForceSignOut)
}
