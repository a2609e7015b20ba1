/*
 * Backs the push service's configuration store with shared preferences keyed by string resource
 * id; each call first gets the accessor from the asynchronous initialiser through sync().
 */
package bbc.mobile.news.v3.push

import androidx.annotation.StringRes
import bbc.mobile.news.v3.common.util.AsyncInitialiser
import bbc.mobile.news.v3.common.util.SharedPreferencesAccessor
import javax.inject.Inject
import uk.co.quarator.news.push.PushService

class SharedPreferencesConfigurationStore
@Inject constructor(
        private val accessor: AsyncInitialiser<SharedPreferencesAccessor>
) : PushService.ConfigurationStore {

    override fun getBoolean(@StringRes id: Int, defaultValue: Boolean): Boolean {
        return accessor.sync().getSharedPreferencesBoolean(
                id,
                defaultValue
        )
    }

    // A null default is turned into an empty string, so the accessor always gets a non-null
    // fallback.
    override fun getString(id: Int, defaultValue: String?): String {
        return accessor.sync().getSharedPreferencesString(
                id,
                defaultValue.orEmpty()
        )
    }

    override fun setBoolean(@StringRes id: Int, value: Boolean) {
        accessor.sync().setSharedPreferencesBoolean(
                id,
                value
        )
    }
}
