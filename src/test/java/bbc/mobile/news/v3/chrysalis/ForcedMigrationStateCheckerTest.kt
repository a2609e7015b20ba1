/*
 * Tests the checker that maps four flags (signed in, switch used, in Chrysalis, forced-migration
 * feature on) to one migration state. It also tests the variant that reports that state as an
 * analytics event, guarded by the static forcedMigrationStatisticSent flag. States are compared by
 * identity because each is a singleton INSTANCE.
 */
package bbc.mobile.news.v3.chrysalis

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import uk.co.quarator.analytics.Event

class ForcedMigrationStateCheckerTest {

    private fun state(signedIn: Boolean, switchUsed: Boolean, chrysalis: Boolean, feature: Boolean) =
            ForcedMigrationStateChecker.checkUserForcedMigrationState(signedIn, switchUsed, chrysalis, feature)

    @Test
    fun statesFollowSignInThenFlagThenSwitch() {
        // Not signed in wins over every other flag being true.
        assertSame(UserNotSignedIn.INSTANCE, state(false, true, true, true))
        // With the feature off, being in Chrysalis without the switch gives self-migrated, and
        // being out of it with the switch used gives not migrated.
        assertSame(SelfMigratedToChrysalis.INSTANCE, state(true, false, true, false))
        assertSame(NotMigrated.INSTANCE, state(true, true, false, false))
        // With the feature on, the switch and Chrysalis flags split three states: switch used and
        // not in Chrysalis is switched back, both true is already in, and both false is
        // force-migrated.
        assertSame(ForceMigratedAndSwitchedBackToClassic.INSTANCE, state(true, true, false, true))
        assertSame(AlreadyInChrysalisWhenForcedMigrated.INSTANCE, state(true, true, true, true))
        assertSame(UserForceMigratedToChrysalis.INSTANCE, state(true, false, false, true))
    }

    @Test
    fun statisticIsSentOnceAndOnlyForStatStates() {
        val events = mutableListOf<Event>()
        // The flag is static and outlives a single test, so it is reset before these calls.
        ForcedMigrationStateChecker.forcedMigrationStatisticSent = false
        ForcedMigrationStateChecker.checkUserForcedMigrationStateAndSendStat(true, false, false, true) { events.add(it) }
        ForcedMigrationStateChecker.checkUserForcedMigrationStateAndSendStat(true, true, false, true) { events.add(it) }

        // Two calls produce just one event, carrying the action force-migrated-user under the name
        // news.migration.
        assertEquals(1, events.size)
        val payload = (events[0] as Event.Action).payloads.single()
        assertEquals("force-migrated-user", payload.params["event_action"])
        assertEquals("news.migration", payload.params["name"])

        events.clear()
        ForcedMigrationStateChecker.forcedMigrationStatisticSent = false
        // A user who is not signed in sends nothing, yet the flag still ends up true.
        ForcedMigrationStateChecker.checkUserForcedMigrationStateAndSendStat(false, false, false, true) { events.add(it) }
        assertTrue(events.isEmpty())
        assertTrue(ForcedMigrationStateChecker.forcedMigrationStatisticSent)
    }
}
