package bbc.mobile.news.v3.common.analytics;

import android.content.Context;

import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.util.BuildConfigHelper;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemMedia;

import java.util.HashMap;

import uk.co.quarator.echo.EchoClient;
import uk.co.quarator.echo.enumerations.ApplicationType;

/**
 * Entry point for the application's analytics functionality.
 */
public class AnalyticsManager {
    private Echo echo;
    private ItemContent mediaItemContent;
    private EchoClient echoClient;
    private boolean initialised;

    /**
     * The client is built only on the first call, so the arguments of later calls have no effect.
     */
    public void initAnalyticsAndSendStartup(Context appContext,
                                    AppConfigurationProvider appConfiguration,
                                    FeatureConfigurationProvider featureConfiguration,
                                    boolean fromWear)
    {
        //Only create and start the echo object once, even if this is called repeatedly.
        if(echo == null)
        {
            echo = new Echo();
            echoClient = new EchoClient(
                    "news",
                    ApplicationType.MOBILE_APP,
                    "news.appstart.page",
                    appContext,
                    buildAnalyticsConfig());


            echo.initEchoAndSendStartup(
                    echoClient,
                    appContext,
                    appConfiguration,
                    featureConfiguration,
                    fromWear);
        }
        // Set on every call, including repeats, so after the first call isAnalyticsEnabled depends
        // only on the preference.
        initialised = true;
    }

    /**
     * Builds up the config that will be passed to the analytics client.
     * @return the config map
     */
    private HashMap<String, String> buildAnalyticsConfig() {
        // Built on a new map, so the puts below leave the library's default map untouched.
        HashMap<String, String> analyticsConfig = new HashMap<>(EchoClient.getDefaultConfig());

        analyticsConfig.put("rum.enabled", String.valueOf(false));

        //Prefer the site override from the preferences, else use the build config site if there is one.
        if (SharedPreferencesManager.isAnalyticsSiteOverridden()) {
            analyticsConfig.put("comscore.site",
                    SharedPreferencesManager.getAnalyticsSiteOverride());
        } else {
            // Null or empty build values are skipped, which leaves any site from the defaults in
            // place.
            if(BuildConfigHelper.ECHO_SITE != null && BuildConfigHelper.ECHO_SITE.length() > 0) {
                analyticsConfig.put("comscore.site", BuildConfigHelper.ECHO_SITE);
            }
        }
        if(BuildConfigHelper.ECHO_CUSTOMER_ID != null && BuildConfigHelper.ECHO_CUSTOMER_ID.length() > 0) {
            analyticsConfig.put("comscore.customer_id", BuildConfigHelper.ECHO_CUSTOMER_ID);
        }

        if(BuildConfigHelper.ECHO_PUBLISHER_SECRET != null && BuildConfigHelper.ECHO_PUBLISHER_SECRET.length() > 0) {
            analyticsConfig.put("comscore.publisher_secret", BuildConfigHelper.ECHO_PUBLISHER_SECRET);
        }
        // Read once, when the client is first built. Later preference changes do not reach this
        // config, but isAnalyticsEnabled reads the preference again on each call.
        analyticsConfig.put("enabled", String.valueOf(SharedPreferencesManager.getAnalyticsEnabled()));

        return analyticsConfig;
    }

    public void setReferringAction(AnalyticsModel referringPage)
    {
        if(echo != null) {
            echo.setReferringAction(referringPage);
        }
    }

    /**
     * Maps the action source to its load type ("from-tap", "from-swipe" or "from-auto") and sets both as
     * the referring action. Unknown sources are used as their own load type.
     * @param actionSource the from-[xyz] string
     */
    public void setReferringAction(String actionSource) {
        String action;

        // A null source throws NullPointerException here, because switching on a String
        // dereferences it. For example, "from-search" yields ("from-search", "from-tap"), and an
        // unlisted "from-widget" yields ("from-widget", "from-widget").
        switch (actionSource) {
            case "from-related-story-link":
            case "from-section-header":
            case "from-up-button":
            case "from-actionbar-or-overflow":
            case "from-search":
            case "from-side-nav":
            case "from-tab-switcher":
            case "from-refresh-notification":
            case "from-related-topic-link":
            case "from-inline-link":
            case "from-homed-topic-link":
            case "index-topic-link":
            case "from-ribbon":
            case "from-wear":
            case "from-wear-push":
            case "from-text-link":
                action = "from-tap";
                break;
            case "from-swipe":
                action = "from-swipe";
                break;
            case "from-back-button":
            case "from-push-ex-app":
            case "from-ex-app":
            case "from-app-load":
            case "from-pull-refresh":
            case "from-follow-icon":
                action = "from-auto";
                break;
            default:
                action = actionSource;
                break;
        }

        setReferringAction(new AnalyticsModel(actionSource, action));
    }

    public void registerAppForegrounded()
    {
        if(echo != null) {
            echo.registerAppForegrounded();
        }

    }

    public void registerAppBackgrounded()
    {
        if(echo != null) {
            echo.registerAppBackgrounded();
        }

        // Marks the next page view as coming from outside the app, mapped to "from-auto". This
        // runs even when echo is null, and then does nothing.
        setReferringAction("from-ex-app");
    }

