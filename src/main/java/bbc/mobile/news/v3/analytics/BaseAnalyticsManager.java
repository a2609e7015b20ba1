/*
 * Sends app analytics to an EchoClient and to the mAdobe tracker. initAnalyticsAndSendStartup
 * builds the client config, sets startup labels and records the start page view; after that, the
 * public event methods are gated by isAnalyticsEnabled. sendPageView builds page views from the
 * device-state helpers in AnalyticsEventsHelper, the pending referrer set through
 * setReferringAction, and the previous page's type, and labels pass through santizeLabels before
 * sending. mReferringPage and mReferringPageType carry state from one page view to the next, and
 * backgrounding resets the referrer to an external-app, automatic-load model. AV, action and
 * screen events are passed to the client or to mAdobe with little change.
 */
package bbc.mobile.news.v3.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.analytics.AdobeInterface;
import bbc.mobile.news.v3.managers.PolicyManager;
import bbc.mobile.news.v3.model.content.ItemAudio;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.NetworkUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uk.co.quarator.echo.EchoClient;
import uk.co.quarator.echo.Media;
import uk.co.quarator.echo.enumerations.ApplicationType;
import uk.co.quarator.echo.enumerations.EchoCacheMode;
import uk.co.quarator.echo.enumerations.MediaAvType;
import uk.co.quarator.echo.enumerations.MediaConsumptionMode;

public class BaseAnalyticsManager {

    private static final String TAG = BaseAnalyticsManager.class.getSimpleName();
    /**
     * Matches a leading run of digits and dots in versionName. Because it can match zero
     * characters, find always succeeds.
     */
    private static final Pattern sVersion = Pattern.compile("[\\d\\.]*");

    /**
     * Set only as the last step of initAnalyticsAndSendStartup. Until then isAnalyticsEnabled is
     * false, so every gated method does nothing and the uninitialised fields are never touched.
     */
    private boolean initialised;
    private SharedPreferences mDefaultSharedPreferences;
    private String mPrefKeyAnalyticsEnabled;
    private EchoClient mEchoClient;
    /**
     * The pending referrer for the next page view. sendPageView clears it after a view is sent, so
     * a referrer applies to one view only.
     */
    private AnalyticsModel mReferringPage;
    private Context mContext;
    /**
     * Page type of the last viewed item. The next sendPageView reports it as referring_page_type
     * and then clears it.
     */
    private String mReferringPageType;
    /**
     * Once true, sendFollowingAndWidgetActions is not called again by this instance.
     */
    private boolean mFirstPageView = false;
    private final AdobeInterface mAdobe = new Adobe();

    /**
     * Does nothing. All setup happens in initAnalyticsAndSendStartup, which must run before any
     * other method has an effect.
     */
    BaseAnalyticsManager(Context appContext) {}

    public void initAnalyticsAndSendStartup(Context appContext, boolean fromWear) {
        HashMap<String, String> analyticsConfig = new HashMap<String, String>(
                EchoClient.getDefaultConfig());
        // Config entries must be in place before the EchoClient is constructed below, because the
        // map is passed to its constructor.
        analyticsConfig.put("rum.enabled", String.valueOf(false));

        mContext = appContext;

        // If a test analytics site is selected, override
        if (isAnalyticsSiteOverridden()) {
            // An internal override preference takes priority over the policy environment; "test"
            // is used only when no override is set.
            analyticsConfig.put("comscore.site", getAnalyticsSiteOverride());
        } else if ("test".equals(PolicyManager.get().getModel().getAnalyticsEnv())) {
            analyticsConfig.put("comscore.site", String.valueOf("test"));
        }

        mDefaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        mPrefKeyAnalyticsEnabled = appContext.getString(R.string.pref_key_allow_analytics);
        // The opt-in preference defaults to true when it has never been set.
        boolean analyticsEnabled = mDefaultSharedPreferences
                .getBoolean(mPrefKeyAnalyticsEnabled, true);
        analyticsConfig.put("enabled", String.valueOf(analyticsEnabled));

        mEchoClient = new EchoClient("news", ApplicationType.MOBILE_APP, "news.appstart.page",
                appContext, analyticsConfig);
        // OFFLINE cache mode keeps events until flushCache, which sendCachedAnalyticsEvents calls
        // when the app is backgrounded.
        mEchoClient.setCacheMode(EchoCacheMode.OFFLINE);

        // App version and type
        mEchoClient.addLabel("app_edition", PolicyManager.get().getModel().getFlavour());
        mEchoClient.addLabel("app_version", getAnalyticsVersionCode(appContext));

        // Info on app startup
        mEchoClient.addLabel("startup_viewing_mode", AnalyticsEventsHelper.getViewingMode());
        mEchoClient.addLabel("from_wear", String.valueOf(fromWear));
        mEchoClient.addLabel("startup_my_news_interface",
                AnalyticsEventsHelper.getMyNewsInterface(mDefaultSharedPreferences, mContext));
        // This startup view is sent whatever the opt-in value is; the client itself receives that
        // value through the "enabled" config entry.
        mEchoClient.viewEvent("news.appstart.page", AnalyticsEventsHelper.emptyLabelMap());

        // mAdobe is initialised and told of the start only when analytics was allowed at startup.
        if (analyticsEnabled) {
            mAdobe.initialize(appContext);
            mAdobe.onAppStarted("news.appstart.page", null);
        }

        initialised = true;
    }

