/*
 * Stores and reads the app's settings, internal test overrides, advert positions, widget and watch
 * flags, and launch, sync and prompt timestamps, all as static methods over the default
 * SharedPreferences. Every method reaches storage through getPreferences, which looks up the
 * default preferences for the context held by ContextManager, so that context must be set before
 * any call. Keys come in two kinds: string resource ids, which the private get*Pref and set*Pref
 * helpers pass to a fresh SharedPreferencesAccessor, and literal or caller-supplied strings used
 * on SharedPreferences directly. Writes use apply(), so the new value is visible in memory at once
 * while the disk write finishes later. A getter and its setter must agree on both key and stored
 * type.
 */
package bbc.mobile.news.v3.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.StringRes;

import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.R;
import bbc.mobile.news.v3.model.app.EndPointParams;

import timber.log.Timber;

@SuppressWarnings("WeakerAccess")
public class SharedPreferencesManager {

	/**
	 * Values getAutoPlaySetting returns once the autoplay preference is set; when unset it returns
	 * 0, which matches neither constant.
	 */
	public static final int AUTO_PLAY_WIFI_ONLY = 1;
    public static final int AUTO_PLAY_WIFI_AND_3G = 2;

	/**
	 * Picks one of three stored endpoint overrides: the insecure and secure media selector
	 * endpoints have their own keys, and every other EndPoint value falls through to the general
	 * media selector key. Each read passes an empty string as its default.
	 */
	public static String getMediaSelectorEnvironment(EndPointParams.EndPoint endPoint) {

		// Switching on a null endPoint throws NullPointerException before any key is read.
		switch (endPoint) {
			case MEDIA_SELECTOR_INSECURE:
				return getStringPref(R.string.pref_key_internal_endpoint_media_selector_insecure, "");
			case MEDIA_SELECTOR_SECURE:
				return getStringPref(R.string.pref_key_internal_endpoint_media_selector_secure, "");
			default:
				return getStringPref(R.string.pref_key_internal_endpoint_media_selector, "");
		}
	}

	/**
	 * Returns one of three labels. The carousel flag is checked first, so with both carousel and
	 * compact set to true the result is "carousels"; only when carousel is false does compact give
	 * "compact", and with both false or unset the result is "standard". Keys are resolved through
	 * the caller's context rather than ContextManager.
	 */
	public static String getMyNewsInterface(Context context) {
		String result = "standard";
		if (getPreferences().getBoolean(context.getString(R.string.pref_key_my_news_by_topic_carousel), false)) {
			result = "carousels";
		}
		else if (getPreferences().getBoolean(context.getString(R.string.pref_key_compact_mode), false)) {
			result = "compact";
		}
		return result;
	}

    /**
     * The flag is stored as a string and parsed here; a non-numeric value such as "abc" is logged
     * and yields 0, the same result as when unset.
     */
    public static int getOptimizelyEnvironmentValue() {
        String value = getStringPref(R.string.pref_key_optimizely_dev_environment_flag, "0");
        int result = 0;
        try {
            result = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            Timber.e(e);
        }
        return result;
    }

    /**
     * Same string-to-int parse as the environment flag: unparseable input is logged and gives 0.
     */
    public static int getOptimizelyIsTabletValue() {
        String value = getStringPref(R.string.pref_key_optimizely_dev_tablet_flag, "0");
        int result = 0;
        try {
            result = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            Timber.e(e);
        }

        return result;
    }

	public static boolean hasTestNewstreamContent() {
		// Resolves the key itself and reads SharedPreferences directly instead of going through
		// the accessor helpers.
		String testNewstream = ContextManager.getContext().getString(R.string.pref_key_test_newstream_content);
		return getPreferences().getBoolean(testNewstream, false);
	}

	public static boolean isLayoutFileBuiltIn() {

		// Calling equals on the resource string means a null stored value yields false rather than
		// throwing; only an exact match with the built_in resource string returns true.
		return ContextManager.getContext().getString(R.string.built_in).equals(getStringPref(R.string.pref_key_internal_endpoint_layouts, ""));
	}

