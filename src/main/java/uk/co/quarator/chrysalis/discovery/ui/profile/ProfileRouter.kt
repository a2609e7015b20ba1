/*
 * Turns profile-sheet actions into navigation calls on a NavController supplied by the caller. The
 * privacy and terms URLs come from the app config.
 */
package uk.co.quarator.chrysalis.discovery.ui.profile

import androidx.navigation.NavController
import javax.inject.Inject
import uk.co.quarator.chrysalis.core.remoteconfig.model.AppConfig
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase
import uk.co.quarator.chrysalis.core.util.OpenForTesting

@OpenForTesting
class ProfileRouter @Inject constructor(
    useCase: AppConfigUseCase
) {

    /**
     * Read once when the router is constructed, so every later launch on this instance uses these
     * same URLs.
     */
    private val appConfig: AppConfig = useCase.getAppConfig()

    fun launchSettings(controller: NavController) {
        controller.navigate(
            ProfileFragmentDirections.actionProfileFragmentToSettingsActivity()
        )
    }

    /**
     * Both policy pages go to the web destination with isExternal set to false.
     */
    fun launchPrivacyPolicy(controller: NavController) {
        controller.navigate(
            ProfileFragmentDirections.actionProfileFragmentToWeb(appConfig.privacyUrl, false)
        )
    }

    fun launchTermsOfUse(controller: NavController) {
        controller.navigate(
            ProfileFragmentDirections.actionProfileFragmentToWeb(appConfig.termsUrl, false)
        )
    }

    fun launchOnboarding(controller: NavController) {
        controller.navigate(
            ProfileFragmentDirections.actionProfileFragmentToOnboardingActivity()
        )
    }
}
