/*
 * Sorts media resolver failures into two UI error actions. A PlayableContentNotAvailableError is
 * sent as "dash_unavailable", and every other MediaResolverErrorEvent is sent as "error_1052",
 * both with StatisticsSender.CUSTOM_PARAMS.
 */
package uk.co.quarator.smpan.stats.ui

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.media.errors.PlayableContentNotAvailableError
import uk.co.quarator.smpan.media.resolution.MediaResolverErrorEvent
import uk.co.quarator.smpan.stats.StatisticsSender
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider.UIAction

class MediaSelectorErrorStat(private val userInteractionStatisticsProvider: UserInteractionStatisticsProvider, eventBus: EventBus) : EventBus.Consumer<MediaResolverErrorEvent> {

    init {
        eventBus.register(MediaResolverErrorEvent::class.java, this)
    }

    override fun invoke(event: MediaResolverErrorEvent) {
        // A null smpError fails this is-check, so it falls to the "error_1052" branch, as does any
        // other error type.
        if (event.smpError is PlayableContentNotAvailableError) {
            userInteractionStatisticsProvider.trackAction(UIAction("error", "dash_unavailable"), StatisticsSender.CUSTOM_PARAMS)
        } else {
            userInteractionStatisticsProvider.trackAction(UIAction("error", "error_1052"), StatisticsSender.CUSTOM_PARAMS)
        }
    }
}