	public static boolean isModeSwitchUsed() {

		boolean result = false;

		// Any exception raised while reading is logged, and the method then returns false.
		try {
			result = getBooleanPref(R.string.key_user_has_used_the_switch, false);
		} catch (Exception e) {
			Timber.e(e);
		}

		return result;
	}

    public static boolean isPolicyFileBuiltIn() {

		return ContextManager.getContext().getString(R.string.built_in).equals(getStringPref(R.string.pref_key_internal_endpoint_policy, ""));
    }

	/**
	 * Stores under the literal key "launches", which getAppFirstLaunch reads with a default of 0;
	 * both must keep the same spelling and the long type.
	 */
	public static void setAppFirstLaunch(long millis) {
		SharedPreferences prefs = getPreferences();

		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("launches", millis);
		editor.apply();
	}

	public static void setAppLastOpened(long millis) {
		SharedPreferences prefs = getPreferences();

		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("app_last_opened", millis);
		editor.apply();
	}

    /**
     * The key is the caller's string itself; getHasAddFollowError reads the same key with a false
     * default.
     */
    public static void setHasAddFollowError(String key, boolean hasError) {
        SharedPreferences prefs = getPreferences();

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, hasError);
        editor.apply();
    }

	/**
	 * The caller's targetWidth string is the key and the int is stored under it;
	 * getImageBucketSize reads it back with a default of 400. Storing a non-int under the same key
	 * would make that getInt read throw ClassCastException.
	 */
	public static void setImageBucketSize(String targetWidth, int millis) {
		SharedPreferences prefs = getPreferences();

		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(targetWidth, millis);
		editor.apply();
	}

	/**
	 * Caller-supplied key with an int value; getLargestImageSizesTally reads it with a default of
	 * 0.
	 */
	public static void setLargestImageSizesTally(String imagesTag, int imagesSize) {
		SharedPreferences prefs = getPreferences();

		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(imagesTag, imagesSize);
		editor.apply();
	}

	public static void setLastAppSync(long millis) {
		SharedPreferences prefs = getPreferences();

		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("app_last_sync", millis);
		editor.apply();
	}

	/**
	 * Always writes true, and no method in this class writes false to this key. The literal key is
	 * repeated in getLoadedCompactAtLeastOnce, so both copies must change together.
	 */
	public static void setLoadedCompactAtLeastOnce() {
		SharedPreferences prefs = getPreferences();

		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("loaded_compact_layouts_at_least_oonce", true);
		editor.apply();
	}

    /**
     * Stored as an int under "push_first_ask"; getPushNotificationPromptShown reads it with
     * getInt, so the type must stay int.
     */
    public static void setPushNotificationPromptShown(int seconds) {
        SharedPreferences prefs = getPreferences();

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("push_first_ask", seconds);
        editor.apply();
    }

    /**
     * Stored as a float; getUserMessage reads it with getFloat and a default of 0.
     */
    public static void setUserMessage(float seconds) {
        SharedPreferences prefs = getPreferences();

        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat("userMessage", seconds);
        editor.apply();
    }

	/**
	 * Builds a new accessor on every call, bound to the ContextManager context and the current
	 * preferences; no instance is kept between calls.
	 */
	private static SharedPreferencesAccessor createAccessor() {

		return new SharedPreferencesAccessor(ContextManager.getContext(), getPreferences());
	}

	/**
	 * Each private typed helper below creates an accessor and forwards the string resource id and
	 * default unchanged, so any turning of the id into a key happens inside
	 * SharedPreferencesAccessor.
	 */
	private static boolean getBooleanPref(@StringRes int pref, boolean defaultValue) {

		return createAccessor().getSharedPreferencesBoolean(pref, defaultValue);
	}

	private static int getIntPref(@StringRes int pref, int defaultValue) {

		return createAccessor().getSharedPreferencesInt(pref, defaultValue);
	}

	private static int[] getIntArrayPref(@StringRes int pref) {

		return createAccessor().getSharedPreferencesIntArray(pref);
	}

	private static int getIntFromStringPref(@StringRes int pref, int defaultValue) {

		return createAccessor().getSharedPreferencesIntFromString(pref, defaultValue);
	}

	private static long getLongPref(@StringRes int pref, long defaultValue) {

		return createAccessor().getSharedPreferencesLong(pref, defaultValue);
	}

	private static String getStringPref(@StringRes int pref, String defaultValue) {

		return createAccessor().getSharedPreferencesString(pref, defaultValue);
	}

	/**
	 * Tells an unset widget flag apart from one stored as false, which getWidgetEnabled cannot do
	 * since it returns false for both.
	 */
	public static boolean hasWidgetEnabledKey() {
		return getPreferences().contains("widget_enabled");
	}

	public static boolean getWidgetEnabled() {
		return getPreferences().getBoolean("widget_enabled", false);
	}

	public static void setWidgetEnabled(boolean enabled) {
		getPreferences().edit().putBoolean("widget_enabled", enabled).apply();
	}

	/**
	 * The widget refresh period in milliseconds, as the settings list stores it (30 minutes, the
	 * shortest period Android updates a widget by itself, unless set).
	 */
	public static String getWidgetUpdatePeriod() {
		return getStringPref(R.string.pref_key_widget_update_period, "1800000");
	}

	public static boolean getWearVibratePreference() {
		return getBooleanPref(R.string.pref_key_allow_wear_vibrate, true);
	}

	/**
	 * Whether the watch has shown the hint stored under {@code key}; false until it is marked shown.
	 */
	public static boolean getWearHintMenuShown(String key) {
		return getPreferences().getBoolean(key, false);
	}

	public static void setWearHintMenuShown(String key) {
		getPreferences().edit().putBoolean(key, true).apply();
	}

	public static boolean getAccessibilityModeEnabled() {

		return getBooleanPref(R.string.pref_key_accessibility, false);
	}

	public static String getAdUnitId() {

		// The fallback ad unit depends on the device type, so an unset preference gives the tablet
		// or the phone test unit; a stored value wins over either.
		String value = DeviceUtils.isTablet() ? "Test_BBCNewsAppAndroidTablet" : "Test_BBCNewsAppAndroid";
		return getStringPref(R.string.pref_key_internal_ad_unit_id, value);
	}

	public static boolean getAnalyticsEnabled() {

		return getBooleanPref(R.string.pref_key_allow_analytics, true);
	}

	public static String getAnalyticsSiteOverride() {

		return getStringPref(R.string.pref_key_internal_analytics_site, "test");
	}

	public static long getAppFirstLaunch() {
		SharedPreferences prefs = getPreferences();

		return prefs.getLong("launches", 0L);
	}

	public static long getAppLastOpened() {
		SharedPreferences prefs = getPreferences();

		return prefs.getLong("app_last_opened", 0L);
	}

	public static int getAppVersionCode() {

		return getIntPref(R.string.app_version_code, 0);
	}

	public static boolean getArticleAdvertsEnabled() {

		return getBooleanPref(R.string.pref_key_internal_article_adverts_enabled, true);
	}

	public static int getArticleBannerAdPosition() {

		// Ad positions are read as ints from string-typed preferences through the accessor; the
		// second argument is the default position, here 1.
		return getIntFromStringPref(R.string.pref_key_internal_article_advert_banner_position, 1);
	}

	public static String getArticleLoadQuery() {

		return getStringPref(R.string.pref_key_vj_article, null);
	}

	public static int getArticleMpuAdPosition() {

		return getIntFromStringPref(R.string.pref_key_internal_article_advert_mpu_position, 3);
	}

	public static int getAutoPlaySetting() {
        // Integer.valueOf parses the stored string with no catch, so a non-numeric value throws
        // NumberFormatException to the caller, unlike getFontSize, which falls back. For example,
        // a stored "2" gives AUTO_PLAY_WIFI_AND_3G.
        return Integer.valueOf(getStringPref(R.string.pref_key_autoplay, "0"));
	}

	@Deprecated
	public static long getDateLastMSIPrompt(long defaultValue) {

		return getLongPref(R.string.pref_key_seconds_last_MSI_Prompt, defaultValue);
	}

	public static boolean getDownloadImages() {

		return getBooleanPref(R.string.pref_key_sync_images, true);
	}

	public static String getEndpointSource(int type) {
		SharedPreferences prefs = getPreferences();
		// type is a string resource id naming the key; the read skips the accessor and returns
		// null when the key is absent.
		String key = ContextManager.getContext().getString(type);
		return prefs.getString(key, null);
	}

	public static float getFontSize() {
		try {
			// A stored scale such as "1.15" parses to 1.15f; anything unparseable gives 1f, the
			// same as unset.
			return Float.parseFloat(getStringPref(R.string.pref_key_font_size, "1"));
		} catch (NumberFormatException ignored) {
			return 1f;
		}
	}

    public static boolean getHasAddFollowError(String key) {
        SharedPreferences prefs = getPreferences();
        return prefs.getBoolean(key, false);
    }

	public static String getIChefEnvironment() {

		return getStringPref(R.string.pref_key_internal_endpoint_image_chef, "");
	}

	public static int getImageBucketSize(String targetWidth) {
        SharedPreferences prefs = getPreferences();
        return prefs.getInt(targetWidth, 400);
    }

	public static boolean getIndexAndMyNewsAdvertsEnabled() {

		return getBooleanPref(R.string.pref_key_internal_index_adverts_enabled, true);
	}

	public static int getInterstitialAdsPerSession() {

		// When unset, the per-session limit is Integer.MAX_VALUE, so any session count compares
		// below it.
		return getIntFromStringPref(R.string.pref_key_internal_interstitial_ads_per_session, Integer.MAX_VALUE);
	}

	public static boolean getInterstitialAdvertsEnabled() {

		return getBooleanPref(R.string.pref_key_internal_interstitials_enabled, true);
	}

	public static int getInterstitialFrequency() {

		return getIntFromStringPref(R.string.pref_key_internal_interstitial_frequency, 0);
	}

	public static int getLargestImageSizesTally(String imagesTag) {
        SharedPreferences preferences = getPreferences();

        return preferences.getInt(imagesTag, 0);
    }

    public static long getLastAppSync() {
        SharedPreferences prefs = getPreferences();

        return prefs.getLong("app_last_sync", 0L);
    }

    public static boolean getLoadedCompactAtLeastOnce() {
        SharedPreferences prefs = getPreferences();

        return prefs.getBoolean("loaded_compact_layouts_at_least_oonce", false);
    }

    public static int getMyNewsByTimeBannerAdPosition() {

		return getIntFromStringPref(R.string.pref_key_internal_my_news_by_time_banner_position, 1);
	}

	public static int getMyNewsByTimeBannerAdPositionCompact() {

		return getIntFromStringPref(R.string.pref_key_internal_my_news_by_time_banner_position_compact, 2);
	}

	public static int getMyNewsByTimeMpuAdPosition() {

		return getIntFromStringPref(R.string.pref_key_internal_my_news_by_time_mpu_position, 3);
	}

	public static int getMyNewsByTimeMpuAdPositionCompact() {

		return getIntFromStringPref(R.string.pref_key_internal_my_news_by_time_mpu_position_compact, 7);
	}

	public static int getMyNewsByTopicBannerAdPosition() {

		return getIntFromStringPref(R.string.pref_key_internal_my_news_by_topic_banner_position, 1);
	}

	public static int getMyNewsByTopicBannerAdPositionCarousel() {

		return getIntFromStringPref(R.string.pref_key_internal_my_news_by_topic_banner_position_carousel, 1);
	}

	public static int getMyNewsByTopicBannerAdPositionCompact() {

		return getIntFromStringPref(R.string.pref_key_internal_my_news_by_topic_banner_position_compact, 1);
	}

	public static int getMyNewsByTopicMpuAdPosition() {

		return getIntFromStringPref(R.string.pref_key_internal_my_news_by_topic_mpu_position, 3);
	}

	public static int getMyNewsByTopicMpuAdPositionCarousel() {

		return getIntFromStringPref(R.string.pref_key_internal_my_news_by_topic_mpu_position_carousel, 3);
	}

	public static int getMyNewsByTopicMpuAdPositionCompact() {

		return getIntFromStringPref(R.string.pref_key_internal_my_news_by_topic_mpu_position_compact, 3);
	}

	public static int getMyNewsTabPreference() {

		return getIntPref(R.string.pref_key_myn_tab_preference, 0);
	}

	public static int[] getNewstreamAdPosition() {

		return getIntArrayPref(R.string.pref_key_internal_newstream_ad_positions);
	}

	public static String getNewstreamNativeTemplateId() {

		return getStringPref(R.string.pref_key_internal_newstream_native_template_id, "10177338");
	}

	public static String getNewstreamSecondLevelAdUnit() {

		return getStringPref(R.string.pref_key_internal_newstream_second_level_ad_unit, "news_newstream_content");
	}

	/**
	 * Synchronized on the class, so lookups from different threads are serialized; every method
	 * here, reads and writes alike, goes through this call.
	 */
	public static synchronized SharedPreferences getPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(ContextManager.getContext());
	}

	public static int getPushNotificationPromptShown() {
		SharedPreferences prefs = getPreferences();

		return prefs.getInt("push_first_ask", 0);
	}

	public static String getSandBoxEndpoint() {

		return getStringPref(R.string.pref_key_internal_sandbox_endpoint, "");
	}

	public static boolean getShouldSyncIfMobile() {

		return getBooleanPref(R.string.pref_key_sync_on_mobile, false);
	}

	public static String getSignInEnvironment() {

		// The fallback is read from the policy_default_value resource on each call;
		// getUASEnvironment uses the same default.
		return getStringPref(R.string.pref_key_internal_sign_in_environment, ContextManager.getContext().getString(R.string.policy_default_value));
	}

	public static String getUASEnvironment() {

		return getStringPref(R.string.pref_key_internal_uas_environment, ContextManager.getContext().getString(R.string.policy_default_value));
	}

    public static float getUserMessage() {
        SharedPreferences prefs = getPreferences();
        return prefs.getFloat("userMessage", 0);
    }

	public static boolean getVariantTestingEditorEnabled() {

		return getBooleanPref(R.string.pref_key_internal_enable_variant_testing_editor, false);
	}

	public static boolean getVariantTestingEnabled() {

		return getBooleanPref(R.string.pref_key_internal_enable_variant_testing, false);
	}

	public static boolean getVideoPrerollAdvertsEnabled() {

		return getBooleanPref(R.string.pref_key_internal_video_pre_roll_enabled, true);
	}

	public static String getVisualJournalismBaseUrl() {

		return getStringPref(R.string.pref_key_internal_visual_journalism_base_url, null);
	}

	private static void setBooleanPref(@StringRes int pref, boolean value) {

		createAccessor().setSharedPreferencesBoolean(pref, value);
	}

	public static boolean hasAccessibilityPromptBeenShown() {

		return getBooleanPref(R.string.pref_key_accessibility_prompt, false);
	}

	public static boolean hasSMPComponentEnabled() {

		return getBooleanPref(R.string.pref_key_internal_use_smp, false);
	}

	/**
	 * Returns the long stored under the survey title, which setShownSurvey writes, or the caller's
	 * default when that title has no entry.
	 */
	public static long hasShownSurvey(String title, long defaultValue) {

		SharedPreferences prefs = getPreferences();

		return prefs.getLong(title, defaultValue);
	}

	private static void setIntPref(@StringRes int pref, int value) {

		createAccessor().setSharedPreferencesInteger(pref, value);
	}

	public static boolean isABLInteractorEnabled() {

		return getBooleanPref(R.string.pref_key_abl_interactor, false);
	}

	public static boolean isAccessibilityEnabled() {

		return getBooleanPref(R.string.pref_key_accessibility, false);
	}
	public static boolean isAdvertTestModeEnabled() {

		return getBooleanPref(R.string.pref_key_internal_test_adverts, false);
	}

	public static boolean isAnalyticsSiteOverridden() {

		return getBooleanPref(R.string.pref_key_internal_override_analytics_site, false);
	}

	public static boolean isChrysalisEnabled() {

		// Reads the key directly rather than through getBooleanPref, while setChrysalisModeEnabled
		// writes through the accessor helper.
		return getPreferences().getBoolean(ContextManager.getContext().getString(R.string.pref_chrysalis_mode), false);
	}

	public static boolean isIndexRendererEnabled() {

		return getBooleanPref(R.string.pref_key_index_renderer, false);
	}

	public static boolean isMyNewsByTopic() {

		// The default depends on another preference: with the by-topic key unset, a tab preference
		// of 0 gives true and any other value gives false. The tab preference is read on every
		// call, even when the by-topic key is set.
		return getBooleanPref(R.string.pref_key_myn_by_topic, getMyNewsTabPreference() == 0);
	}

	public static boolean isMyNewsByTopicCarouselEnabled() {

		return getBooleanPref(R.string.pref_key_my_news_by_topic_carousel, false);
	}

	public static boolean isPopularIndexEnabled() {

		return getBooleanPref(R.string.pref_key_popular_index, false);
	}

	public static boolean isUserInfoDisabled() {

		return getBooleanPref(R.string.pref_key_internal_user_info, false);
	}

	public static boolean isVendorModeEnabled() {

		// True only when the stored flag is on and the build is both internal distribution and the
		// GNL version; on other builds a stored true still returns false.
		return getBooleanPref(R.string.pref_key_vendor_ads_enabled, false) && BuildConfigHelper.DISTRIBUTION_IS_INTERNAL && BuildConfigHelper.VERSION_IS_GNL;
	}

	public static boolean isVideoIndexEnabled() {

		return getBooleanPref(R.string.pref_key_video_index, false);
	}

	private static void setStringPref(@StringRes int pref, String value) {

		createAccessor().setSharedPreferencesString(pref, value);
	}

	public static void setAccessibilityModeEnabled(boolean value) {

		setBooleanPref(R.string.pref_key_accessibility, value);
	}

	public static void setAccessibilityPromptShown(boolean value) {

		setBooleanPref(R.string.pref_key_accessibility_prompt, value);
	}

	public static void setAdvertTestMode(boolean value) {

		setBooleanPref(R.string.pref_key_internal_test_adverts, value);
	}

	public static void setAppVersionCode(int value) {

		setIntPref(R.string.app_version_code, value);
	}

	public static void setArticleLoadQuery(String value) {

		setStringPref(R.string.pref_key_vj_article, value);
	}

	/**
	 * The Boolean is unboxed when passed to setBooleanPref, so passing null throws
	 * NullPointerException.
	 */
	public static void setChrysalisModeEnabled(Boolean isEnabled) {

		setBooleanPref(R.string.pref_chrysalis_mode, isEnabled);
	}

	public static void setChrysalisShowOnboarding(Boolean isEnabled) {

		setBooleanPref(R.string.pref_chrysalis_show_onboarding, isEnabled);
	}

	public static void setFontSize(String value) {

		setStringPref(R.string.pref_key_font_size, value);
	}

	public static void setMyNewsByTopicCarousel(boolean isEnabled) {

		setBooleanPref(R.string.pref_key_my_news_by_topic_carousel, isEnabled);
	}

	public static void setSandBoxEndpoint(String value) {

		setStringPref(R.string.pref_key_internal_sandbox_endpoint, value);
	}

	/**
	 * Stores the time under the survey title as a long, the same key and type that hasShownSurvey
	 * reads.
	 */
	public static void setShownSurvey(String title, long timeInMillis) {

		getPreferences().edit().putLong(title, timeInMillis).apply();
	}

	public static void setVendorMode(boolean value) {

		setBooleanPref(R.string.pref_key_vendor_ads_enabled, value);
	}

	/**
	 * These two are instance methods, unlike the rest of the class, so callers need a
	 * SharedPreferencesManager object; both still read through the static string helper with an
	 * empty string default.
	 */
	public String getInternalSettingsVendorUID() {
		return getStringPref(R.string.pref_key_internal_vendor_id, "");
	}

	public String getVendorSettingsVendorUID() {
		return getStringPref(R.string.pref_key_vendor_custom_uid, "");
	}

}
