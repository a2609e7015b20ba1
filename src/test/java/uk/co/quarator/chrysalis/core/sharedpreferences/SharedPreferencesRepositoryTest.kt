/*
 * Checks that SharedPreferencesRepository reads the developer settings only when AppInfo reports
 * an internal build. Values are written straight into a private store under the same resource keys
 * the repository reads. Two repositories over that store, one internal and one not, must then
 * disagree on the new home screen flag and the discovery API.
 */
package uk.co.quarator.chrysalis.core.sharedpreferences

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.quarator.chrysalis.core.R
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DarkModePreferenceMapper
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DiscoveryApiPreference

@RunWith(RobolectricTestRunner::class)
class SharedPreferencesRepositoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Both repositories in the test read this one store, so they see the same raw values.
     */
    private val store = context.getSharedPreferences("test", Context.MODE_PRIVATE)

    private fun repository(internal: Boolean) = SharedPreferencesRepository(
        context, store, DarkModePreferenceMapper(context), object : AppInfo {
            override val appId = "app"
            override val versionCode = 1
            override val versionName = "1"
            override val isDebug = false
            override val isInternal = internal
            override val isRightToLeft = false
            override val isUKOMEnabled = false
            override val isPersistentBottomNavEnabled = false
        }
    )

    /**
     * commit writes synchronously, so the value is stored before any repository is built.
     */
    private fun put(key: Int, value: String) = store.edit().putString(context.getString(key), value).commit()

    @Test
    fun developerSettingsCountOnlyOnInternalBuilds() {
        store.edit().putBoolean(context.getString(R.string.key_new_home_screen_enabled), true).commit()
        put(R.string.key_discovery_api, DiscoveryApiPreference.FablTest.key)

        val release = repository(internal = false)
        assertFalse(release.isNewHomeScreenEnabled)
        // With FablTest stored, a release build still reports FablLive.
        assertEquals(DiscoveryApiPreference.FablLive, release.discoveryAPI)

        val internal = repository(internal = true)
        assertTrue(internal.isNewHomeScreenEnabled)
        assertEquals(DiscoveryApiPreference.FablTest, internal.discoveryAPI)
    }
}