    public void registerAppForegrounded() {
        if (isAnalyticsEnabled()) {
            try {
                // A failure inside the client is logged, not thrown, so lifecycle callbacks cannot
                // crash on it.
                mEchoClient.appForegrounded(AnalyticsEventsHelper.emptyLabelMap());
            } catch (IllegalStateException ex) {
                BBCLog.e(TAG, "Error in analytics foregrounding", ex);
            }
        }
    }

    public boolean isAnalyticsEnabled() {
        // Reads the preference on every call, so changing the setting takes effect for all gated
        // methods straight away.
        return initialised &&
                mDefaultSharedPreferences.getBoolean(mPrefKeyAnalyticsEnabled, true);
    }

    public void registerAppBackgrounded() {
        if (isAnalyticsEnabled()) {
            try {
                mEchoClient.appBackgrounded(AnalyticsEventsHelper.emptyLabelMap());
            } catch (IllegalStateException ex) {
                BBCLog.e(TAG, "Error in analytics backgrounding", ex);
            }

            // Flushes cached events while the app goes to the background.
            sendCachedAnalyticsEvents();

            // Marks the next page view after returning as coming from outside the app with an
            // automatic load.
            setReferringAction(new AnalyticsModel(AnalyticsModel.FROM_EX_APP,
                    AnalyticsModel.LOAD_FROM_AUTO));
        }

    }

