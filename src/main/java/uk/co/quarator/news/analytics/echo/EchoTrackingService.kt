/*
 * Sends mapped analytics events to an Echo client. The default producer is set before every event,
 * and then each event kind is mapped with the extension functions. Failed mappings are logged
 * rather than thrown.
 */
package uk.co.quarator.news.analytics.echo

import timber.log.Timber
import uk.co.quarator.analytics.Event
import uk.co.quarator.analytics.TrackingService
import uk.co.quarator.echo.enumerations.Producer
import uk.co.quarator.echo.interfaces.Echo

class EchoTrackingService(private val echo: Echo,
                          private val producer: Producer?): TrackingService {
    companion object {
        const val ATI_V1_TRACKER = "ati_v1"
        const val ATI_V2_TRACKER = "ati_v2"
        const val ATI_V2_EVENT_TRACKER = "ati_v2_event"
    }

    override fun setEnabled(value: Boolean) {
        if (value) echo.enable() else echo.disable()
    }

    override fun track(event: Event) {
        // Reset on every call so a producer set by an earlier content event does not carry over.
        echo.setProducer(producer)
        when (event) {
            is Event.Action -> event.toEchoUserAction()?.let { echo.userActionEvent(it.actionType, it.actionName, HashMap(it.eventLabels)) }
                    ?: Timber.e("Error mapping echo user action event")
            is Event.Navigate -> echo.viewEvent(event.name, HashMap(event.toLabels()))
            is Event.Content -> {
                event.toEchoPageView()?.let { view ->
                    if (view.producer != null) echo.setProducer(view.producer)
                    echo.viewEvent(view.counterName, HashMap(view.toLabels()))
                } ?: Timber.e("Error mapping echo page view event")
                // A content event may also carry an ati_v2_event payload, which is sent as a user
                // action after the page view. If it is absent, nothing is logged.
                event.findAtiV2Event()?.toUserAction()?.let { echo.userActionEvent(it.actionType, it.actionName, HashMap(it.eventLabels)) }
            }
        }
    }

    override fun startSession() = echo.start()
}
