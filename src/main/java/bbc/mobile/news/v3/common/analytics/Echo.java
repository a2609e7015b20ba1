/*
 * Wraps an Echo analytics client so the app reports start-up, page views, user actions and
 * audio/video playback through one object. initEchoAndSendStartup must run first: it stores the
 * client and context, adds global labels, sends the app-start view and sets the started flag.
 * isAnalyticsEnabled checks that flag together with the user's analytics preference, so the
 * event-sending methods send nothing before start-up. Page views and actions build a label map,
 * pass it through cleanLabels to drop nulls and normalise values, then hand it to the client
 * inside a try that logs and swallows client exceptions. The referring action, the previous page
 * type and the current media item are kept in fields between calls, so the order of
 * setReferringAction, sendPageView and setMedia shapes later labels.
 */
package bbc.mobile.news.v3.common.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import bbc.mobile.news.v3.common.AppConfig;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.managers.UserPreferences;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.BuildConfigHelper;
import uk.co.quarator.rubik.common.CommonNetworkUtil;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.content.ItemAudio;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.model.content.ItemVideo;
import bbc.mobile.news.v3.model.content.RelationModel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uk.co.quarator.echo.EchoClient;
import uk.co.quarator.echo.Media;
import uk.co.quarator.echo.enumerations.EchoCacheMode;
import uk.co.quarator.echo.enumerations.MediaAvType;
import uk.co.quarator.echo.enumerations.MediaConsumptionMode;

public class Echo {
    private static final String logTag = Echo.class.getSimpleName();

    private Context appContext;
    private EchoClient echoClient;
    private CommonNetworkUtil networkUtil;

    /**
     * Last action given to setReferringAction. Nothing here clears it, so it supplies referring
     * labels to every page view until replaced. A value whose referring object is
     * "from-follow-icon" suppresses page views entirely.
     */
    private AnalyticsModel referringPage;

    /**
     * Set once the followed-topics and widget summary events have been sent, so they go out at
     * most once per instance.
     */
    private boolean followedTopicsSent = false;
    /**
     * Set only at the end of initEchoAndSendStartup; isAnalyticsEnabled requires it.
     */
    private boolean started;

    /**
     * Media item from the latest setMedia made while analytics was enabled. onAVStartedEvent and
     * onAVEndEvent(ItemContent) build labels from it and send nothing while it is null.
     */
    private ItemMedia currentMedia;

    /**
     * Page type of the previous content page view. It is sent as referring_page_type on the next
     * view and then cleared.
     */
    private String lastPageType;

    /**
     * Matches a run of digits and dots. Because * allows an empty match, find() succeeds at the
     * start of any version name.
     */
    private static final Pattern versionPattern = Pattern.compile("[\\d\\.]*");

    /**
     * Builds the ns_ap_ver value from several parts: the leading numeric part of versionName, an
     * "x" in debug builds, a dot, the integer versionCode, then "-" and the site override if one
     * is set. For versionName "5.2.1" and versionCode 1234, a release build gives "5.2.1.1234" and
     * a debug build gives "5.2.1x.1234". A versionName starting with a letter gives ".1234".
     * Returns "0" if the package lookup fails.
     */
    public static String getAnalyticsVersionCode(Context context) {
        StringBuilder concatenated = new StringBuilder();
        String versionCode = "0";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getApplicationInfo().packageName, 0);

            Matcher matcher = versionPattern.matcher(pInfo.versionName);
            if (matcher.find()) {
                concatenated.append(matcher.group(0));
                if (BuildConfigHelper.DEBUG) {
                    concatenated.append("x");
                }
                concatenated.append(".");
            }

            concatenated.append(pInfo.versionCode);

            if (SharedPreferencesManager.isAnalyticsSiteOverridden()) {
                concatenated.append("-");
                concatenated.append(SharedPreferencesManager.getAnalyticsSiteOverride());
            }