    public void sendPageView(ItemContent viewedPageContent, Map<String, String> additionalLabels, String counterNameOverride, String pageTypeOverride) {
        if (isAnalyticsEnabled()) {
            // When the referrer is the follow icon, nothing is sent and neither referrer field is
            // cleared, so they carry over to the next call.
            if (mReferringPage == null || !(AnalyticsModel.FROM_FOLLOW_ICON.equals(mReferringPage.getReferringObject()))) { // Skip page views referred from the follow icon

                if (viewedPageContent != null) {
                    BBCLog.d(TAG, String.format(
                            "Sending analytics event for item %s, counterOverride %s, referrer %s, pageTypeOverride %s",
                            viewedPageContent.getIStatsCounterName(), counterNameOverride,
                            mReferringPage, pageTypeOverride));
                } else {
                    BBCLog.d(TAG, String
                            .format("Sending analytics event for counter %s, referrer %s, pageTypeOverride %s",
                                    counterNameOverride, mReferringPage, pageTypeOverride));
                }

                // Labels are layered: device state first, then referrer labels, then
                // additionalLabels, then the item's by_nation, page_type and cps_asset_id. Later
                // puts overwrite earlier ones with the same key.
                HashMap<String, String> labels = new HashMap<String, String>();

                // Other info
                labels.put("orientation", AnalyticsEventsHelper.getOrientationString());
                labels.put("connection_type", AnalyticsEventsHelper.getConnectionType());
                labels.put("viewing_mode", AnalyticsEventsHelper.getViewingMode());
                labels.put("my_news_interface",
                        AnalyticsEventsHelper.getMyNewsInterface(mDefaultSharedPreferences,
                                mContext));

                // getIsFollowed and getIsAccessibilityOn return null when their label does not
                // apply, so the label is left out.
                String followed = AnalyticsEventsHelper.getIsFollowed(viewedPageContent);
                if (followed != null) {
                    labels.put("is_followed", followed);
                }

                String accessibility = AnalyticsEventsHelper.getIsAccessibilityOn();
                if (accessibility != null) {
                    labels.put("accessibility", accessibility);
                }

                if (mReferringPage == null) {
                    BBCLog.w(TAG, "Referring page is null");
                }
                // Add referring info if available
                analyticsModelToLabels(labels, mReferringPage, mReferringPageType, true);
                mReferringPageType = null;

                // Add additional labels, if provided
                if (additionalLabels != null) {
                    labels.putAll(additionalLabels);
                }
                String counterName = null;
                if (viewedPageContent != null) {

                    if (viewedPageContent.getIStatsByNation() != null) {
                        labels.put("by_nation", viewedPageContent.getIStatsByNation());
                    }

                    // Counter name from the item
                    counterName = viewedPageContent.getIStatsCounterName();
                    BBCLog.d(TAG, String.format("Sending page type %s",
                            viewedPageContent.getIStatsPageType() != null ? viewedPageContent.getIStatsPageType()
                                    : (pageTypeOverride != null ? pageTypeOverride : "none")));
                    // Page type precedence is the item's own type, then the caller's override,
                    // then "none". For example, an item with no type and override "index" gives
                    // "index".
                    pageTypeOverride = viewedPageContent.getIStatsPageType() != null ? viewedPageContent.getIStatsPageType()
                                    : (pageTypeOverride != null ? pageTypeOverride : "none");
                    labels.put("page_type", pageTypeOverride);

                    if (viewedPageContent.getIStatsAssetId() != null) {
                        labels.put("cps_asset_id", viewedPageContent.getIStatsAssetId());
                    }
                } else {
                    if (pageTypeOverride != null) {
                        BBCLog.d(TAG, String.format("Sending page type %s", pageTypeOverride));
                        labels.put("page_type", pageTypeOverride);
                    } else {
                        BBCLog.d(TAG, String.format("Sending page type %s", "none"));
                        labels.put("page_type", "none");
                    }
                }

                // A counter override always replaces the item's counter name. With no item and no
                // override, counterName stays null and no echo view event is sent.
                if (counterNameOverride != null) {
                    counterName = counterNameOverride;
                }

                // Ensure labels are sanitized
                santizeLabels(labels);

                // Track event
                if (counterName != null)
                    mEchoClient.viewEvent(counterName, labels);

                // Runs once per instance, on the first page view seen after the follow manager has
                // finished loading.
                if (!mFirstPageView
                        && BBCNewsApp.get().getFollowManager().hasFinishedLoading()) {
                    sendFollowingAndWidgetActions();
                }

                // A missing item, or one whose name starts with "Most Popular", is reported to
                // mAdobe as an index view under counterName, which may be null.
                if (viewedPageContent == null
                        || viewedPageContent.getName().startsWith("Most Popular")) {
                    // If most viewed, or non item
                    mAdobe.onIndexViewed(counterName, null);
                } else {
                    mAdobe.onPageViewed(mContext, viewedPageContent,
                            mReferringPage == null ? "" : mReferringPage.getReferringObject(), null, null);
                }

                // Clears the referrer, then records this item's page type as the referring type
                // for the next view.
                mReferringPage = null;
                if (viewedPageContent != null) {
                    mReferringPageType = viewedPageContent.getIStatsPageType();
                }
            }
        }
    }

