package uk.co.quarator.chrysalis.core.remoteconfig.usecase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject

/**
 * Gives the feature modules the remote config values by key.
 */
class RemoteConfigRepository
@Inject constructor(
        firebaseRemoteConfig: FirebaseRemoteConfig
) {
    val remoteConfig: RemoteConfig = RemoteConfig(firebaseRemoteConfig)

    class RemoteConfig(private val firebaseRemoteConfig: FirebaseRemoteConfig) {
        /** The current value of [key]; an empty string when the key is not set. */
        fun stringFor(key: String): String = firebaseRemoteConfig.getString(key)
    }
}
