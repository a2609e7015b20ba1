/*
 * Keeps the app's settings in three places: static accessors that read and write the default
 * SharedPreferences, in-memory fields on the single instance returned by get(), and static fields
 * for device type and region. Most preference reads take their key from a string resource and fall
 * back to a fixed default when the key is absent. Each write builds an editor and calls commit(),
 * which saves synchronously; the boolean it returns is ignored. Several paired setters and getters
 * share one key, and the bootstrap, image and video URL lookups index resource-id tables by device
 * type, region and environment.
 */
package bbc.mobile.news.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import bbc.mobile.news.R;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.helper.LinkGenerator;
import bbc.mobile.news.model.Config;
import bbc.mobile.news.model.Personalisation;
import bbc.mobile.news.stats.Stats;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GlobalSettings {
    private static final String AMAZON_MARKET = "amazon";

    private static final String BLACKBERRY_MARKET = "blackberry";
    /**
     * Created eagerly when the class loads and handed out by get(); the instance fields below
     * (URLs, ads, stats, market) live only on this object and are lost when the process ends.
     */
    private static final GlobalSettings INSTANCE = new GlobalSettings();
    private static final String         TAG     = GlobalSettings.class.getSimpleName();

    /**
     * UK and WORLDWIDE are compared with mRegionId, and getBootstrapUrl maps UK to region index 0
     * and every other value to index 1.
     */
    public static final int UK = 0;
    public static final int WORLDWIDE = 1;
    private static final String GOOGLE_MARKET = "google";
    private static final String MARKET_CONFIG_FILE = "bbc.mobile.news.config.bbcnews";
    private static final String MARKET_CONFIG_KEY = "bbcnews.market";
    private static final Environment sDebugEnv = Environment.DEBUG;
    /**
     * Neither field is saved to preferences, so each process must call setIsTablet and setRegionId
     * itself; until then they are false and 0, which makes isUk() true and selects the phone, UK
     * bootstrap URLs.
     */
    private static boolean mIsTablet;
    private static int mRegionId;

    public static final boolean isWorldWide()
    {
        return mRegionId == WORLDWIDE;
    }

    public static final boolean isUk()
    {
        return mRegionId == UK;
    }

    /**
     * The literal key here must match the one written by dataWarningShown; a missing value reads
     * as false, so the warning counts as not yet shown.
     */
    public static final boolean hasDataWarningBeenShown(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("hasDataWarningBeenShown", false);
    }

    public static final boolean isUpdatesEnabled(Context context)
    {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean(context.getString(R.string.pref_key_updates_enabled), false);
    }

    public static final boolean isPollingDisabled(Context context) {
		final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getBoolean(context.getString(R.string.pref_key_polling_disabled), false);
	}
    
    public static final void setPollingDisabled(Context context, boolean pollingDisabled) {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(context.getString(R.string.pref_key_polling_disabled), pollingDisabled);
        editor.commit();
    }
    
    public static final boolean isNotificationsEnabled(Context context)
    {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Unlike most flags here, notifications and their sound default to true when the user has
        // never set them.
        return sp.getBoolean(context.getString(R.string.pref_key_update_notifications), true);
    }
    
    public static final boolean isNotificationSoundEnabled(Context context)
    {
    	final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
    	return sp.getBoolean(context.getString(R.string.pref_key_sound_notifications), true);
    }
    
    public static final long getAlarmIntervalMillis(Context context)
    {
    	final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
    	// Reads the long that setAlarmIntervalMillis writes under the same key, returning 0 if
    	// nothing was ever stored.
    	return sp.getLong(context.getString(R.string.pref_key_last_update), 0l);
    }
    
    public static final void setAlarmIntervalMillis(Context context, long updateMillis)
    {
    	final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
    	final SharedPreferences.Editor editor = sp.edit();
    	editor.putLong(context.getString(R.string.pref_key_last_update), updateMillis);
    	editor.commit();
    }
    
    public static final void setAlarmTimeMillis(Context context, long alarmTimeMillis)
    {
    	final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
    	final SharedPreferences.Editor editor = sp.edit();
    	editor.putLong(context.getString(R.string.pref_key_alarm_time_millis), alarmTimeMillis);
    	editor.commit();
    }
    
    public static final long getAlarmTimeMillis(Context context)
    {
    	final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
    	// Returns 0 until setAlarmTimeMillis has stored a value.
    	return sp.getLong(context.getString(R.string.pref_key_alarm_time_millis), 0l);
    }
    
    public static final void dataWarningShown(Context context, boolean shown)
    {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("hasDataWarningBeenShown", shown);
        editor.commit();
    }
    
    public static final Config getCachedConfig(Context context)
    {
        // Returns null both when no config is cached and when the cached text is not valid JSON;
        // callers must handle null.
        Config config = null;
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // This key is written by setPersonalisedConfig, so the two methods round-trip a Config
        // through its JSON text.
        final String page   = sp.getString(context.getString(R.string.pref_key_cached_config), null);
        if (page != null) {
            try {
                final JSONObject json = new JSONObject(page);
                config = Config.fromJSONObject(context, json);
            } catch (JSONException e) {
                BBCLog.e(TAG, "Exception caught when requesting personalied config JSON from global settings", e);
            }
        }
        return config;
    }
    
    public static final void setPersonalisedConfig(Context context, Config config)
    {
        // A null config is ignored, leaving any previously cached config in place.
        if (config != null) {
            final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            final SharedPreferences.Editor editor = sp.edit();
            JSONObject json = config.toJSONObject();
            editor.putString(context.getString(R.string.pref_key_cached_config), json.toString());
            editor.commit();
        }
    }
    
    public static final void savePersonalisation(Context context, Personalisation personalisation)
    {
        // A null personalisation is ignored, so the stored value is never cleared through this
        // method.
        if (personalisation != null) {
            final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            final SharedPreferences.Editor editor = sp.edit();
            final JSONArray json = personalisation.toJSONArray();
            editor.putString(context.getString(R.string.pref_key_personalisation), json.toString());
            editor.commit();
        }
    }

    public static final Personalisation getPersonalisation(Context context)
    {
        // Reads back the JSON array text written by savePersonalisation; null means nothing stored
        // or a parse failure, which is logged.
        Personalisation personalisation = null;
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        final String page   = sp.getString(context.getString(R.string.pref_key_personalisation), null);
        if (page != null) {
            try {
                final JSONArray json = new JSONArray(page);
                personalisation = Personalisation.fromJSONArray(json);
            } catch (JSONException jsonException) {
                BBCLog.e(TAG, "JsonException when recalling personalisation from json", jsonException);
            }

        }
        return personalisation;
    }

    /**
     * Static and preference-backed with a default of true; it does not consult the instance field
     * read by the non-static areStatsEnabled().
     */
    public static final boolean areStatsEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("stats_enabled", true);
    }

    public static String getImageDeviceType(Context context) {
        return context.getResources().getString(R.string.device_type);
    }

    public static final Environment getEnvironment(Context context)
    {
        // Ignores the context and always returns LIVE, so every table lookup below uses the live
        // column.
        return Environment.LIVE;
    }

    public static String getVideoBaseUrl(Context context) {
        // The Environment ordinal indexes VIDEO_URLS, so the array order must follow the order of
        // the Environment constants.
        return context.getResources().getString(VIDEO_URLS[getEnvironment(context).ordinal()]);
    }

    public static String getImageBaseUrl(Context context) {
        return context.getResources().getString(IMAGE_URLS[getEnvironment(context).ordinal()]); 
    }
    
    
    public static String getBootstrapUrl(Context context){        
            // Indexes FEED_URLS as [device][region][environment]; for example a tablet with region
            // WORLDWIDE resolves FEED_URLS[1][1][LIVE.ordinal()].
            return context.getString(FEED_URLS[!mIsTablet ? 0:1][UK == mRegionId ? 0 :1][getEnvironment(context).ordinal()]);
    }
    
    private String mPrivacyUrl;
    private String mTermsAndConditionsUrl;
    private String mFaqUrl;
    private Stats mStats;
    private String mAvDialogUrl;
    /**
     * Public and not final; the -1 sentinel marks the in-memory update times below as not yet
     * loaded from preferences.
     */
    public static int NOT_SET = -1;
    
    private String mLivePlaylistUrl;
    
    private String mMarketConfig = null;
    /**
     * Static memory copies of the stored update times; they avoid repeated preference reads once
     * loaded or set.
     */
    private static long mLastCategoryUpdateTime = NOT_SET;

    private static long mLastAVDialogUpdateTime = NOT_SET;

	/**
	 * Static and set by the first setAdsEnabled call; nothing here resets it to false.
	 */
	private static boolean mAdStateSet = false;
    public void setPrivacyUrl(String privacyUrl)
    {
        // Stores the URL after LinkGenerator.writeDeviceType has processed it, and getPrivacyUrl
        // returns that processed form; it stays null until this setter runs.
        mPrivacyUrl = LinkGenerator.writeDeviceType(privacyUrl);

    }
    /**
     * 1000 * 60 * 15 = 900000 ms, fifteen minutes.
     */
    public static final long MAX_CACHE_LIFETIME = 1000 * 60 * 15;
    public String getPrivacyUrl()
    {

        return mPrivacyUrl;

    }

    public void setTermsAndConditionsUrl(String termsAndConditionsUrl)
    {
        // Processed the same way as the privacy URL before storing.
        mTermsAndConditionsUrl = LinkGenerator.writeDeviceType(termsAndConditionsUrl);
    }

    public String getTermsAndConditionsUrl()
    {

        return mTermsAndConditionsUrl;

    }

    public void setFaqUrl(String faqUrl)
    {
        // Processed the same way as the privacy URL before storing.
        mFaqUrl = LinkGenerator.writeDeviceType(faqUrl);
    }

    public String getFaqUrl()
    {
        return mFaqUrl;
    }

    /**
     * Starts true and is what the instance areStatsEnabled() returns.
     */
    private boolean mStatsEnabled = true;
    private boolean mAdsEnabled = false;
    private int mAdExposure = 0;
	private boolean mIsAdVisible = false;


    public void setAdsEnabled(boolean adsEnabled){
    	// Marking the state as set lets isAdStateSet tell an explicit choice apart from the false
    	// default of mAdsEnabled.
    	mAdStateSet = true;
        mAdsEnabled = adsEnabled;
    }

    public boolean areAdsEnabled(){
        return mAdsEnabled;
    }

    public static final GlobalSettings get()
    {
        return INSTANCE;
    }

    public void setAdExposure(int exposure)
    {
        mAdExposure = exposure;
    }

    public int getAdExposure()
    {
        return mAdExposure;
    }
    
    public void setLivePlaylistUrl(String playlistUrl)
    {
        // Stored exactly as given, without the writeDeviceType step applied to the other URLs.
        mLivePlaylistUrl = playlistUrl;
    }
    
    public String getLivePlaylistUrl()
    {
        return mLivePlaylistUrl;
    }

    public void setAvDialogUrl(String avDialogUrl)
    {
        // Processed by writeDeviceType before storing, like the privacy and FAQ URLs.
        mAvDialogUrl = LinkGenerator.writeDeviceType(avDialogUrl);  
    }
    
    public String getAvDialogUrl()
    {
        return mAvDialogUrl;    
    }

    public boolean areStatsEnabled() {
        return mStatsEnabled;
    }

    public void setStats(Stats statsInstance) {
        mStats = statsInstance;
    }

    public Stats getStats(){
        return mStats;
    }
    
    private static final String MAILTO = "mailto:";
    
    public static final String getFeedbackEmailAddress(Context context)
    {
        return context.getString(R.string.pref_feedback_email_address);
    }
    public static final Uri getFeedbackMailToUri(Context context)
    {    
        Uri uri = null;
        final String emailAddress = getFeedbackEmailAddress(context);
        // The returned Uri is the MAILTO prefix followed by the address; it is null only when the
        // address string is null.
        if (emailAddress != null) {
            uri = Uri.parse(MAILTO + emailAddress);
        }
        return uri;
    }
    
    public static final void setLastCategoryUpdateTime(Context context, long time)
    {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putLong(context.getString(R.string.last_cached_category), time);
        editor.commit();
        // The memory copy is updated after the write, so a later getLastCategoryUpdateTime returns
        // this value without reading preferences.
        mLastCategoryUpdateTime = time;
    }
    
    public static final long getLastCategoryUpdateTime(Context context)
    {
        // Loads from preferences only while the memory copy is NOT_SET; if nothing was stored the
        // read yields NOT_SET again, so the next call reads once more.
        if(mLastCategoryUpdateTime == NOT_SET)
        {
            final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            mLastCategoryUpdateTime = sp.getLong(context.getString(R.string.last_cached_category), NOT_SET);
        }
        return mLastCategoryUpdateTime;
    }
    
    public static final void setLastAVDialogUpdateTime(Context context, long time)
    {
    	final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		final SharedPreferences.Editor editor = sp.edit();
        editor.putLong(context.getString(R.string.last_avdialog_update_time), time);
        editor.commit();
        // Mirrors setLastCategoryUpdateTime: persist the value, then refresh the memory copy.
        mLastAVDialogUpdateTime = time;
    }
    
    public static final long getLastAVDialogUpdateTime(Context context)
    {
    	// Same lazy load as getLastCategoryUpdateTime, with NOT_SET returned when no time was ever
    	// stored.
    	if(mLastAVDialogUpdateTime == NOT_SET)
        {
            final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            mLastAVDialogUpdateTime = sp.getLong(context.getString(R.string.last_avdialog_update_time), NOT_SET);
        }
        return mLastAVDialogUpdateTime;
    }

    public static final boolean isWidgetsEnabled(Context context)
    {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Widgets default to disabled until setWidgetsEnabled stores a value.
        return sp.getBoolean(context.getString(R.string.pref_key_is_widgets_enabled), false);
    }
    
    public static final void setWidgetsEnabled(Context context, boolean enabled)
    {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(context.getString(R.string.pref_key_is_widgets_enabled), enabled);
        editor.commit();
    }

    public static final int getOrientationsPreferences(Context context) 
    {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // The orientation preference is stored as a string and parsed here; the "-1" default gives
        // -1 when unset, and a stored value that is not an integer makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(sp.getString(context.getString(R.string.pref_key_allow_orientations), "-1"));
    }

	public boolean isAdVisible() {
		return mIsAdVisible;
	}
	
	public void setIsAdVisible(boolean isAdVisible){
		mIsAdVisible = isAdVisible;
	}
	
	public boolean isAdStateSet() {
		return mAdStateSet;
	}
	public static final void setRequestedPushPermission(Context context, boolean isSet)
    {
        final SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(context.getString(R.string.pref_key_push_permission),
                isSet);
        editor.commit();
    }

    public static final boolean hasRequestedPushPermission(Context context)
    {
        final SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Defaults to false, so permission counts as not yet requested until
        // setRequestedPushPermission stores true.
        return sp.getBoolean(context.getString(R.string.pref_key_push_permission),
                false);
    }
    
    public static final void setPushEnabled(Context context, boolean isEnabled)
    {
        final SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(context.getString(R.string.pref_key_push_notifications_enabled),
                isEnabled);
        editor.commit();
    }
    
    public static final boolean isPushEnabled(Context context)
    {
        final SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Push and its sound both default to false, the opposite of the notification defaults
        // above.
        return sp.getBoolean(context.getString(R.string.pref_key_push_notifications_enabled),
                false);
    }

    public static final boolean isPushSoundEnabled(Context context)
    {
        final SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(context);
        return sp.getBoolean(context.getString(R.string.pref_key_push_notifications_sound_enabled),
                false);
    }

    /**
     * Returns the id of the last push notification, or the empty string if none was stored.
     */
    public static final String getLastPushId(final Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(context.getString(R.string.pref_key_push_last_id), "");
    }

    public static final void setLastPushId(final Context context, final String pushId) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The editor is chained and committed in one expression; a null pushId is passed straight
        // to putString.
        preferences.edit()
                .putString(context.getString(R.string.pref_key_push_last_id), pushId)
                .commit();
    }

    public static final boolean isTickerEnabled(Context context){    
        // Comes from a boolean resource rather than a preference, so it depends on the device
        // configuration and cannot be changed at runtime.
        return context.getResources().getBoolean(R.bool.isPhone);

    }
    
    private String getMarketConfig(){
        // The market name is looked up once per instance and cached in mMarketConfig.
        if(mMarketConfig == null){
            try{
                ResourceBundle package_configs = ResourceBundle.getBundle(MARKET_CONFIG_FILE);
                mMarketConfig = package_configs.getString(MARKET_CONFIG_KEY);
            }catch(MissingResourceException e){
                mMarketConfig = GOOGLE_MARKET;
            }
        }
        return mMarketConfig;
    }
    
    public boolean isInGoogleMarket(){
        // The three market checks compare the cached name exactly, so at most one of them can be
        // true.
        return getMarketConfig().equals(GOOGLE_MARKET);
    }
    
    public boolean isInAmazonMarket(){
        return getMarketConfig().equals(AMAZON_MARKET);
    }
    
    public boolean isInBlackberryMarket(){
        return getMarketConfig().equals(BLACKBERRY_MARKET);
    }
    
    /**
     * Entry order must follow the Environment ordinals, because getImageBaseUrl indexes this array
     * with getEnvironment(context).ordinal().
     */
    private static int[] IMAGE_URLS = new int[]{
    	R.string.image_url_test,
        R.string.image_url_stage,
        R.string.image_url_int,
        R.string.image_url_live,
        R.string.image_url_debug
    };
    
    /**
     * Must keep the same environment order as IMAGE_URLS, since getVideoBaseUrl indexes it the
     * same way.
     */
    private static int[] VIDEO_URLS = new int[]{
    	R.string.video_url_test,
        R.string.video_url_stage,
        R.string.video_url_int,
        R.string.video_url_live,
        R.string.video_url_debug
    };
    
    /**
     * First index is the device (0 phone, 1 tablet), second the region (0 UK, 1 worldwide), third
     * the environment ordinal.
     */
    private static int[][][] FEED_URLS = new int[][][]
    {
        {
            {
				R.string.bootstrap_uk_url_phone_test,
                R.string.bootstrap_uk_url_phone_stage,
                R.string.bootstrap_uk_url_phone_int,
                R.string.bootstrap_uk_url_phone_live,
		        R.string.bootstrap_uk_url_phone_debug
            },
            {
				R.string.bootstrap_ww_url_phone_test,
                R.string.bootstrap_ww_url_phone_stage,
                R.string.bootstrap_ww_url_phone_int,
                R.string.bootstrap_ww_url_phone_live,
		        R.string.bootstrap_ww_url_phone_debug
            }
        },
        {
            {
                R.string.bootstrap_uk_url_tablet_test,
                R.string.bootstrap_uk_url_tablet_stage,
                R.string.bootstrap_uk_url_tablet_int,
                R.string.bootstrap_uk_url_tablet_live,
                R.string.bootstrap_uk_url_tablet_debug
            },
            {
                R.string.bootstrap_ww_url_tablet_test,
                R.string.bootstrap_ww_url_tablet_stage,
                R.string.bootstrap_ww_url_tablet_int,
                R.string.bootstrap_ww_url_tablet_live,
                R.string.bootstrap_ww_url_tablet_debug
            }
        }
    };
    
    public static void setIsTablet(boolean isTablet){
    	mIsTablet = isTablet;
    }

    public static boolean isTablet(){
    	return mIsTablet;
    }

	/**
	 * Any int is accepted; a value other than UK or WORLDWIDE makes both isUk and isWorldWide
	 * false, while getBootstrapUrl still picks the worldwide URLs.
	 */
	public static void setRegionId(final int updRegion) {
		mRegionId = updRegion;
	}

	public static int getRegionId() {
		return mRegionId;
	}
}
