/*
 * Checks that AndroidAccessibility reports the accessibility service state to a listener, once on
 * request and then on each change while the listener is registered, with Robolectric's
 * accessibility manager as the source.
 */
package uk.co.quarator.smpan.accessibility

import android.content.Context
import android.view.accessibility.AccessibilityManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uk.co.quarator.smpan.ui.accessibility.Accessibility

@RunWith(RobolectricTestRunner::class)
class AndroidAccessibilityTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun accessibilityChangesReachTheListenerUntilItIsRemoved() {
        val heard = mutableListOf<String>()
        val listener = object : Accessibility.AccessibilityListener {
            override fun accessibilityTurnedOn() { heard += "on" }
            override fun accessibilityTurnedOff() { heard += "off" }
        }
        val accessibility = AndroidAccessibility(context)
        val shadow = shadowOf(context.getSystemService(AccessibilityManager::class.java)!!)
        // Reports the current state at once; the manager starts disabled, hence the first "off".
        accessibility.isAccessibilityOn(listener)
        accessibility.addListener(listener)
        shadow.setEnabled(true)
        // After removal, turning accessibility off again reaches nothing, so only "off" and "on"
        // are heard.
        accessibility.removeListener(listener)
        shadow.setEnabled(false)
        assertEquals(listOf("off", "on"), heard)
    }
}
