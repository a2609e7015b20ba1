/*
 * Assembles the channel list for the push service: the legacy configurator's enabled and sound
 * settings become one base priority, which the breaking and slow news channels each cap, while the
 * playback channel ignores those settings.
 */
package bbc.mobile.news.v3.push.channel

import android.content.Context
import javax.inject.Inject
import uk.co.quarator.news.push.PushService
import uk.co.quarator.news.push.PushService.ChannelConfiguration
import uk.co.quarator.news.push.PushService.ChannelConfiguration.Priority
import uk.co.quarator.news.push.PushService.ChannelConfiguration.Priority.DISABLED
import uk.co.quarator.news.push.PushService.ChannelConfiguration.Priority.NOISY
import uk.co.quarator.news.push.PushService.ChannelConfiguration.Priority.QUIET
import uk.co.quarator.news.push.PushService.LegacyConfigurator

class ChannelProvider @Inject constructor(private val context: Context): PushService.ChannelProvider {

    /**
     * Enabled is checked first, so a disabled configurator gives DISABLED whatever its sound
     * setting, and an enabled one without sound gives QUIET.
     */
    private fun priorityFor(configurator: LegacyConfigurator): Priority = when {
        !configurator.isConfiguredEnabled -> DISABLED
        !configurator.isNotificationSound -> QUIET
        else -> NOISY
    }

    fun push(legacyConfigurator: LegacyConfigurator): List<ChannelConfiguration> {
        val basePriority = priorityFor(legacyConfigurator)

        return listOf(
                BreakingNewsChannelConfiguration(context, basePriority),
                SlowNewsChannelConfiguration(context, basePriority)
        )
    }

    fun local(): List<ChannelConfiguration> = listOf(
            PlaybackChannelConfiguration(context)
    )

    /**
     * Builds a new list on each call, with the playback channel first and, unless localOnly is
     * set, the breaking and slow news channels after it.
     */
    override fun channels(localOnly: Boolean, legacyConfigurator: LegacyConfigurator): List<ChannelConfiguration> = ArrayList<ChannelConfiguration>().run {

        addAll(local())

        if (!localOnly)
            addAll(push(legacyConfigurator))

        this
    }
}