    public void sendPageView(
            final ItemContent viewedPageContent,
            final String counterNameOverride,
            final String pageTypeOverride)
    {
        if (echo != null) {
            echo.sendPageView(viewedPageContent, counterNameOverride, pageTypeOverride);
        }
    }

    public void sendAction(
            String actionType,
            String actionName,
            AnalyticsModel analyticsModel)
    {
        // Like the other senders, this is dropped silently before initAnalyticsAndSendStartup.
        if(echo != null) {
            echo.sendAction(actionType, actionName, analyticsModel);
        }
    }

    /**
     * Sends a share_content action named by the app the user shared through, with the shared
     * item's id as a label.
     */
    public void sendShareAction(String shareType, ItemContent itemContent) {
        HashMap<String, String> labels = new HashMap<>();
        if (itemContent != null) {
            labels.put("content_id", itemContent.getId());
        }
        sendAction(AnalyticsModel.ACTION_TYPE_SHARE_CONTENT, shareType, labels);
    }

    public void sendWidgetRemoveAction(String widgetStyle, String widgetId, String topicName) {
        HashMap<String, String> labels = new HashMap<>();
        labels.put("widget_style", widgetStyle);
        // The widget id is sent under the topic_id key.
        labels.put("topic_id", widgetId);
        labels.put("topic_name", topicName);

        sendAction("remove", "widget", labels);
    }

    /**
     * This is the wrapped version of sendAction that re-uses the predefined "click" action string, only passing the target action e.g. "refresh".
     * 
     * @param actionName the action being performed by the click
     * @param analyticsModel the labels to be passed, if any
     */
    public void sendClickAction(
            String actionName,
            AnalyticsModel analyticsModel)
    {
        if(echo != null) {
            echo.sendAction("click", actionName, analyticsModel);
        }
    }

    public void sendAction(String actionType, String actionName, HashMap<String, String> additionalLabels) {
        if(echo != null) {
            echo.sendAction(actionType, actionName, additionalLabels);
        }
        
    }

    /**
     * Sends a "click" action with the given labels.
     * 
     * @param actionName the action being performed by the click
     * @param additionalLabels the map of additional labels to populate the label category.
     */
    public void sendClickAction(String actionName, HashMap<String, String> additionalLabels) {
        if(echo != null) {
            echo.sendAction("click", actionName, additionalLabels);
        }
        
    }

    public void sendDragAction() {
        // Routed through the map overload, so drag, set and swipe actions are dropped silently
        // before initialisation.
        sendAction("drag", "refresh", Echo.AnalyticsEventsHelper.emptyLabelMap());
    }

    public void sendSetAction(String actionName)
    {
        sendAction("set", actionName, Echo.AnalyticsEventsHelper.emptyLabelMap());
    }

    public void sendSwipeAction(String actionName) {
        sendAction("swipe", actionName, Echo.AnalyticsEventsHelper.emptyLabelMap());
    }

    public void sendCachedAnalyticsEvents() {
        if(echo != null) {
            echo.sendCachedAnalyticsEvents();
        }
    }

    public void setMedia(ItemMedia mediaItem) {
        if(echo != null) {
            echo.setMedia(mediaItem);
        }
    }

    public void onAVStartedEvent() {
        // Also gated on the analytics preference, unlike the position-based AV events below. Sends
        // whatever setMediaItemContent last stored, which may be null.
        if(isAnalyticsEnabled() && echo != null) {
            echo.onAVStartedEvent(mediaItemContent);
        }

    }

    public void onAVEndEvent() {
        if(isAnalyticsEnabled() && echo != null) {
            echo.onAVEndEvent(mediaItemContent);
        }

    }

    /**
     * Checks only that echo exists; the analytics preference is not consulted.
     */
    public void onAVPlayEvent(long position) {
        if(echo != null) {
            echo.onAVPlayEvent(position);
        }

    }

    public void onAVBufferEvent(long position) {
        if(echo != null) {
            echo.onAVBufferEvent(position);
        }
    }

    public void onAVEndEvent(long position) {
        if(echo != null) {
            echo.onAVEndEvent(position);
        }
    }

    public void onAVPauseEvent(long position) {
        if(echo != null) {
            echo.onAVPauseEvent(position);
        }
    }

    public boolean isAnalyticsEnabled() {
        return initialised && SharedPreferencesManager.getAnalyticsEnabled();
    }

    /**
     * Sets the current video/audio content.
     * @param mediaItemContent the content reported with the AV started and end events
     */
    public void setMediaItemContent(ItemContent mediaItemContent) {
        this.mediaItemContent = mediaItemContent;
    }

    public static String getAnalyticsVersionCode(Context context) {
        return Echo.getAnalyticsVersionCode(context);
    }

    /**
     * @return the underlying echo client
     */
    public EchoClient getEchoClient() {
        // Null until initAnalyticsAndSendStartup first runs.
        return echoClient;
    }

    public void sendNewstreamPageView(String counterName, HashMap<String, String> analyticsData){
        if(echo != null) {
            echo.sendPageView(counterName, analyticsData);
        }
    }
}
