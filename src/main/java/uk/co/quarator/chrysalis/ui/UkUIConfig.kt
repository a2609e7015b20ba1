/*
 * Supplies push-notification appearance settings to the push service. Channel ids, colour, icon
 * and sound are read from app resources through the given context. Building the tap action is
 * delegated to the injected PendingIntentFactory.
 */
package uk.co.quarator.chrysalis.ui

import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import androidx.core.content.ContextCompat
import bbc.mobile.news.uk.R
import uk.co.quarator.analytics.push_notifications.PushProvider
import uk.co.quarator.analytics.push_notifications.PushService
import bbc.mobile.news.v3.push.toUri

class UkUIConfig(
    private val context: Context,
    private val intentFactory: PushService.PendingIntentFactory
) : PushService.UIConfigurator {

    override fun channelIdNoSound(): String = context.getString(R.string.slow_news_notification_channel_id)

    override fun channelIdWithSound(): String = context.getString(R.string.breaking_news_notification_channel_id)

    override fun colourInt(): Int = ContextCompat.getColor(context, R.color.chameleon_newsRed)

    override fun icon(): Int = R.drawable.ic_notification_logo

    override fun notificationSoundFile(): Uri = context.resources.toUri(R.raw.push_breaking_news)

    /**
     * Each call asks the factory for a new PendingIntent for that notification, and this class
     * keeps no intent state of its own.
     */
    override fun pendingIntent(notification: PushProvider.ProviderNotification): PendingIntent =
        intentFactory.newInstance(notification)

}
