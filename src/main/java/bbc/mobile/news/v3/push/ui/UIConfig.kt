/*
 * Supplies notification display settings to the push service: channel IDs, accent colour, icon,
 * sound and the tap intent. The no-sound and with-sound IDs read the same resource strings as the
 * slow and breaking news channel configurations, so notifications go to those channels.
 */
package bbc.mobile.news.v3.push.ui

import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import androidx.core.content.ContextCompat
import bbc.mobile.news.v3.R
import bbc.mobile.news.v3.push.toUri
import javax.inject.Inject
import uk.co.quarator.news.push.PushProvider
import uk.co.quarator.news.push.PushService

class UIConfig @Inject constructor(
        private val context: Context,
        private val intentFactory: PushService.PendingIntentFactory
) : PushService.UIConfigurator {

    override fun channelIdNoSound(): String = context.getString(R.string.slow_news_notification_channel_id)

    override fun channelIdWithSound(): String = context.getString(R.string.breaking_news_notification_channel_id)

    override fun colourInt(): Int = ContextCompat.getColor(context, R.color.bbc_postbox)

    override fun icon(): Int = R.drawable.ic_notification_logo

    override fun notificationSoundFile(): Uri = context.resources.toUri(R.raw.push_breaking_news)

    /**
     * Delegates to the injected factory and passes a possibly null notification through unchanged.
     */
    override fun pendingIntent(notification: PushProvider.ProviderNotification?): PendingIntent = intentFactory.newInstance(notification)
}
