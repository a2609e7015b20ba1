package uk.co.quarator.analytics.echo

import timber.log.Timber
import uk.co.quarator.analytics.core.Event
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.echo.enumerations.Producer
import uk.co.quarator.echo.interfaces.Echo

/**
 * Sends the app's analytics events to Echo: navigations and content as page views, actions as
 * user actions.
 */
class EchoTrackingService(private val echo: Echo,
                          private val producer: Producer?) : TrackingService {
    companion object {
        /**
         * The label under which a UserBagEvent's labels travel with its user action.
         */
        const val USER_BAG_LABELS_KEY = "labels"
    }

    override fun setEnabled(enabled: Boolean) {
        if (enabled) echo.enable() else echo.disable()
    }

    override fun track(event: Event) {
        // Reset on every event so that a producer taken from an earlier page view does not carry
        // over to later events.
        echo.setProducer(producer)
        when (event) {
            is Event.Action -> event.toEchoUserAction()?.let { echo.userActionEvent(it.actionType, it.actionName, HashMap(it.labels)) }
                ?: Timber.e("Error mapping echo user action event")
            is Event.Navigate -> echo.viewEvent(event.name, HashMap(event.toLabels()))
            is Event.Content -> {
                event.toEchoPageView()?.let { view ->
                    if (view.producer != null) echo.setProducer(view.producer)
                    echo.viewEvent(view.counterName, HashMap(view.toLabels()))
                } ?: Timber.e("Error mapping echo page view event")
                event.findAtiV2Event()?.toUserAction()?.let { echo.userActionEvent(it.actionType, it.actionName, HashMap(it.labels)) }
            }
            is Event.UserBagEvent -> echo.userActionEvent(event.actionType, event.actionName, hashMapOf(USER_BAG_LABELS_KEY to event.labels))
        }
    }

    override fun startSession() = echo.start()
}
