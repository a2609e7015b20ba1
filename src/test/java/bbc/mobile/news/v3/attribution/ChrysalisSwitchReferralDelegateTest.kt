/*
 * Tests the referral delegate, which on start either completes at once or waits for an
 * install-referrer result before completing. A recording switch and receiver capture what the
 * delegate does. If the mode is already on, no referrer listener is registered. Otherwise the
 * receiver's listener is kept and answered by hand, and a success without opt-in turns the mode
 * off. Each path in these tests ends in exactly one onComplete call, counted in completions.
 */
package bbc.mobile.news.v3.attribution

import android.app.Application
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import uk.co.quarator.chrysalis.core.feature.ChrysalisModeSwitch

class ChrysalisSwitchReferralDelegateTest {

    /**
     * set stays null until setEnabled is called, so a test can tell "never written" apart from
     * "written false".
     */
    private class Switch(var on: Boolean) : ChrysalisModeSwitch {
        var set: Boolean? = null
        override fun setEnabled(enabled: Boolean) { set = enabled; on = enabled }
        override fun isEnabled() = on
        override fun isDeveloperSettingsEnabled() = false
    }

    /**
     * Keeps only the listener passed to start, so the test decides when and how the referrer
     * answers.
     */
    private class Receiver : ReferralReceiver {
        var listener: ReferrerStatusListener? = null
        override fun start(context: Context, referrerStatusListener: ReferrerStatusListener) {
            listener = referrerStatusListener
        }
        override fun stop(context: Context) {}
    }

    /**
     * This field lives on the test instance and not on a delegate, so the second start in one test
     * takes it from 1 to 2.
     */
    private var completions = 0

    private fun delegate(receiver: Receiver, switch: Switch) =
        ChrysalisSwitchReferralDelegate(receiver, switch).apply { setOnComplete { completions++ } }

    @Test
    fun enabledModeSkipsTheReferrerButCompletes() {
        val receiver = Receiver()
        delegate(receiver, Switch(true)).start(Application())
        assertNull(receiver.listener)
        assertEquals(1, completions)
    }

    @Test
    fun referrerWithoutOptInTurnsTheModeOffAndEveryOutcomeCompletes() {
        val receiver = Receiver()
        val switch = Switch(false)
        val delegate = delegate(receiver, switch)

        delegate.start(Application())
        // A referrer string with no opt-in counts as a plain success: the delegate writes false to
        // the switch and completes.
        receiver.listener!!.onSuccess("utm_source=somewhere")
        assertEquals(false, switch.set)
        assertEquals(1, completions)

        // Cleared so that the failing run below can show a failed referrer lookup leaves the
        // switch unwritten.
        switch.set = null
        delegate.start(Application())
        receiver.listener!!.onFail()
        assertNull(switch.set)
        assertEquals(2, completions)
    }
}
