/*
 * Describes the breaking-news notification channel, reading its enabled flag, ID and name from
 * resources and using the breaking-news sound; its priority is the passed maximum capped at NOISY.
 */
package bbc.mobile.news.v3.push.channel

import android.content.Context
import android.net.Uri
import bbc.mobile.news.v3.R
import bbc.mobile.news.v3.push.toUri
import uk.co.quarator.news.push.PushService
import uk.co.quarator.news.push.PushService.ChannelConfiguration.Priority
import uk.co.quarator.news.push.PushService.ChannelConfiguration.Priority.NOISY

class BreakingNewsChannelConfiguration(private val context: Context, private val maximumPriority: Priority) : PushService.ChannelConfiguration {

    override fun enabled(): Boolean {
        return context.resources.getBoolean(R.bool.breaking_news_push_channel_enabled)
    }

    override fun getId(): String {
        return context.getString(R.string.breaking_news_notification_channel_id)
    }

    override fun getName(): String {
        return context.getString(R.string.breaking_news_notification_channel_name)
    }

    override fun getPriority(): Priority {

        // Compares enum ordinals, so any priority declared before NOISY is kept, and NOISY or any
        // priority declared after it becomes NOISY.
        return if (maximumPriority.ordinal < NOISY.ordinal) {
            maximumPriority
        } else {
            NOISY
        }
    }

    override fun getSoundUri(): Uri {
        return context.resources.toUri(R.raw.push_breaking_news)
    }
}
