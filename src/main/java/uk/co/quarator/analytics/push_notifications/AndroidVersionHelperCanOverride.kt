package uk.co.quarator.analytics.push_notifications

import android.os.Build

/**
 * The real SDK level decides, unless the test configurator asks to impersonate Android N and
 * below; the override can only force false.
 */
class AndroidVersionHelperCanOverride : VersionHelper {

    private var testConfigurator: PushService.TestConfigurator? = null

    fun setTestConfigurator(testConfigurator: PushService.TestConfigurator) {
        this.testConfigurator = testConfigurator
    }

    override fun isOAndUp(): Boolean {
        val override = testConfigurator?.impersonateAndroidNAndLower() ?: false
        return !override && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }
}
