/*
 * Carries the force_app_update_versions remote-config value as one raw, unparsed string.
 */
package bbc.mobile.news.v3.firebase.remoteconfig

data class AppConfig(
    val forceAppUpdateVersions: String
)
