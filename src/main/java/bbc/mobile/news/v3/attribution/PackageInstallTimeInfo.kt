/*
 * Reads the package's first install and last update times once at construction and returns the
 * stored values afterwards. Construction throws PackageManager.NameNotFoundException if the
 * package is not found.
 */
package bbc.mobile.news.v3.attribution

import android.content.pm.PackageManager

class PackageInstallTimeInfo(
    packageManager: PackageManager,
    packageName: String
) : InstallTimeInfo {

    private val firstInstallTime: Long = packageManager.getPackageInfo(packageName, 0).firstInstallTime
    private val lastUpdateTime: Long = packageManager.getPackageInfo(packageName, 0).lastUpdateTime

    override fun getFirstInstallTime() = firstInstallTime

    override fun getLastUpdateTime() = lastUpdateTime
}
