/*
 * Describes the playback channel, which is always enabled, uses AUDIO priority and has no custom
 * sound; its ID and name come from string resources, and it takes no priority from user settings.
 */
package bbc.mobile.news.v3.push.channel

import android.content.Context
import android.net.Uri
import bbc.mobile.news.v3.R
import uk.co.quarator.news.push.PushService
import uk.co.quarator.news.push.PushService.ChannelConfiguration.Priority

class PlaybackChannelConfiguration(private val context: Context) : PushService.ChannelConfiguration {

    override fun enabled(): Boolean = true

    override fun getId(): String = context.getString(R.string.playback_notification_channel_id)

    override fun getName(): String = context.getString(R.string.playback_notification_channel_name)

    override fun getPriority(): Priority = Priority.AUDIO

    override fun getSoundUri(): Uri? = null
}
