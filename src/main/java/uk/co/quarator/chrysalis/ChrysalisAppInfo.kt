/*
 * Supplies fixed build facts to the core component as its AppInfo: a non-debug, non-internal,
 * left-to-right UK build with the UKOM and persistent bottom navigation features on.
 */
package uk.co.quarator.chrysalis

import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo

class ChrysalisAppInfo : AppInfo {
    override val isDebug: Boolean = false
    override val versionCode: Int = 10063269
    override val versionName: String = "8.10.0.23269"
    override val isUKApp: Boolean = true
    override val appId: String = "bbc.mobile.news.uk"
    override val isUKOMEnabled: Boolean = true
    override val isPersistentBottomNavEnabled: Boolean = true
    override val isInternal: Boolean = false
    override val telemetryAppEdition: String = "uk"
    override val isRightToLeft: Boolean = false
}
