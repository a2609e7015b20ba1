/*
 * Builds the NavDirections that ProfileRouter uses to leave the profile sheet: two argument-free
 * actions for the settings and onboarding activities, and one web action that carries a URL and an
 * external flag. The private constructor means no instances are made; callers use the companion
 * factories.
 */
package uk.co.quarator.chrysalis.discovery.ui.profile

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import uk.co.quarator.chrysalis.navigation.mapper.R

class ProfileFragmentDirections private constructor() {
    private data class ActionProfileFragmentToWeb(
        val url: String,
        val isExternal: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_profileFragment_to_web

        /**
         * A new Bundle is built on each read, with the keys "url" and "is_external" as the
         * argument names the web destination receives.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("url", this.url)
                result.putBoolean("is_external", this.isExternal)
                return result
            }
    }

    companion object {
        fun actionProfileFragmentToSettingsActivity(): NavDirections =
            ActionOnlyNavDirections(R.id.action_profileFragment_to_settingsActivity)

        fun actionProfileFragmentToOnboardingActivity(): NavDirections =
            ActionOnlyNavDirections(R.id.action_profileFragment_to_onboardingActivity)

        fun actionProfileFragmentToWeb(url: String, isExternal: Boolean): NavDirections =
            ActionProfileFragmentToWeb(url = url, isExternal = isExternal)
    }
}
