/*
 * Builds Airship push credentials: the production key and secret always come from string
 * resources, while the development key and secret come from an optional test configurator and fall
 * back to resources when it is null or gives a null or empty value.
 */
package bbc.mobile.news.v3.push.airship

import android.content.Context
import bbc.mobile.news.v3.R
import javax.inject.Inject
import uk.co.quarator.news.push.PushProvider
import uk.co.quarator.news.push.PushService
import uk.co.quarator.news.push.urbanairship.AirshipCredentials

class AirshipCredentialsFactory @Inject constructor(private val context: Context) : PushProvider.CredentialsProvider {

    override fun create(configurator: PushService.TestConfigurator?): PushProvider.CredentialsProvider.Credentials {
        return AirshipCredentials(
                context.getString(R.string.push_client_production_key),
                context.getString(R.string.push_client_production_secret),
                configurator?.clientKey.valueOrDefault(context.getString(R.string.push_client_development_key)),
                configurator?.clientSecret.valueOrDefault(context.getString(R.string.push_client_development_secret))
        )
    }

    private fun String?.valueOrDefault(defaultValue: String): String {
        if (isNullOrEmpty()) {
            return defaultValue
        }

        // Reached only when the receiver is neither null nor empty, so this assertion cannot
        // throw.
        return this!!
    }
}
