/*
 * Supplies the Optimizely API key from string resources, choosing the development key when
 * isLocalDebug is true and the release key otherwise.
 */
package uk.co.quarator.chrysalis.core.optimizely

import android.content.Context
import uk.co.quarator.chrysalis.core.R

class OptimizelyKeyProviderImpl(
    private val context: Context
) : OptimizelyKeyProvider {

    override fun getKey(
        isLocalDebug: Boolean
    ): String = when (isLocalDebug) {
        true -> context.getString(R.string.optimizely_api_key_development)
        false -> context.getString(R.string.optimizely_api_key_release)
    }
}
