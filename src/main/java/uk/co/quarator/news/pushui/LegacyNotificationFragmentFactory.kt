/*
 * Builds fragments that need the push service passed into their constructor.
 */
package uk.co.quarator.news.pushui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import uk.co.quarator.news.push.PushService

class LegacyNotificationFragmentFactory(
    private val pushService: PushService
) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // className is ignored, so every fragment this factory makes is a
        // LegacyNotificationSettingsFragment.
        return LegacyNotificationSettingsFragment(pushService)
    }
}