    private void sendFollowingAndWidgetActions() {
        HashMap<String, String> labels = new HashMap<String, String>();
        mFirstPageView = true;

        // Counts are zero-padded to three digits: 7 becomes "007", and 1234 stays "1234".
        int numFollowedTopics = BBCNewsApp.get().getFollowManager().getFollowed().size();
        labels.put(AnalyticsModel.KEY_FOLLOWED_TOPICS,
                String.format("%03d", numFollowedTopics));
        if (numFollowedTopics == 0) {
            sendAction(AnalyticsModel.KEY_FOLLOWING_TOPICS, "no", labels);
        } else {
            sendAction(AnalyticsModel.KEY_FOLLOWING_TOPICS, "yes", labels);
        }

        // The same map is reused for the widget action. sendAction sanitizes it in place, so it is
        // cleared first.
        labels.clear();
        // The number of widgets is the number of entries stored in the "widget_shared_id"
        // preferences file.
        int numWidgets = BBCNewsApp.get().getSharedPreferences("widget_shared_id", Context.MODE_PRIVATE)
                .getAll().size();
        labels.put(AnalyticsModel.KEY_NUM_WIDGETS, String.format("%03d", numWidgets));
        if (numWidgets == 0) {
            sendAction(AnalyticsModel.KEY_HAS_WIDGETS, "no", labels);
        } else {
            sendAction(AnalyticsModel.KEY_HAS_WIDGETS, "yes", labels);
        }
    }

    /**
     * Copies a referrer model into labels. When referring is true the keys get a "referring_"
     * prefix; load_interaction and referring_page_type are never prefixed. A null model adds
     * nothing.
     */
    private void analyticsModelToLabels(HashMap<String, String> labels,
            AnalyticsModel referringPage, String referringPageType, boolean referring) {
        if (referringPage != null) {
            if (referringPage.getReferringObject() == null) {
                // These exceptions are not caught in sendPageView or in sendAction(model), so they
                // reach the caller.
                throw new IllegalStateException("Referring object is null - !!");
            }
            if (referringPage.getLoadType() == null) {
                throw new IllegalStateException("Referring load type is null - !!");
            }

            String prefix = "";
            if (referring) {
                prefix = "referring_";
            }

            labels.put(prefix + "object", referringPage.getReferringObject());
            labels.put("load_interaction", referringPage.getLoadType());
            if (referringPageType != null) {
                labels.put("referring_page_type", referringPageType);
            }
            // A value of -1 means a position is absent. For example, slot 3 with referring true
            // gives "referring_page_slot_number" = "3".
            if (referringPage.getPageSlotNumber() != -1) {
                labels.put(prefix + "page_slot_number", String.valueOf(referringPage.getPageSlotNumber()));
            }
            if (referringPage.getModuleNumber() != -1) {
                labels.put(prefix + "module_number", String.valueOf(referringPage.getModuleNumber()));
            }
            if (referringPage.getModuleSlotNumber() != -1) {
                labels.put(prefix + "module_slot_number", String.valueOf(referringPage.getModuleSlotNumber()));
            }
            if (referringPage.getPresenterName() != null) {
                labels.put(prefix + "presenter_name", referringPage.getPresenterName());
            }
            if (referringPage.getModuleName() != null) {
                labels.put(prefix + "module_name", referringPage.getModuleName());
            }
        }
    }

    private void santizeLabels(HashMap<String, String> labels) {
        // Iterates over a copy of the key set, because removing entries from a map while iterating
        // its own key set would throw ConcurrentModificationException.
        Set<String> keys = new HashSet<String>(labels.keySet());

        for (String key : keys) {
            if (labels.get(key) == null) {
                labels.remove(key);
            } else {
                labels.put(key, cleanLabelValueForKey(labels.get(key), key));
            }
        }
    }

