/*
 * Navigation directions out of the onboarding fragment: its one action leads to the discovery
 * activity and carries no arguments.
 */
package uk.co.quarator.chrysalis.onboarding.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import uk.co.quarator.chrysalis.onboarding.R

class OnboardingFragmentDirections private constructor() {
  companion object {
    fun actionOnboardingFragmentToDiscoveryActivity(): NavDirections =
        ActionOnlyNavDirections(R.id.action_onboardingFragment_to_discoveryActivity)
  }
}
