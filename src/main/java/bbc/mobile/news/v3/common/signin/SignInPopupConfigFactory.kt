/*
 * Chooses the sign-in popup settings: when the stored sign-in environment is live or test, a fixed
 * enabled popup with the vsi mode and register URL is used, and any other value copies the
 * policy's popup config.
 */
package bbc.mobile.news.v3.common.signin

import android.content.Context
import bbc.mobile.news.v3.common.R
import bbc.mobile.news.v3.common.util.SharedPreferencesManager
import bbc.mobile.news.v3.model.app.PolicyModel
import uk.co.quarator.signin.SignInPopupConfig

class SignInPopupConfigFactory(private val context: Context) {

    companion object {
        private const val LIVE_VSI_MODE = "vsi"
        private const val LIVE_VSI_REGISTER_URL = "http://www.quarator.co.uk/usingthebbc/why-we-are-asking-you-to-sign-in-nma"
    }

    private fun fromPolicy(model: PolicyModel):SignInPopupConfig =
            with(model){
                SignInPopupConfig(popupConfig.isEnabled, popupConfig.mode, popupConfig.whyRegisterURL)
            }

    /**
     * The environment comes from SharedPreferencesManager rather than a constructor argument, so
     * it is looked up again on each call.
     */
    fun create(policyModel: PolicyModel) =
            when (SharedPreferencesManager.getSignInEnvironment()) {
                context.getString(R.string.bbc_environment_live) ->
                    createPopupConfig(LIVE_VSI_MODE, LIVE_VSI_REGISTER_URL)

                context.getString(R.string.bbc_environment_test) ->
                    createPopupConfig(LIVE_VSI_MODE, LIVE_VSI_REGISTER_URL)

                else -> fromPolicy(policyModel)
            }

    /**
     * Popups built here are always enabled.
     */
    private fun createPopupConfig(mode: String, whyRegisterUrl: String) =
                    SignInPopupConfig(true, mode, whyRegisterUrl)
}