    /**
     * key_in is the label value and key selects the cleaning rule. Every rule trims the value,
     * turns disallowed characters into hyphens, collapses runs of hyphens and strips leading and
     * trailing hyphens. It returns null only for a null value.
     */
    private String cleanLabelValueForKey(final String key_in, String key) {
        String key_out = null;

        switch (key) {
        // label value keys to be lowercase hyphenated alphanumeric strings,
        // plus limited punctuation only.
            case "name":
            case "app_name":
            case "app_type":
            case "app_version":
            case "ml_name":
            case "ml_version":
                if (key_in == null)
                    break;
                // Name and version keys are lowercased and spaces become hyphens. For example, "
                // My App v2 " becomes "my-app-v2".
                key_out = key_in.trim().toLowerCase().replaceAll(" ", "-")
                        .replaceAll("[^0-9a-z\\-._]", "-") // One or more
                                                           // hyphens
                        .replaceAll("\\-+", "-") // Remove a prefix hyphen
                        .replaceAll("^\\-", "") // Remove a suffix hyphen
                        .replaceAll("\\-$", "");
                break;
            // label value keys hyphenated alphanumeric strings, case preserved
            case "language":
            case "echo_event":
                if (key_in == null)
                    break;
                // Same as the rule above, but letter case is kept. For example, "en GB" becomes
                // "en-GB".
                key_out = key_in.trim().replaceAll(" ", "-")
                        .replaceAll("[^0-9a-zA-Z\\-._]", "-") // One or more
                                                              // hyphens
                        .replaceAll("\\-+", "-") // Remove a prefix hyphen
                        .replaceAll("^\\-", "") // Remove a suffix hyphen
                        .replaceAll("\\-$", "");
                break;
            default:
                if (key_in == null)
                    break;
                // Other keys are lowercased but keep their spaces. For example, " Top Stories!! "
                // becomes "top stories--", then "top stories-", then "top stories".
                key_out = key_in.trim().toLowerCase()
                        .replaceAll("[^0-9a-z\\-._ ]", "-") // One or more
                                                            // hyphens
                        .replaceAll("\\-+", "-") // Remove a prefix hyphen
                        .replaceAll("^\\-", "") // Remove a suffix hyphen
                        .replaceAll("\\-$", "");
                break;
        }
        return key_out;
    }

    /**
     * additionalLabels must be non-null, since it is logged with toString. It is sanitized in
     * place, so the caller's map is changed. Share-content actions are also reported to mAdobe.
     */
    public void sendAction(String actionType, String actionName,
            HashMap<String, String> additionalLabels) {
        if (isAnalyticsEnabled()) {

            if (actionType.equals(AnalyticsModel.ACTION_TYPE_SHARE_CONTENT)) {
                mAdobe.onShareAction(actionName, null);
            }

            BBCLog.d(TAG, String.format("Sending analytics action %s, %s with labels %s",
                    actionType, actionName, additionalLabels.toString()));
            // Client failures are logged rather than thrown, so an analytics error does not
            // interrupt the calling flow.
            try {
                santizeLabels(additionalLabels);
                mEchoClient.userActionEvent(actionType, actionName, additionalLabels);
            } catch (IllegalStateException | IllegalArgumentException ex) {
                BBCLog.e(TAG, "Error sending action", ex);
            }
        }
    }

    public void sendAction(String actionType, String actionName, AnalyticsModel model) {
        // A null model sends nothing. Referrer labels are built without the "referring_" prefix
        // and with no page type.
        if (isAnalyticsEnabled() && model != null) {
            BBCLog.d(TAG, String.format("Sending analytics action %s, %s with referring model %s",
                    actionType, actionName, model.toString()));

            HashMap<String, String> labels = new HashMap<String, String>();
            analyticsModelToLabels(labels, model, null, false);

            try {
                santizeLabels(labels);
                mEchoClient.userActionEvent(actionType, actionName, labels);
            } catch (IllegalStateException | IllegalArgumentException ex) {
                BBCLog.e(TAG, "Error sending action", ex);
            }
        }
    }

    public void setReferringAction(AnalyticsModel referringPage) {
        mReferringPage = referringPage;
    }

    public EchoClient getEchoClient() {
        return mEchoClient;
    }

    public void sendCachedAnalyticsEvents() {
        if (isAnalyticsEnabled()) {
            BBCLog.d(TAG, "Flushing analytics cache");
            mEchoClient.flushCache();
        }
    }

    private Media getMedia(ItemMedia mediaItem) {
        // ItemAudio maps to audio and any other media to video. Live items are marked as live
        // consumption, all others as on demand.
        Media media = new Media((mediaItem instanceof ItemAudio) ? MediaAvType.AUDIO
                : MediaAvType.VIDEO,
                mediaItem.isLive() ? MediaConsumptionMode.LIVE : MediaConsumptionMode.ON_DEMAND);
        media.setClipId(mediaItem.getExternalId());
        return media;
    }

