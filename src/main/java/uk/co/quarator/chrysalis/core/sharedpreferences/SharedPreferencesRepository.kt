/*
 * Each read goes straight to SharedPreferences, turning string resource ids into keys on every
 * call, so a value saved elsewhere under the same key is seen at once. Writes use apply, which
 * updates memory at once and disk in the background. Developer settings pass through helpers that
 * check isInternal before reading. Derived values hand the raw string to a mapper or a fallback.
 */
package uk.co.quarator.chrysalis.core.sharedpreferences

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.StringRes
import uk.co.quarator.chrysalis.core.R
import uk.co.quarator.chrysalis.core.feature.ProdBaseUrlProvider
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DarkModePreferenceMapper
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DiscoveryApiPreference
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.SyncPreferenceMapper
import uk.co.quarator.chrysalis.sync.usecase.model.SyncConfig
import javax.inject.Inject

/**
 * [PreferencesRepository] over the app's shared preferences, under the same keys that the
 * settings screen writes. The developer settings are shown on internal builds only, so on any
 * other build their stored values are ignored and the defaults apply.
 */
class SharedPreferencesRepository @Inject constructor(
    private val context: Context,
    private val sharedPreferences: SharedPreferences,
    private val darkModePreferenceMapper: DarkModePreferenceMapper,
    private val appInfo: AppInfo
) : PreferencesRepository {

    /**
     * The key is the resource's text, so changing that text leaves values stored under the old
     * text unread.
     */
    private fun key(@StringRes id: Int): String = context.getString(id)

    private fun boolean(@StringRes id: Int, default: Boolean) = sharedPreferences.getBoolean(key(id), default)

    private fun putBoolean(@StringRes id: Int, value: Boolean) =
        sharedPreferences.edit().putBoolean(key(id), value).apply()

    private fun string(@StringRes id: Int): String? = sharedPreferences.getString(key(id), null)

    /**
     * Short-circuits: on a non-internal build the store is not read, and the answer is false even
     * if true was stored.
     */
    private fun developerBoolean(@StringRes id: Int) = appInfo.isInternal && boolean(id, false)

    /**
     * Null on non-internal builds, which callers turn into their own default, such as an empty url
     * or the live endpoint.
     */
    private fun developerString(@StringRes id: Int): String? = if (appInfo.isInternal) string(id) else null

    override fun isAnalyticsEnabled() = boolean(R.string.key_analytics_enabled, true)

    override fun isAutoPlayEnabled() = boolean(R.string.key_autoplay_enabled, true)

    override fun getShowOnboarding() = boolean(R.string.key_show_onboarding, true)

    override fun setShowOnboarding(show: Boolean) = putBoolean(R.string.key_show_onboarding, show)

    /**
     * The caller's resource id is the key, so any onboarding page counts as still to show until it
     * is set false.
     */
    override fun getShowOnboardingPage(key: Int) = boolean(key, true)

    override fun setShowOnboardingPage(key: Int, show: Boolean) = putBoolean(key, show)

    /**
     * Removing the keys rather than writing true lets each fall back to its default of true. All
     * removals share one editor, so they are applied together.
     */
    override fun resetOnboardingStatus() {
        val editor = sharedPreferences.edit().remove(key(R.string.key_show_onboarding))
        ONBOARDING_PAGES.forEach { editor.remove(key(it)) }
        editor.apply()
    }

    override fun getHasSeenNotificationsDialog() = boolean(R.string.key_has_seen_notifications_dialog, false)

    /**
     * Only ever writes true; nothing here clears it.
     */
    override fun setHasSeenNotificationsDialog() = putBoolean(R.string.key_has_seen_notifications_dialog, true)

    override fun getHasLocalFollowsMigrated() = boolean(R.string.key_has_local_follows_migrated, false)

    override fun setHasLocalFollowsMigrated(migrated: Boolean) =
        putBoolean(R.string.key_has_local_follows_migrated, migrated)

    override fun isTopicsCarouselEnabled() =
        boolean(R.string.key_settings_preference_is_topics_carousel_enabled, true)

    override fun setTopicsCarouselEnabled(enabled: Boolean) =
        putBoolean(R.string.key_settings_preference_is_topics_carousel_enabled, enabled)

    override fun isTopicEnabled() = boolean(R.string.key_topic_enabled, true)

    override fun isNewHomeScreenEnabled() = developerBoolean(R.string.key_new_home_screen_enabled)

    override fun isNewArticleScreenEnabled() = developerBoolean(R.string.key_new_article_screen_enabled)

    override fun setDiscoveryFirstViewedTime(time: Long) =
        sharedPreferences.edit().putLong(key(R.string.key_discovery_first_viewed_time), time).apply()

    override fun setArticleFirstViewedTime(time: Long) =
        sharedPreferences.edit().putLong(key(R.string.key_article_first_viewed_time), time).apply()

    override fun getABExperimentVariationKey(): String? = string(R.string.key_ab_experiment_variation)

    override fun setABExperimentVariationKey(variationKey: String) =
        sharedPreferences.edit().putString(key(R.string.key_ab_experiment_variation), variationKey).apply()

    override fun getAudienceSegment(): String? = string(R.string.key_audience_segment)

    /**
     * A missing setting passes null to the mapper, which then follows the system.
     */
    override fun getDarkModePreference() = darkModePreferenceMapper.map(string(R.string.key_dark_theme))

    override fun getCustomArticlePageUrl() = developerString(R.string.key_abl_article_page_custom_url) ?: ""

    override fun getCustomWebPageUrl() = developerString(R.string.key_webpage_custom_url) ?: ""

    /**
     * Not limited to internal builds. A missing, empty or blank value, such as three spaces, falls
     * back to the live resolver url.
     */
    override fun getLinkResolverUrl(): String = string(R.string.key_link_resolver_url)
        ?.takeIf { it.isNotBlank() }
        ?: ProdBaseUrlProvider().provideLiveDeepLinkResolverUrl()

    /**
     * Only a stored "test" on an internal build picks the test endpoint; anything else is live.
     */
    override fun getDiscoveryAPI() = DiscoveryApiPreference.fromKey(developerString(R.string.key_discovery_api))

    /**
     * A missing sync setting is mapped from an empty string.
     */
    override fun getSyncPreferences(): SyncConfig =
        SyncPreferenceMapper(context).map(string(R.string.key_background_sync) ?: "")

    /**
     * resetOnboardingStatus clears only the page keys listed here; any other page key read through
     * getShowOnboardingPage keeps its value.
     */
    private companion object {
        /** The onboarding pages, each remembered under its own key. */
        val ONBOARDING_PAGES = listOf(
            R.string.key_show_onboarding_chrysalis_update,
            R.string.key_show_onboarding_my_news,
            R.string.key_show_onboarding_notifications
        )
    }
}
