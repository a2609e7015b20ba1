/*
 * Builds the AppConfig model from Firebase Remote Config, mapping each field to one remote key,
 * with the nested daily briefing read from its own four keys. Nothing here fetches or activates
 * values, so each read reflects whatever the injected instance has active at that moment. Callers
 * get a new AppConfig object on every call.
 */
package uk.co.quarator.chrysalis.core.remoteconfig.usecase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import uk.co.quarator.chrysalis.core.remoteconfig.model.AppConfig
import javax.inject.Inject

class FirebaseAppConfigUseCase
/**
 * The graph needs only a FirebaseRemoteConfig to build this class.
 */
@Inject constructor(
        private val remoteConfig: FirebaseRemoteConfig
) : AppConfigUseCase {
    // Reads the current values on every call. A missing key gives an empty string, and a switch
    // is on only when its value reads "true".
    override fun getAppConfig() =
            AppConfig(
                    privacyUrl = remoteConfig.getString("privacy_policy_url"),
                    termsUrl = remoteConfig.getString("terms_and_conditions_url"),
                    contactUsUri = remoteConfig.getString("contact_us_url"),
                    storeUrl = remoteConfig.getString("store_url"),
                    optimizelyEnabled = flag("optimizely_enabled"),
                    myNewsTopicsUrl = remoteConfig.getString("my_news_topics_url"),
                    myNewsTopicsSearchUrl = remoteConfig.getString("my_news_topics_search_url"),
                    myNewsTopicsSearchApiKey = remoteConfig.getString("my_news_topics_search_api_key"),
                    myNewsUasUrl = remoteConfig.getString("my_news_uas_url"),
                    myNewsUasApiKey = remoteConfig.getString("my_news_uas_api_key"),
                    myNewsMigrationEnabled = flag("my_news_migration_enabled"),
                    myNewsUasActivityEnabled = flag("my_news_uas_activity_enabled"),
                    searchColdStateTopicsUrl = remoteConfig.getString("search_cold_state_topics_url"),
                    dailyBriefing = AppConfig.DailyBriefing(
                            startSlateTitle = remoteConfig.getString("daily_briefing_start_slate_title"),
                            startSlateSubtitle = remoteConfig.getString("daily_briefing_start_slate_subtitle"),
                            endSlateTitle = remoteConfig.getString("daily_briefing_end_slate_title"),
                            endSlateSubtitle = remoteConfig.getString("daily_briefing_end_slate_subtitle")
                    )
            )

    // Trims the value and ignores case, so " TRUE " and "True" turn a switch on. Values such as
    // "1", "yes" or an empty string leave it off.
    private fun flag(key: String) = remoteConfig.getString(key).trim().equals("true", ignoreCase = true)
}