    public void setMedia(ItemMedia mediaItem) {
        if (isAnalyticsEnabled()) {
            mEchoClient.setMedia(getMedia(mediaItem));

            // A length is set only for on-demand media, since live streams are not given a
            // duration here.
            if (!mediaItem.isLive()) {
                mEchoClient.setMediaLength(mediaItem.getDuration());
            }
        }
    }

    /**
     * Start and stop events go only to mAdobe. The position-based pause, play, buffer and end
     * events below go only to the echo client.
     */
    public void onAVStartedEvent(String name, String id) {
        if (isAnalyticsEnabled()) {
            mAdobe.onAVStartedEvent(name, id, null);
        }
    }

    /**
     * Reported to mAdobe as an end event.
     */
    public void onAVStoppedEvent(String name, String id) {
        if (isAnalyticsEnabled()) {
            mAdobe.onAVEndEvent(name, id, null);
        }
    }

    public void onAVPauseEvent(final long position) {
        if (isAnalyticsEnabled()) {
            mEchoClient.avPauseEvent(position, AnalyticsEventsHelper.emptyLabelMap());
        }
    }

    public void onAVPlayEvent(final long position) {
        if (isAnalyticsEnabled()) {
            mEchoClient.avPlayEvent(position, AnalyticsEventsHelper.emptyLabelMap());
        }
    }

    public void onAVBufferEvent(final long position) {
        if (isAnalyticsEnabled()) {
            mEchoClient.avBufferEvent(position, AnalyticsEventsHelper.emptyLabelMap());
        }
    }

    public void onAVEndEvent(final long position) {
        if (isAnalyticsEnabled()) {
            mEchoClient.avEndEvent(position, AnalyticsEventsHelper.emptyLabelMap());
        }
    }

    public void onTermsAndConditionsScreenViewed(Context context) {
        if (isAnalyticsEnabled()) {
            mAdobe.onTermsAndConditionsScreenViewed(context);
        }
    }

    public void onPrivacyScreenViewed(Context context) {
        if (isAnalyticsEnabled()) {
            mAdobe.onPrivacyScreenViewed(context);
        }
    }

