/*
 * Applies stored sign-in configuration to an auth toolkit wrapper and judges when that
 * configuration is stale. initialise reads the store, maps the config through V5AuthConfigMapper
 * and signs out when sign-out is forced. updateConfiguration persists the new config first, then
 * signs out if forced.
 */
package uk.co.quarator.signin.authtoolkit.init

import android.content.Context
import timber.log.Timber
import uk.co.quarator.signin.SignInConfig
import uk.co.quarator.signin.authtoolkit.AuthToolkitWrapper
import java.util.concurrent.TimeUnit

class InitialiseWithConfigStore(private val context: Context, private val configStore: SignInConfigStore) :
    AuthToolkitInitialiser {
    override fun configurationExpired(time: Long): Boolean {
        val lastUpdated = configStore.get().lastUpdated
        // Expired only when strictly more than one day has passed, e.g. lastUpdated 0 with time
        // 86,400,001 ms is expired, while exactly 86,400,000 is not.
        return time > (lastUpdated + TimeUnit.DAYS.toMillis(1))
    }

    override fun initialise(authToolkit: AuthToolkitWrapper) {
        val config = configStore.get()
        authToolkit.initialiseToolkit(context, V5AuthConfigMapper.map(config))
        // Runs after initialiseToolkit; unlike updateConfiguration, a signOut exception here
        // reaches the caller.
        if (config.isForceSignOut) {
            authToolkit.signOut()
        }
    }

    override fun updateConfiguration(authToolkit: AuthToolkitWrapper, config: SignInConfig) {
        // The config is stored before sign-out, so a failed signOut still leaves it persisted.
        configStore.put(config)
        if (config.isForceSignOut) {
            try {
                authToolkit.signOut()
            } catch (exception: Exception) {
                Timber.e(exception, "Update configuration error")
            }
        }
    }
}
