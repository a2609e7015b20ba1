/*
 * Answers whether one fixed Optimizely feature is on for a hashed user id. At construction it
 * picks the SDK key from string resources according to a developer preference. It then builds the
 * manager with the application context and initializes the client from a bundled raw datafile.
 * isEnabled evaluates the feature with a tablet attribute, which a second developer preference can
 * force on or leave off.
 */
package bbc.mobile.news.v3.experiment

import android.content.Context

import bbc.mobile.news.v3.R
import bbc.mobile.news.v3.common.provider.OptimizelyEnvironmentDevFlag
import bbc.mobile.news.v3.common.provider.OptimizelyIsTabletDevFlag
import bbc.mobile.news.v3.common.provider.PreferencesProvider
import bbc.mobile.news.v3.common.util.Utils

import com.optimizely.ab.android.sdk.OptimizelyClient
import com.optimizely.ab.android.sdk.OptimizelyManager

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OptimizelyFeatureFlagService @Inject constructor(private val preferencesProvider: PreferencesProvider,
                                                       context: Context) {

    private val optimizelyClient: OptimizelyClient
    private val context: Context
    private val featureKey: String = "new_chrysalis_user_feature_key"

    init {
        // The application context is kept instead of the injected one, so this long-lived
        // singleton does not retain a shorter-lived context.
        this.context = context.applicationContext
        val optimizelyEnvironmentDevFlag: OptimizelyEnvironmentDevFlag =
            preferencesProvider.getOptimizelyEnvironmentDevFlag()
        // The when covers every flag value, so each case yields a key. DEFAULT falls back to the
        // general optimizely_api_key resource.
        val environmentKey: String = when (optimizelyEnvironmentDevFlag) {
            OptimizelyEnvironmentDevFlag.DEFAULT -> this.context.resources.getString(R.string.optimizely_api_key)
            OptimizelyEnvironmentDevFlag.PRODUCTION -> this.context.resources.getString(R.string.optimizely_production_environment_key)
            OptimizelyEnvironmentDevFlag.DEVELOPMENT -> this.context.resources.getString(R.string.optimizely_development_environment_key)
        }

        optimizelyClient =
            OptimizelyManager.builder().withSDKKey(environmentKey).build(this.context)
                .initialize(
                    this.context,
                    R.raw.optimizely_cdn_default_datafile,
                    true,
                    true
                )
    }

    fun isEnabled(hashedUserId: String): Boolean {
        // With FALSE the value stays false. With DEFAULT, any non-compact screen counts as a
        // tablet.
        var isTablet = false
        when (preferencesProvider.getOptimizelyIsTabletDevFlag()) {
            OptimizelyIsTabletDevFlag.DEFAULT -> isTablet = !Utils.isCompactScreen(context)
            OptimizelyIsTabletDevFlag.TRUE -> isTablet = true
            OptimizelyIsTabletDevFlag.FALSE -> {}
        }
        val attributes = mapOf(
            "optimizely_android_device_is_tablet" to isTablet
        )
        // The user id is passed through untouched, so callers must hash it before calling.
        return optimizelyClient.isFeatureEnabled(
            featureKey,
            hashedUserId,
            attributes)
    }
}