    /**
     * Reads the app singleton's default preferences, so it works without a Context argument and
     * before mDefaultSharedPreferences is set. The override is off unless set.
     */
    private static boolean isAnalyticsSiteOverridden() {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BBCNewsApp
                .get());
        return sp.getBoolean(BBCNewsApp.get().getString(R.string.pref_key_internal_override_analytics_site),
                false);
    }

    private static String getAnalyticsSiteOverride() {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BBCNewsApp
                .get());
        // Falls back to "test" when the override flag is set but no site name is stored.
        return sp.getString(BBCNewsApp.get().getString(R.string.pref_key_internal_analytics_site),
                "test");
    }



    public static String getAnalyticsVersionCode(Context context) {
        StringBuilder versionNumber = new StringBuilder();
        String s = "0";
        try {
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(
                    context.getApplicationInfo().packageName, 0);
            // versionName "3.1.2 beta" matches "3.1.2"; the dot after it is appended because find
            // always succeeds.
            Matcher matcher = sVersion.matcher(pkgInfo.versionName);
            if (matcher.find()) {
                versionNumber.append(matcher.group(0));
                versionNumber.append(".");
            }

            versionNumber.append(pkgInfo.versionCode);

            if (isAnalyticsSiteOverridden()) {
                versionNumber.append("-");
                versionNumber.append(getAnalyticsSiteOverride());
            }

            // If the package lookup fails, s keeps "0" and anything already appended is discarded.
            s = versionNumber.toString();
        } catch (PackageManager.NameNotFoundException e) {
            // Package not found, fall back to the default version
        }
        return s;
    }

    /**
     * The referrer model stands in common.analytics.AnalyticsModel; this name stays for its callers.
     */
    public static class AnalyticsModel extends bbc.mobile.news.v3.common.analytics.AnalyticsModel {

        /**
         * Fixed so that serialized models from the parent type keep deserializing under this name.
         */
        private static final long serialVersionUID = 1L;

        public AnalyticsModel(final String referringObject, final String loadType,
                final String presenterName, final String moduleName, final int pageSlotNumber,
                final int moduleNumber, final int moduleSlotNumber) {
            super(referringObject, loadType, presenterName, moduleName, pageSlotNumber, moduleNumber, moduleSlotNumber);
        }

        public AnalyticsModel(final String referringObject, final String loadType,
                String presenterName, int pageSlotNumber, int moduleNumber, int layoutableSlotNumber) {
            super(referringObject, loadType, presenterName, pageSlotNumber, moduleNumber, layoutableSlotNumber);
        }

        public AnalyticsModel(String referringObject, String loadType) {
            super(referringObject, loadType);
        }
    }

    public static final class AnalyticsEventsHelper {

        /**
         * Every call to emptyLabelMap returns this same size-zero instance.
         */
        private static final HashMap<String, String> EMPTY_MAP = new HashMap<>(0);

        public static HashMap<String, String> emptyLabelMap() {
            return EMPTY_MAP;
        }

        public static String getOrientationString() {
            String ori = null;

            // Any orientation value other than landscape, portrait or undefined leaves the result
            // null. santizeLabels then drops the orientation label.
            final int orientation = BBCNewsApp.get().getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ori = "landscape";
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                ori = "portrait";
            } else if (orientation == Configuration.ORIENTATION_UNDEFINED) {
                ori = "undefined";
            }

            return ori;
        }

        public static String getConnectionType() {
            // Reports "offline" when the OS reports no connection; otherwise it reports the type
            // string from NetworkUtil.
            return NetworkUtil.androidOSIsConnected(BBCNewsApp.get()) ? NetworkUtil
                    .getConnectionType(BBCNewsApp.get()) : "offline";
        }

        public static String getViewingMode() {
            // Based on the app's current compact mode, while getMyNewsInterface reads the
            // compact-mode preference instead.
            return BBCNewsApp.get().isCompactMode() ? "compact" : "standard";
        }

        public static String getMyNewsInterface(SharedPreferences prefs, Context context) {
            // The carousel preference is checked first, so with both preferences true the result
            // is "carousels". Both preferences default to false, which gives "standard".
            return prefs.getBoolean(context.getString(R.string.pref_key_my_news_by_topic_carousel),
                    false) ? "carousels" :
                    prefs.getBoolean(context.getString(R.string.pref_key_compact_mode), false) ? "compact"
                            : "standard";
        }

        public static String getIsFollowed(ItemContent content) {
            // Only an ItemCollection has a followed state. Any other content, or null, gives null,
            // so the is_followed label is left out.
            return (content != null && content instanceof ItemCollection) ? BBCNewsApp.get()
                    .getFollowManager().isFollowed(content.getId()) ? "yes" : "no" : null;
        }

        public static String getIsAccessibilityOn() {
            // Returns "on" or null, never "off", so the accessibility label is present only when
            // it is enabled.
            return BBCNewsApp.get().getAccessibilityManager().isAccessibilityEnabled() ? "on" : null;
        }

        public static String textSizeFloatStringToAnalyticsValue(String textSize) {
            // Throws NumberFormatException for non-numeric text. Matching is exact float equality:
            // "1.2" parses to exactly 1.2f and gives "large", while "1.25" gives "unknown".
            float floatSize = Float.valueOf(textSize);
            return floatSize == 0.8f ? "small"
                    : floatSize == 1.0f ? "normal"
                            : floatSize == 1.2f ? "large"
                                    : floatSize == 1.4f ? "huge"
                                            : "unknown";
        }

        public static String syncPeriodFloatStringToAnalyticsValue(String syncPeriod) {
            // The value is a period in seconds, so 3600 is one hour and 86400 is one day. A
            // non-integer string such as "3600.0" throws NumberFormatException.
            int synInt = Integer.parseInt(syncPeriod);
            return synInt == 3600 ? "1-hour"
                    : synInt == 10800 ? "3-hours"
                            : synInt == 21600 ? "6-hours"
                                    : synInt == 86400 ? "daily"
                                            : "unknown";
        }
    }
}
