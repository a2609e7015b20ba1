/*
 * Reads the force_app_update_versions key from Firebase Remote Config on every call and wraps its
 * string in an AppConfig.
 */
package bbc.mobile.news.v3.firebase.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get

class GetAppConfigUseCase(
    private val remoteConfig: FirebaseRemoteConfig,
) : AppConfigUseCase {
    override fun getAppConfig(): AppConfig {

        // Only the value Firebase currently holds is read here; this class never fetches or
        // activates config itself.
        val forceAppUpdateVersions = remoteConfig["force_app_update_versions"].asString()

        return AppConfig(
            forceAppUpdateVersions = forceAppUpdateVersions
        )
    }

}
