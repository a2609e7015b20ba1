package uk.co.quarator.chrysalis.core.remoteconfig.usecase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import uk.co.quarator.chrysalis.core.remoteconfig.model.AppInfo
import javax.inject.Inject

class FirebaseAppInfoUseCase
@Inject constructor(
        private val remoteConfig: FirebaseRemoteConfig
) : AppInfoUseCase {
    // Reads the current values on every call. A missing key gives an empty string, not null.
    // storeUrl is filled from the store_url key.
    override fun getRemoteConfig() =
            AppInfo(
                    helpId = remoteConfig.getString("help_url"),
                    contactEmail = remoteConfig.getString("contact_email"),
                    termsUrl = remoteConfig.getString("terms_and_conditions_url"),
                    privacyUrl = remoteConfig.getString("privacy_policy_url"),
                    licencesId = remoteConfig.getString("licences_id"),
                    storeUrl = remoteConfig.getString("store_url"),
                    segmentationApiKey = remoteConfig.getString("segmentation_api_key")
            )
}
