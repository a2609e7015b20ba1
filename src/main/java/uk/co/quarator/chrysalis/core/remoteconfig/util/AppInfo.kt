package uk.co.quarator.chrysalis.core.remoteconfig.util

/**
 * Facts about the running build: its id and version, its kind of build and its edition. Each app
 * hands its own values in when its component is built.
 */
interface AppInfo {
    val appId: String
    val versionCode: Int
    val versionName: String
    val isDebug: Boolean
    val isInternal: Boolean
    val isRightToLeft: Boolean
    val isUKOMEnabled: Boolean
    val isPersistentBottomNavEnabled: Boolean

    /** Both apps of this tree are the UK edition unless they say otherwise. */
    val isUKApp: Boolean get() = true
    val telemetryAppEdition: String get() = if (isUKApp) "uk" else "ws"
    val discoveryExperienceEnabled: Boolean get() = false
    val isAdvertisingEnabled: Boolean get() = false
}
