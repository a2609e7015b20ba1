/*
 * Classifies a user's forced-migration state from four flags and sends an analytics action event
 * for the two states that carry a statistic. The checkUserForcedMigrationStateAndSendStat method
 * derives the state, builds and passes any event to the caller's tracking function, then sets a
 * shared flag on this object so that later calls return at once.
 */
package bbc.mobile.news.v3.chrysalis

import uk.co.quarator.analytics.Event

object ForcedMigrationStateChecker {
    /**
     * This flag is set after the first check even when the state needed no event.
     */
    var forcedMigrationStatisticSent = false

    /**
     * Only the two StatShouldBeSent states are expected here, because trackStat checks the type
     * before calling.
     */
    private fun toActionName(sent: StatShouldBeSent) = when (sent) {
        is UserForceMigratedToChrysalis -> "force-migrated-user"
        is ForceMigratedAndSwitchedBackToClassic -> "opted-out-user"
        else -> throw NoWhenBranchMatchedException()
    }

    private fun buildMigrationEvent(actionName: String) = Event.Action(
            listOf(
                    Event.Payload(
                            "ati_v2",
                            mapOf(
                                    "event_action" to actionName,
                                    "event_category" to "app-start",
                                    "name" to "news.migration",
                                    "is_background" to "true"
                            )
                    )
            )
    )

    private fun trackStat(state: ForcedMigrationState, trackingFunction: (Event) -> Unit) {
        if (state is StatShouldBeSent) {
            val actionName = toActionName(state)
            val migrationEvent = buildMigrationEvent(actionName)
            trackingFunction(migrationEvent)
        }
    }

    /**
     * Branch order decides the result. For example, signed in with the feature off and the mode on
     * gives SelfMigratedToChrysalis before any forced case is tried. Signed in with the feature
     * on, the switch used and the mode off gives ForceMigratedAndSwitchedBackToClassic.
     */
    fun checkUserForcedMigrationState(
            isSignedIn: Boolean,
            wasModeSwitchUsed: Boolean,
            isChrysalisEnabled: Boolean,
            isFeatureEnabled: Boolean
    ): ForcedMigrationState = when {
        !isSignedIn -> UserNotSignedIn.INSTANCE
        !isFeatureEnabled && isChrysalisEnabled -> SelfMigratedToChrysalis.INSTANCE
        !isFeatureEnabled -> NotMigrated.INSTANCE
        wasModeSwitchUsed && !isChrysalisEnabled -> ForceMigratedAndSwitchedBackToClassic.INSTANCE
        // This is reached only with the feature on and without the switch-back case matching.
        isChrysalisEnabled -> AlreadyInChrysalisWhenForcedMigrated.INSTANCE
        else -> UserForceMigratedToChrysalis.INSTANCE
    }

    fun checkUserForcedMigrationStateAndSendStat(
            isSignedIn: Boolean,
            wasModeSwitchUsed: Boolean,
            isChrysalisEnabled: Boolean,
            isFeatureEnabled: Boolean,
            trackingFunction: (Event) -> Unit
    ) {
        // Because the flag is set regardless of outcome, a state that changes later is not
        // reported again.
        if (forcedMigrationStatisticSent) return

        val state = checkUserForcedMigrationState(
                isSignedIn,
                wasModeSwitchUsed,
                isChrysalisEnabled,
                isFeatureEnabled)

        trackStat(state, trackingFunction)

        forcedMigrationStatisticSent = true
    }

}
