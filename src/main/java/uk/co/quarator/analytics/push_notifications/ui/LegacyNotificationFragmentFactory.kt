/*
 * Fragment factory that hands the given PushService to every fragment it builds.
 */
package uk.co.quarator.analytics.push_notifications.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import uk.co.quarator.analytics.push_notifications.PushService

internal class LegacyNotificationFragmentFactory(private val pushService: PushService) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // The class name is ignored, so each request yields a new settings fragment.
        return LegacyNotificationSettingsFragment(pushService)
    }
}
