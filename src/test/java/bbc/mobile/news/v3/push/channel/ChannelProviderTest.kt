/*
 * Checks ChannelProvider.channels, which turns a local-only flag and the user's legacy push
 * settings into the app's notification channel configurations, in a fixed order. The configurator
 * helper fakes those settings. The priorities helper keeps only each channel's priority for the
 * push (non-local) case.
 */
package bbc.mobile.news.v3.push.channel

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.quarator.news.push.PushService
import uk.co.quarator.news.push.PushService.ChannelConfiguration.Priority

@RunWith(RobolectricTestRunner::class)
class ChannelProviderTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val provider = ChannelProvider(context)

    private fun configurator(enabled: Boolean, sound: Boolean) = object : PushService.LegacyConfigurator {
        override fun isNotificationSound() = sound
        override fun isConfiguredEnabled() = enabled
    }

    /**
     * Priorities in channel order, for push channels as well as local ones (the first argument is
     * false).
     */
    private fun priorities(enabled: Boolean, sound: Boolean) =
            provider.channels(false, configurator(enabled, sound)).map { it.priority }

    @Test
    fun pushChannelsCapTheUsersPriority() {
        // playback, breaking news, slow news
        assertEquals(listOf(Priority.AUDIO, Priority.NOISY, Priority.QUIET), priorities(true, true))
        // With sound off, breaking news drops from NOISY to QUIET; playback stays AUDIO whatever
        // the settings.
        assertEquals(listOf(Priority.AUDIO, Priority.QUIET, Priority.QUIET), priorities(true, false))
        // With push turned off, both push channels become DISABLED even though sound is on.
        assertEquals(listOf(Priority.AUDIO, Priority.DISABLED, Priority.DISABLED), priorities(false, true))
    }

    @Test
    fun localOnlyGivesThePlaybackChannelAndPushChannelsRingTheBreakingNewsSound() {
        // With local only, the single channel returned is the playback one, identified by its
        // string resource.
        val local = provider.channels(true, configurator(true, true))
        assertEquals(listOf(context.getString(bbc.mobile.news.v3.R.string.playback_notification_channel_id)), local.map { it.id })

        // Index 1 is breaking news, following the playback, breaking, slow order checked above.
        val breaking = provider.channels(false, configurator(true, true))[1]
        // The sound is addressed as an android.resource URI to the raw resource in the app's own
        // package.
        assertEquals("android.resource://${context.packageName}/raw/push_breaking_news", breaking.soundUri.toString())
    }
}
