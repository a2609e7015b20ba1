/*
 * Treats the app as updated when its last update time differs from its first install time.
 */
package bbc.mobile.news.v3.attribution

class UpdateCheckerImpl(private val installTime: InstallTimeInfo) : UpdateChecker {
    override fun isAppUpdated(): Boolean {
        return installTime.firstInstallTime != installTime.lastUpdateTime
    }
}