            versionCode = concatenated.toString();
        } catch (PackageManager.NameNotFoundException e) { }
        return versionCode;
    }

    public void initEchoAndSendStartup(EchoClient echoClient, Context appContext, AppConfigurationProvider appConfiguration, FeatureConfigurationProvider featureConfigurationProvider, boolean fromWear) {
        this.appContext = appContext;
        this.networkUtil = new CommonNetworkUtil(appContext);
        this.echoClient = echoClient;
        this.echoClient.setCacheMode(EchoCacheMode.OFFLINE);
        // Labels added with addLabel do not pass through cleanLabels, so these values are not
        // normalised here.
        this.echoClient.addLabel("b_ap_edition", appConfiguration.getFlavour());
        this.echoClient.addLabel("ns_ap_ver", getAnalyticsVersionCode(appContext));
        this.echoClient.addLabel("startup_viewing_mode", AnalyticsEventsHelper.getViewingMode());
        this.echoClient.addLabel("from_wear", String.valueOf(fromWear));
        this.echoClient.addLabel("startup_my_news_interface", SharedPreferencesManager.getMyNewsInterface(this.appContext));

        AppConfig.NewstreamInstanceConfig newstreamInstanceConfig = AppConfig.getNewstream(featureConfigurationProvider.getNewstream());

        // Ten-to-watch is reported enabled whenever the configured newstream id is non-empty.
        this.echoClient.addLabel("ten_to_watch_enabled", String.valueOf(!newstreamInstanceConfig.getNewstreamId().equals("")));
        this.echoClient.addLabel("welcome_enabled", String.valueOf(newstreamInstanceConfig.isWelcomeEnabled()));

        // The extra site label is added only when the build constant is set and non-empty.
        if (BuildConfigHelper.ECHO_DAXCORP_SITE != null && BuildConfigHelper.ECHO_DAXCORP_SITE.length() > 0) {
            this.echoClient.addLabel("b_daxcorp", BuildConfigHelper.ECHO_DAXCORP_SITE);
        }

        // The app-start view is sent before started is set and without checking the user
        // preference, so it goes out even when analytics is turned off.
        try {
            this.echoClient.viewEvent("news.appstart.page", AnalyticsEventsHelper.emptyLabelMap());
        } catch (Exception ex) {
            BBCLog.e(logTag, "Caught Echo exception", ex);
        }

        // Set last, so an exception from any addLabel call above leaves the instance disabled.
        started = true;
    }

    /**
     * Stores the reference only. It stays in effect for later page views until the next call, and
     * null removes the referring labels.
     */
    public void setReferringAction(AnalyticsModel action) {
        this.referringPage = action;
    }

    public void registerAppForegrounded() {
        if (isAnalyticsEnabled()) {
            try {
                echoClient.appForegrounded(AnalyticsEventsHelper.emptyLabelMap());
            } catch (Exception ex) {
                BBCLog.e(logTag, "Caught Echo exception", ex);
            }
        }
    }

    /**
     * Reports the background transition, then flushes the client's cache even if that report
     * threw.
     */
    public void registerAppBackgrounded() {
        if (isAnalyticsEnabled()) {
            try {
                echoClient.appBackgrounded(AnalyticsEventsHelper.emptyLabelMap());
            } catch (Exception ex) {
                BBCLog.e(logTag, "Caught Echo exception", ex);
            }

            sendCachedAnalyticsEvents();
        }
    }

    public void sendCachedAnalyticsEvents() {
        if (isAnalyticsEnabled()) {
            try {
                echoClient.flushCache();
            } catch (Exception ex) {
                BBCLog.e(logTag, "Caught Echo exception", ex);
            }
        }
    }

    /**
     * currentMedia is updated before the client calls, so it changes even if they throw; while
     * analytics is off it keeps its previous value.
     */
    public void setMedia(ItemMedia item) {
        if (isAnalyticsEnabled()) {
            currentMedia = item;
            try {
                echoClient.setMedia(createMedia(item));
                //Send the length for on-demand items only
                if (!item.isLive()) {
                    echoClient.setMediaLength(item.getDuration());
                }
            } catch (Exception ex) {
                BBCLog.e(logTag, "Caught Echo exception", ex);
            }
        }
    }

    /**
     * Any item that is not ItemAudio is reported as video, and the clip id is the item's external
     * id.
     */
    private Media createMedia(ItemMedia item) {
        Media media = new Media(item instanceof ItemAudio ? MediaAvType.AUDIO : MediaAvType.VIDEO, item.isLive() ? MediaConsumptionMode.LIVE : MediaConsumptionMode.ON_DEMAND);
        media.setClipId(item.getExternalId());
        return media;
    }

    /**
     * Sends a screen view built from the content item and the stored referring state. The view
     * name is counterName if given, otherwise the item's counter name. With neither, no view is
     * sent, but the follow and widget summaries may still go out.
     */
    public void sendPageView(ItemContent itemContent, String counterName, String pageType) {
        if (!isAnalyticsEnabled()) {
            return;
        }

        // Views reached from the follow icon are dropped, and lastPageType is left untouched in
        // that case.
        if (referringPage != null && "from-follow-icon".equals(referringPage.getReferringObject())) {
            return;
        }

        HashMap<String, String> labels = new HashMap<>();

        // getOrientationString can return null; cleanLabels removes such entries before sending.
        labels.put("ns_ap_ot", AnalyticsEventsHelper.getOrientationString());
        labels.put("ns_radio", networkUtil.getConnectionType().toString());
        labels.put("viewing_mode", AnalyticsEventsHelper.getViewingMode());
        labels.put("my_news_interface", SharedPreferencesManager.getMyNewsInterface(appContext));

        String isFollowed = AnalyticsEventsHelper.getIsFollowed(itemContent);
        if (isFollowed != null) {
            labels.put("b_ap_isfollowed", isFollowed);
        }

        String isAccessibilityOn = AnalyticsEventsHelper.getIsAccessibilityOn();
        if (isAccessibilityOn != null) {
            labels.put("b_ap_accessibility", isAccessibilityOn);
        }

        // buildReferringLabels throws IllegalStateException if the stored action lacks a referring
        // object or load type, and that happens outside the try below. lastPageType is consumed
        // here, so it applies only to the view right after the one that set it.
        labels.putAll(buildReferringLabels(referringPage, lastPageType, true));
        lastPageType = null;

        String name = null;
        if (itemContent != null) {
            // getHomeIndex can return null for a collection without an asset id; cleanLabels then
            // drops the entry.
            labels.put("b_ap_homeindex", getHomeIndex(itemContent));
            labels.put("b_ap_ad_enabled", itemContent.getAllowAdvertising() ? "1" : "0");
            if (itemContent.getIStatsByNation() != null) {
                labels.put("by_nation", itemContent.getIStatsByNation());
            }

            name = itemContent.getIStatsCounterName();

            // The item's own page type wins. For an item whose page type is "index", a pageType
            // argument of "story" is ignored; with neither value the label is "none".
            if (itemContent.getIStatsPageType() != null) {
                pageType = itemContent.getIStatsPageType();
            } else if (pageType == null) {
                pageType = "none";
            }
            labels.put("page_type", pageType);

            if (itemContent.getIStatsAssetId() != null) {
                labels.put("b_ap_cpsid", itemContent.getIStatsAssetId());
            }
        } else if (pageType != null) {
            labels.put("page_type", pageType);
        } else {
            labels.put("page_type", "none");
        }

        if (counterName != null) {
            name = counterName;
        }

        // The identity label is added only when sign-in is enabled, with "1" meaning signed in.
        if (CommonManager.get().getSignInManager().isSignInEnabled())
        {
            labels.put("bbc_identity", CommonManager.get().getSignInManager().isSignedIn() ? "1" : "0");
        }

        // Mutates labels in place after every entry is set, so each value above is normalised
        // according to its key.
        cleanLabels(labels);

        try {
            if (name != null) {
                echoClient.viewEvent(name, labels);
            }
        } catch (Exception ex) {
            BBCLog.e(logTag, "Caught Echo exception", ex);
        }

        // Runs after the view, at most once per instance, and only once the follow manager has
        // finished loading; until then every page view checks again.
        if (!followedTopicsSent && CommonManager.get().getFollowManager().hasFinishedLoading()) {
            sendFollowedTopicsEvent();
            sendWidgetInstalledEvent();
        }

        // Remembered for the next view's referring_page_type. With a null item it stays null after
        // being cleared above.
        if (itemContent != null) {
            lastPageType = itemContent.getIStatsPageType();
        }
    }

    /**
     * For a collection, the home index is its own asset id. For other items it is the asset id of
     * a home_section relation whose content is a collection, with the last match winning, and ""
     * when none match.
     */
    private String getHomeIndex(ItemContent itemContent) {
        String homeIndex = "";
        if (itemContent instanceof ItemCollection) {
            homeIndex = itemContent.getIStatsAssetId();
        } else if (itemContent.getRelations() != null) {
            for (RelationModel r : itemContent.getRelations()) {
                if (r != null && "bbc.mobile.news.home_section".equals(r.getSecondaryType()) && r.getContent() instanceof ItemCollection) {
                    homeIndex = ((ItemCollection)r.getContent()).getIStatsAssetId();
                }
            }
        }
        return homeIndex;
    }

    /**
     * The flag is set before sending, so a failed send is not retried. The count is zero-padded to
     * three digits: 7 followed topics give "007" with action "yes".
     */
    private void sendFollowedTopicsEvent() {
        HashMap<String, String> labels = new HashMap<>();

        this.followedTopicsSent = true;

        int numFollowedTopics = CommonManager.get().getFollowManager().getFollowed().size();

        labels.put("followed_topics_number", String.format("%03d", numFollowedTopics));

        if(numFollowedTopics == 0) {
            sendAction("following_topics", "no", labels);
        } else {
            sendAction("following_topics", "yes", labels);
        }
    }

    /**
     * Counts the entries stored in the widget preferences file as installed widgets. For example,
     * 2 entries give "002" and action "yes".
     */
    private void sendWidgetInstalledEvent() {
        HashMap<String, String> labels = new HashMap<>();

        int numWidgets = ContextManager.getContext().getSharedPreferences("widget_shared_id", Context.MODE_PRIVATE).getAll().size();

        labels.put("installed_widgets_number", String.format("%03d", numWidgets));

        if(numWidgets == 0) {
            sendAction("widget_installed", "no", labels);
        } else {
            sendAction("widget_installed", "yes", labels);
        }
    }

    /**
     * Turns a referring action into labels. With isReferring true, the object, slot, module and
     * presenter keys get a "referring_" prefix, so object becomes referring_object. b_apev_type
     * and referring_page_type are never prefixed. A value of -1 for a slot or module number, or
     * null for a name, leaves that label out. A null action gives an empty map.
     */
    private HashMap<String, String> buildReferringLabels(AnalyticsModel referringPage, String referringPageType, boolean isReferring) {
        HashMap<String, String> labels = new HashMap<>();
        if (referringPage != null) {
            if (referringPage.getReferringObject() == null) {
                throw new IllegalStateException("Referring object is null - !!");
            }
            if (referringPage.getLoadType() == null) {
                throw new IllegalStateException("Referring load type is null - !!");
            }

            String labelPrefix = "";
            if (isReferring) {
                labelPrefix = "referring_";
            }

            labels.put(labelPrefix + "object", referringPage.getReferringObject());
            labels.put("b_apev_type", referringPage.getLoadType());
            if (referringPageType != null) {
                labels.put("referring_page_type", referringPageType);
            }
            if (referringPage.getPageSlotNumber() != -1) {
                labels.put(labelPrefix + "page_slot_number", String.valueOf(referringPage.getPageSlotNumber()));
            }
            if (referringPage.getModuleNumber() != -1) {
                labels.put(labelPrefix + "module_number", String.valueOf(referringPage.getModuleNumber()));
            }
            if (referringPage.getModuleSlotNumber() != -1) {
                labels.put(labelPrefix + "module_slot_number", String.valueOf(referringPage.getModuleSlotNumber()));
            }
            if (referringPage.getPresenterName() != null) {
                labels.put(labelPrefix + "presenter_name", referringPage.getPresenterName());
            }
            if (referringPage.getModuleName() != null) {
                labels.put(labelPrefix + "module_name", referringPage.getModuleName());
            }
        }
        return labels;
    }

    /**
     * cleanLabels modifies the caller's map in place, so it holds the cleaned values afterwards. A
     * cleaning or client exception is logged, not thrown.
     */
    public void sendAction(String eventTypeName, String actionName, HashMap<String, String> labels) {
        if (isAnalyticsEnabled()) {
            try {
                cleanLabels(labels);
                echoClient.userActionEvent(eventTypeName, actionName, labels);
            } catch (Exception ex) {
                BBCLog.e(logTag, "Caught Echo exception", ex);
            }
        }
    }

    /**
     * Action labels use unprefixed keys and no referring page type, and a null action sends
     * nothing. A missing referring object or load type throws out of this method.
     */
    public void sendAction(String eventTypeName, String actionName, AnalyticsModel action) {
        if (isAnalyticsEnabled() && action != null) {
            sendAction(eventTypeName, actionName, buildReferringLabels(action, null, false));
        }
    }

    /**
     * Reports a play click for the media last given to setMedia. parent may be null, and then the
     * home index and ad labels are left out.
     */
    public void onAVStartedEvent(ItemContent parent) {
        if (currentMedia != null) {
            sendAction("click", "play", buildMediaLabels(parent, currentMedia));
        }
    }

    /**
     * This overload sends a user action named "end". The playhead overload below sends the
     * client's AV end event instead.
     */
    public void onAVEndEvent(ItemContent parent) {
        if (currentMedia != null) {
            sendAction("click", "end", buildMediaLabels(parent, currentMedia));
        }
    }

    @NonNull
    private HashMap<String, String> buildMediaLabels(ItemContent parent, ItemMedia item) {
        HashMap<String, String> labels = new HashMap<>();
        labels.put("page_type", item.getType());
        if (parent != null) {
            if (parent.getHomedCollection() != null) {
                labels.put("b_ap_homeindex", parent.getHomedCollection().getName());
            }
            labels.put("b_ap_ad_enabled", parent.getAllowAdvertising() ? "1" : "0");
        }
        // cleanValue passes the caption's key through unchanged, so its case and punctuation are
        // kept.
        labels.put("b_ap_st_pl", item.getCaption());
        labels.put("b_av_format", item instanceof ItemVideo ? "video" : "audio");
        labels.put("b_ap_st_ty", item.isLive() ? "live" : "vod");
        labels.put("media_id", item.getExternalId());
        labels.put("ns_ap_an", "news");
        return labels;
    }

    /**
     * The playhead is passed straight to the client, and the shared empty label map adds no
     * labels.
     */
    public void onAVPauseEvent(long playhead) {
        if (isAnalyticsEnabled()) {
            try {
                echoClient.avPauseEvent(playhead, AnalyticsEventsHelper.emptyLabelMap());
            } catch (Exception ex) {
                BBCLog.e(logTag, "Caught Echo exception", ex);
            }
        }
    }

    public void onAVPlayEvent(long playhead) {
        if (isAnalyticsEnabled()) {
            try {
                echoClient.avPlayEvent(playhead, AnalyticsEventsHelper.emptyLabelMap());
            } catch (Exception ex) {
                BBCLog.e(logTag, "Caught Echo exception", ex);
            }
        }
    }

    public void onAVBufferEvent(long playhead) {
        if (isAnalyticsEnabled()) {
            try {
                echoClient.avBufferEvent(playhead, AnalyticsEventsHelper.emptyLabelMap());
            } catch (Exception ex) {
                BBCLog.e(logTag, "Caught Echo exception", ex);
            }
        }
    }

    public void onAVEndEvent(long playhead) {
        if (isAnalyticsEnabled()) {
            try {
                echoClient.avEndEvent(playhead, AnalyticsEventsHelper.emptyLabelMap());
            } catch (Exception ex) {
                BBCLog.e(logTag, "Caught Echo exception", ex);
            }
        }
    }

    /**
     * Applies a few fixes
     * - Removes labels whose value is null
     * - Replaces spaces and invalid chars in the remaining values, depending on the label key
     * @param labels The labels to clean
     */
    private void cleanLabels(HashMap<String, String> labels) {
        // Iterates over a copy of the key set because removing entries while iterating labels' own
        // key set would throw ConcurrentModificationException.
        Set<String> keys = new HashSet<>(labels.keySet());

        for (String key : keys) {
            if (labels.get(key) == null) {
                labels.remove(key);
            } else {
                labels.put(key, cleanValue(labels.get(key), key));
            }
        }
    }

    /**
     * Normalises a value by its key; topic_name and b_ap_st_pl are unchanged. Name-like keys are
     * trimmed and lower-cased, and any character other than digits, lower-case letters, '-', '.'
     * and '_' (spaces included) becomes '-'. Dash runs then collapse and edge dashes are removed,
     * so " My App 2 " gives "my-app-2". echo_event and language do the same but keep upper case.
     * Other keys keep spaces, so " Hello World! " gives "hello world".
     */
    private String cleanValue(String value, String key) {
        String cleanedValue = null;
        switch (key) {
            case "topic_name":
            case "b_ap_st_pl":
                cleanedValue = value;
                break;
            case "name":
            case "app_name":
            case "app_type":
            case "ns_ap_ver":
            case "ml_name":
            case "ml_version":{
                if (value == null) {
                    break;
                }
                cleanedValue = value.trim().toLowerCase().replaceAll(" ", "-").replaceAll("[^0-9a-z\\-._]", "-").replaceAll("\\-+", "-").replaceAll("^\\-", "").replaceAll("\\-$", "");
                break;
            }
            case "echo_event":
            case "language":
            {
                if (value == null) {
                    break;
                }
                cleanedValue = value.trim().replaceAll(" ", "-").replaceAll("[^0-9a-zA-Z\\-._]", "-").replaceAll("\\-+", "-").replaceAll("^\\-", "").replaceAll("\\-$", "");
                break;
            }
            default: {
                if (value == null) {
                    break;
                }
                cleanedValue = value.trim().toLowerCase().replaceAll("[^0-9a-z\\-._ ]", "-").replaceAll("\\-+", "-").replaceAll("^\\-", "").replaceAll("\\-$", "");
                break;
            }
        }
        return cleanedValue;
    }

    /**
     * Static lookups for label values. Each one reads global app state such as the context,
     * preferences or managers rather than Echo's fields.
     */
    public static final class AnalyticsEventsHelper {
        private static final HashMap<String, String> emptyLabels = new HashMap<>();

        /**
         * Returns the same shared map on every call, so anything put into it would reach every
         * later event sent with it.
         */
        public static HashMap<String, String> emptyLabelMap() {
            return emptyLabels;
        }

        /**
         * Returns null for any orientation other than landscape, portrait or undefined.
         */
        public static String getOrientationString() {
            int orientation = ContextManager.getContext().getResources().getConfiguration().orientation;
            if (orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
                return "landscape";
            } else if (orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
                return "portrait";
            } else if (orientation == android.content.res.Configuration.ORIENTATION_UNDEFINED) {
                return "undefined";
            }
            return null;
        }

        public static String getViewingMode() {
            return UserPreferences.get().isCompactMode() ? "compact" : "standard";
        }

        /**
         * Only collections get a value. Other items and null give null, which sendPageView skips.
         */
        public static String getIsFollowed(ItemContent itemContent) {
            if (itemContent != null && itemContent instanceof ItemCollection) {
                return CommonManager.get().getFollowManager().isFollowed(itemContent.getId()) ? "yes" : "no";
            } else {
                return null;
            }
        }

        /**
         * Never returns "off": a disabled setting gives null, so the label is left out.
         */
        public static String getIsAccessibilityOn() {
            if (SharedPreferencesManager.isAccessibilityEnabled()) {
                return "on";
            } else {
                return null;
            }
        }

        /**
         * Parses the string with Float.valueOf and compares it exactly against four float
         * literals. "1.2" parses to the same float as 1.2f and gives "large", while "1.25" gives
         * "unknown". A non-numeric string throws NumberFormatException.
         */
        public static String textSizeFloatStringToAnalyticsValue(String textSize) {
            float value = Float.valueOf(textSize);
            String analyticsValue;
            if (value == 0.8f) {
                analyticsValue = "small";
            } else if (value == 1.0f) {
                analyticsValue = "normal";
            } else if (value == 1.2f) {
                analyticsValue = "large";
            } else if (value == 1.4f) {
                analyticsValue = "huge";
            } else {
                analyticsValue = "unknown";
            }

            return analyticsValue;
        }

        /**
         * Parses the string as an int: "3600" gives "1-hour", but "3600.0" throws
         * NumberFormatException. Unlisted values give "unknown".
         */
        public static String syncPeriodFloatStringToAnalyticsValue(String syncPeriod) {
            int value = Integer.parseInt(syncPeriod);
            String analyticsValue;
            if (value == 10800) {
                analyticsValue = "3-hours";
            } else if (value == 3600) {
                analyticsValue = "1-hour";
            } else if (value == 21600) {
                analyticsValue = "6-hours";
            } else if (value == 86400) {
                analyticsValue = "daily";
            } else {
                analyticsValue = "unknown";
            }
            return analyticsValue;
        }
    }

    /**
     * False until initEchoAndSendStartup finishes, and whenever the user's analytics preference is
     * off.
     */
    public boolean isAnalyticsEnabled() {
        return started && SharedPreferencesManager.getAnalyticsEnabled();
    }

    /**
     * Sends the given map as it is, with no cleanLabels, referring labels, lastPageType update or
     * follow and widget summaries.
     */
    public void sendPageView(String counterName, HashMap<String, String> analyticsData) {
        if (!isAnalyticsEnabled()) {
            return;
        }
        try {
            echoClient.viewEvent(counterName, analyticsData);
        } catch (Exception ex) {
            BBCLog.e(logTag, "Caught Echo exception", ex);
        }
    }
}
