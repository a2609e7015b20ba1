/*
 * Describes the slow-news notification channel, with its enabled flag, ID and name read from
 * resources; its priority is the passed maximum capped at QUIET, so this channel is never raised
 * above QUIET by ordinal.
 */
package bbc.mobile.news.v3.push.channel

import android.content.Context
import android.net.Uri
import bbc.mobile.news.v3.R
import bbc.mobile.news.v3.push.toUri
import uk.co.quarator.news.push.PushService
import uk.co.quarator.news.push.PushService.ChannelConfiguration.Priority
import uk.co.quarator.news.push.PushService.ChannelConfiguration.Priority.QUIET

class SlowNewsChannelConfiguration(private val context: Context, private val maximumPriority: Priority) : PushService.ChannelConfiguration {

    override fun enabled(): Boolean {
        return context.resources.getBoolean(R.bool.slow_push_channel_enabled)
    }

    override fun getId(): String {
        return context.getString(R.string.slow_news_notification_channel_id)
    }

    override fun getName(): String {
        return context.getString(R.string.slow_news_notification_channel_name)
    }

    override fun getPriority(): Priority {

        // Ordinal comparison: priorities declared before QUIET pass through, while QUIET and any
        // priority declared after it become QUIET.
        return if (maximumPriority.ordinal < QUIET.ordinal) {
            maximumPriority
        } else {
            QUIET
        }
    }

    override fun getSoundUri(): Uri {
        return context.resources.toUri(R.raw.push_breaking_news)
    }
}
