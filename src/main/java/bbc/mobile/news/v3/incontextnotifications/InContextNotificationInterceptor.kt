/*
 * Shows a push opt-in dialog when a tapped URL matches an in-context notification entry in the
 * fetched policy, and otherwise lets the caller handle the URL. interceptUrl fetches the policy
 * off the main thread and picks the first entry whose url equals the tapped URL. It then chooses
 * one of three dialogs: enable notifications when delivery is off, already opted in when the
 * channel's tags hold the entry's tag, or opt in otherwise. A click event is recorded for the
 * entry. Opting in from either the opt-in or enable-notifications dialog adds the entry's tag to
 * the Urban Airship channel.
 */
package bbc.mobile.news.v3.incontextnotifications

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.app.AlertDialog
import bbc.mobile.news.v3.R
import bbc.mobile.news.v3.common.fetchers.PolicyFetcher
import bbc.mobile.news.v3.model.app.PolicyModel
import com.urbanairship.UAirship
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import uk.co.quarator.analytics.Event
import uk.co.quarator.analytics.TrackingService
import uk.co.quarator.chrysalis.settings.navigation.NotificationSettingsLauncher
import uk.co.quarator.news.push.PushService

/*
 * Handles the in-context notification flow for intercepted URLs.
 * It encapsulates all the logic associated with showing the dialogs appropriate for push notification opt in/out.
 */
class InContextNotificationInterceptor(private val policyFetcher: PolicyFetcher,
                                       private val pushService: PushService,
                                       private val notificationSettingsLauncher: NotificationSettingsLauncher,
                                       private val trackingService:  TrackingService) {

    @SuppressLint("CheckResult")
    fun interceptUrl(context: Context, url: String, normalFlow: () -> Unit ) {
        // The fetch runs on the io scheduler and results arrive on the main thread, so the dialogs
        // are built on the UI thread; the returned disposable is not kept, hence the CheckResult
        // suppression.
        policyFetcher.fetch().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { model ->
                            var notification = model.inContextNotifications?.firstOrNull { it.url == url}
                            // A null notification list or no exact url match gives null here, so
                            // the URL goes to normalFlow with no dialog and no tracking.
                            if (notification != null) {
                                if (inContextNotificationsEnabled(context, pushService)) {
                                    // The channel tag is the opt-in marker: if the entry's tag is
                                    // already on the channel, the user is told they are subscribed
                                    // instead of being asked again.
                                    if (UAirship.shared().channel.tags.contains(notification.tag)) {
                                        showAlreadyOptedInDialog(context, notification)
                                    } else {
                                        showOptInDialog(context, notification)
                                    }
                                } else {
                                    showEnableNotificationsDialog(context, notification)
                                }
                                // Tracking happens for whichever of the three dialogs was shown,
                                // but never on the normalFlow paths.
                                trackClick(notification)
                            } else {
                                normalFlow()
                            }
                        },
                        {
                            // A failed policy fetch falls back to normalFlow, so the URL is still
                            // handled without any in-context dialog.
                            normalFlow()
                        })
    }

    internal fun showAlreadyOptedInDialog(context: Context, notification: PolicyModel.InContextNotification) {
        AlertDialog.Builder(context)
                .setMessage(notification.alreadyOptedInCopy ?: "")
                .setNegativeButton(context.getString(R.string.in_context_notification_dismiss)) { _, _ ->
                }
                .show()
    }

    /**
     * Only the OK button changes state, adding the entry's tag (a null tag becomes an empty
     * string); No thanks just closes the dialog.
     */
    internal fun showOptInDialog(context: Context, notification: PolicyModel.InContextNotification) {
        AlertDialog.Builder(context)
                .setMessage(notification.optInCopy ?: "")
                .setPositiveButton(context.getString(R.string.in_context_notification_ok)) { _, _ ->
                    UAirship.shared().channel.editTags().addTag(notification.tag ?: "").apply()
                }
                .setNegativeButton(context.getString(R.string.in_context_notification_no_thanks)) { _, _ ->
                }
                .show()
    }

    internal fun showEnableNotificationsDialog(context: Context, notification: PolicyModel.InContextNotification) {
        AlertDialog.Builder(context)
                .setMessage(notification.enableNotificationsCopy ?: "")
                .setPositiveButton(context.getString(R.string.in_context_notification_settings)) { _, _ ->
                    UAirship.shared().channel.editTags().addTag(notification.tag ?: "").apply()
                    // The tag is added before settings open, so the subscription is recorded even
                    // though delivery stays off until the user enables it there.
                    notificationSettingsLauncher.launch(context, 0)
                }
                .setNegativeButton(context.getString(R.string.in_context_notification_cancel)) { _, _ ->
                }
                .show()
    }

    internal fun trackClick(notification: PolicyModel.InContextNotification) {
        // The event is sent under the "ati_v1" key with category click-link and the entry's
        // actionName as the action.
        val payload = Event.Payload("ati_v1", mapOf("event_category" to "click-link",
                "event_action" to notification.actionName))

        trackingService.track(Event.Action(listOf(payload)))
    }
}
