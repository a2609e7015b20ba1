package uk.co.quarator.analytics.push_notifications.airship

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.urbanairship.channel.AirshipChannelListener

/**
 * Turns channel creation and channel update into the same local broadcast, which
 * PushManagerRunner waits for to finish a pending change.
 */
class ChannelListener(private val context: Context) : AirshipChannelListener {

    override fun onChannelCreated(channelId: String) = notifyChannelChanged()

    override fun onChannelUpdated(channelId: String) = notifyChannelChanged()

    private fun notifyChannelChanged() {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_CHANNEL_CHANGED))
    }

    companion object {
        const val ACTION_CHANNEL_CHANGED = "uk.co.quarator.analytics.push_notifications.airship.ACTION_CHANNEL_CHANGED"
    }
}
