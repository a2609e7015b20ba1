/*
 * Finds browser packages by querying activities that handle a browsable https VIEW intent. The
 * default browser is taken from the default-category handlers, preferring the one resolveActivity
 * picks. The full list keeps only packages that also expose a Custom Tabs service. Results are
 * rebuilt from PackageManager on every call.
 */
package uk.co.quarator.authtoolkit.capability

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import uk.co.quarator.authtoolkit.domain.CustomTabPackage

class CustomTabPackageProvider(context: Context): uk.co.quarator.authtoolkit.capability.interfaces.CustomTabPackageProvider {

    private val packageManager = context.packageManager

    private fun getCustomTabBrowsers() = queryViewActivities().run {
        filterCustomTabServices(this, packageManager)
    }

    private fun filterCustomTabServices(
        viewActionCapableActivities: List<ResolveInfo>?,
        pm: PackageManager
    ): List<ResolveInfo> {
        val packages = mutableListOf<ResolveInfo>()
        // An activity is kept when its package resolves a service for the Custom Tabs connection
        // action; a package with several matching activities is added once per activity.
        viewActionCapableActivities?.forEach {
            val serviceIntent = Intent().apply {
                action = ACTION_CUSTOM_TABS_CONNECTION
                setPackage(it.activityInfo.packageName)
            }
            if(pm.resolveService(serviceIntent, 0) != null) {
                packages.add(it)
            }
        }
        return packages
    }

    private fun queryDefaultBrowser(): CustomTabPackage? {
        val packagesSupportingCustomTabs = mutableListOf<CustomTabPackage?>()
        // MATCH_DEFAULT_ONLY keeps activities in the default category. The user's default is returned
        // if it matches, else the last match, or null if there is none.
        val resolvedActivityList = packageManager.queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY)
        if(resolvedActivityList.size > 0) {
            for (info in resolvedActivityList) {
                packagesSupportingCustomTabs.add(info.toCustomTabPackage())
            }
        }
        val defaultInfo = packageManager.resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY)
        // If resolveActivity's package is null or missing from the list, the last listed handler
        // is returned instead, and null when the list is empty.
        val defaultViewHandlerPackageName = resolvedActivityList
            .firstOrNull { it.activityInfo.packageName == defaultInfo?.activityInfo?.packageName }
            ?.toCustomTabPackage() ?: packagesSupportingCustomTabs.lastOrNull()
        return defaultViewHandlerPackageName
    }

    private fun queryViewActivities() = packageManager.queryIntentActivities(
                browserIntent,
                PackageManager.MATCH_ALL)

    /**
     * The address only gives the intent an https scheme so that web-link handlers match.
     */
    private val browserIntent = Intent()
        .setAction(Intent.ACTION_VIEW)
        .addCategory(Intent.CATEGORY_BROWSABLE)
        .setData(Uri.parse("https://www.broadcaster.example"))

    override fun getDefaultBrowserPackage(): CustomTabPackage? {
        return queryDefaultBrowser()
    }

    override fun getPackages(): List<CustomTabPackage> = getCustomTabBrowsers().map { it.toCustomTabPackage() }

    companion object {
        private const val ACTION_CUSTOM_TABS_CONNECTION =
            "android.support.customtabs.action.CustomTabsService"
    }
}
