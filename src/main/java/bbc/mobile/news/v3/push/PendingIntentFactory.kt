/*
 * Turns push-provider notifications into pending intents that open the splash activity, first
 * converting each provider notification into the app's own PushNotification model.
 */
package bbc.mobile.news.v3.push

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import bbc.mobile.news.v3.common.push.PushNotification
import bbc.mobile.news.v3.ui.splash.SplashActivity
import bbc.mobile.news.v3.util.IntentUtils
import javax.inject.Inject
import uk.co.quarator.news.push.PushProvider
import uk.co.quarator.news.push.PushService

class PendingIntentFactory
@Inject constructor(
        private val context: Context
) : PushService.PendingIntentFactory {

    @SuppressLint("UnspecifiedImmutableFlag", "WrongConstant")
    override fun newInstance(notification: PushProvider.ProviderNotification): PendingIntent {
        // Using pushId as the request code keeps pending intents for different pushes apart, since
        // Android matches pending intents by request code and intent.
        return PendingIntent.getActivity(
                context,
                notification.pushId,
                SplashActivity.createPushIntent(context, notification.toPushNotification()),
                IntentUtils.updateCurrentMutableFlags()
        )
    }

    // The arguments are positional, so they must keep PushNotification's parameter order.
    private fun PushProvider.ProviderNotification.toPushNotification() = PushNotification(
            pushId,
            assetId,
            assetTitle,
            dateTime,
            assetUrl
    )
}
