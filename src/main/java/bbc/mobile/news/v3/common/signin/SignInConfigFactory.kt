/*
 * Builds the SignInConfig by checking, in order, for a fixed live or test configuration chosen by
 * the environment string, then the policy's own sign-in settings, then a disabled default.
 * createDefault never looks at the policy and uses the environment only to choose the URL.
 */
package bbc.mobile.news.v3.common.signin

import android.content.Context
import bbc.mobile.news.v3.common.R
import bbc.mobile.news.v3.model.app.PolicyModel
import uk.co.quarator.signin.SignInConfig

class SignInConfigFactory(private val context: Context, private val environment: String?) {

    companion object {
        private const val DEFAULT_IDCTA_URL = "https://idcta.api.quarator.co.uk/idcta/config"
        private const val TEST_IDCTA_URL = "https://idcta.test.api.quarator.co.uk/idcta/config"
        private const val CLIENT_ID = "newsNMA"
        private const val CONTEXT = "news"
        private const val REDIRECT_URI = "https://www.quarator.co.uk/signinnews"
    }

    private fun toSignInConfig(model: PolicyModel): SignInConfig {
        with(model) {
            return SignInConfig(
                    signInConfig.isEnabled,
                    signInConfig.isForceSignOut,
                    REDIRECT_URI,
                    signInConfig.clientId,
                    signInConfig.userOrigin.orEmpty(),
                    signInConfig.flagpoleUrl.orEmpty(),
                    signInConfig.context)
        }
    }

    fun create(policyModel: PolicyModel) =
            when {
                // A live or test environment takes precedence over the policy, so the policy's
                // sign-in settings are used only when the environment matches neither; a null
                // environment matches neither.
                environment == context.getString(R.string.bbc_environment_live) ->
                    createConfig(DEFAULT_IDCTA_URL, true)

                environment == context.getString(R.string.bbc_environment_test) ->
                    createConfig(TEST_IDCTA_URL, true)

                policyModel.signInConfig != null -> toSignInConfig(policyModel)

                else -> createConfig(DEFAULT_IDCTA_URL, false)
            }

    /**
     * Only the test environment gets the test URL; live, null or any other value falls back to the
     * default URL.
     */
    fun createDefault(enabled: Boolean): SignInConfig {
        return when (environment) {
            context.getString(R.string.bbc_environment_test) -> createConfig(TEST_IDCTA_URL, enabled)
            else -> createConfig(DEFAULT_IDCTA_URL, enabled)
        }
    }

    /**
     * Fixed configs never force sign-out, and they pass CLIENT_ID in both of the slots that
     * toSignInConfig fills from clientId and userOrigin.
     */
    private fun createConfig(url: String, enabled: Boolean) =
            SignInConfig(enabled, false, REDIRECT_URI, CLIENT_ID, CLIENT_ID, url, CONTEXT)
}
