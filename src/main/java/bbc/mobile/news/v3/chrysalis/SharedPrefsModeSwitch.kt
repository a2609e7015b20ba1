/*
 * Decides whether Chrysalis mode is on by combining a stored preference with a per-user feature
 * flag, and reports the forced-migration statistic from the same inputs. Signed-in users get the
 * flag only until they have used the mode switch. Users without a hashed id depend on the stored
 * preference alone.
 */
package bbc.mobile.news.v3.chrysalis

import android.content.Context
import bbc.mobile.news.v3.R
import bbc.mobile.news.v3.common.util.SharedPreferencesManager
import bbc.mobile.news.v3.experiment.OptimizelyFeatureFlagService
import javax.inject.Inject
import uk.co.quarator.analytics.TrackingService
import uk.co.quarator.chrysalis.core.feature.ChrysalisModeSwitch
import uk.co.quarator.signin.SignInProvider

class SharedPrefsModeSwitch @Inject constructor(
        private val context: Context,
        private val signInProvider: SignInProvider,
        val optimizelyFeatureFlagService: OptimizelyFeatureFlagService
) : ChrysalisModeSwitch, ForcedMigrationTracker {

    private fun isEnabledForSignedInUser(): Boolean {
        // With no signed-in user or hashed id, this returns false without querying the flag
        // service.
        return signInProvider.getSignedInUser()?.hashedUserId?.let {
            !wasModeSwitchUsed() && optimizelyFeatureFlagService.isEnabled(it)
        } ?: false
    }

    override fun sendForcedMigrationStatistic(trackingService: TrackingService) {
        val hashedUserId = signInProvider.getSignedInUser()?.hashedUserId
        val isSignedIn = hashedUserId != null
        val wasModeSwitchUsed = wasModeSwitchUsed()
        val isChrysalisEnabled = SharedPreferencesManager.isChrysalisEnabled()
        // Unlike isEnabledForSignedInUser, this ignores whether the mode switch was used, so the
        // checker can separate forced users who switched back.
        val isFeatureEnabledForUser = hashedUserId?.let {
            optimizelyFeatureFlagService.isEnabled(it)
        } ?: false

        ForcedMigrationStateChecker.checkUserForcedMigrationStateAndSendStat(
                isSignedIn,
                wasModeSwitchUsed,
                isChrysalisEnabled,
                isFeatureEnabledForUser,
                trackingService::track)
    }

    private fun wasModeSwitchUsed() = SharedPreferencesManager.isModeSwitchUsed()

    override fun isDeveloperSettingsEnabled() = context.resources.getBoolean(R.bool.chrysalis_enable_debug_settings)

    /**
     * For example, with the preference false, a signed-in user with the flag on and the switch
     * never used gets true. Once the switch is used, only the preference counts.
     */
    override fun isEnabled() = SharedPreferencesManager.isChrysalisEnabled() || isEnabledForSignedInUser()

    override fun setEnabled(newState: Boolean) = SharedPreferencesManager.setChrysalisModeEnabled(newState)

}
