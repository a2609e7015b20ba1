package uk.co.quarator.echo.delegate.bbc;

import android.util.Pair;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import uk.co.quarator.echo.BBCUser;
import uk.co.quarator.echo.Media;
import uk.co.quarator.echo.delegate.bbc.eventmodel.ActivityEvent;
import uk.co.quarator.echo.delegate.bbc.eventmodel.App;
import uk.co.quarator.echo.delegate.bbc.eventmodel.Appsflyer;
import uk.co.quarator.echo.delegate.bbc.eventmodel.BBCEvent;
import uk.co.quarator.echo.delegate.bbc.eventmodel.BBCMessage;
import uk.co.quarator.echo.delegate.bbc.eventmodel.Content;
import uk.co.quarator.echo.delegate.bbc.eventmodel.CustomEvent;
import uk.co.quarator.echo.delegate.bbc.eventmodel.Player;
import uk.co.quarator.echo.delegate.bbc.eventmodel.Version;
import uk.co.quarator.echo.enumerations.ApplicationType;
import uk.co.quarator.echo.enumerations.Destination;
import uk.co.quarator.echo.enumerations.EchoCacheMode;
import uk.co.quarator.echo.enumerations.EchoDebugLevel;
import uk.co.quarator.echo.enumerations.ManagedLabel;
import uk.co.quarator.echo.enumerations.MediaClipType;
import uk.co.quarator.echo.enumerations.WindowState;
import uk.co.quarator.echo.interfaces.AsyncHttpClientCallback;
import uk.co.quarator.echo.interfaces.Broker;
import uk.co.quarator.echo.interfaces.Delegate;
import uk.co.quarator.echo.interfaces.PlayerDelegate;
import uk.co.quarator.echo.network.AsyncHttpClient;
import uk.co.quarator.echo.util.EchoDebug;

/**
 * The delegate used to update BBC endpoints.
 */
public class BBCDelegate implements Delegate, AsyncHttpClientCallback {
    /**
     * Default endpoint base. Both activityUrl and eventUrl are built from it at field
     * initialisation, and the constructor replaces them only when "bag.url" or
     * "bag.customEventUrl" is configured.
     */
    private static String baseUrl = "https://analytics.example/";

    public boolean isEnabled = true;
    public boolean isAVReportingEnabled = false;

    private BBCUser user;
    private String clientId;
    private EventCache eventCache;
    private ApplicationType appType;
    private HashMap<String, String> config;
    private Media media;
    private Timer cacheTimer;
    private String activityUrl = baseUrl + "activity";
    private String eventUrl = baseUrl + "event";


    /**
     * The device id for the application
     */
    protected String echoDeviceId = "";

    /**
     * Determines how event are cached before being posted
     */
    private EchoCacheMode cacheMode = EchoCacheMode.OFFLINE;

    /**
     * The ATISession ID
     */
    private String atiSessionId = "No-atiSessionID-available";

    /**
     * The current destination
     */
    private String destination = "";

    /**
     * The Producer for all BAG events.
     */
    private String producer = "";

    /**
     * The Appsflyer UID
     */
    private String appsFlyerUid = "No-AppsFlyerUID-available";

    /**
     * Echo version
     */
    private String echoVersion = "1.0.0";

    private String traceId;


    /**
     * config must be non-null. Only the exact string "false" for "bag.enabled" disables the
     * delegate, and only the exact string "true" for "bag.avReportingEnabled" enables AV
     * reporting; any other value keeps the default.
     */
    public BBCDelegate(String clientId, ApplicationType appType, HashMap<String, String> config, BBCUser indexRoyaleUser, EventCache eventCache) {
        this.config = config;
        this.clientId = clientId;
        this.appType = appType;
        this.user = indexRoyaleUser;
        // Stays null when "trace" is absent, and is passed as-is into every message built later.
        this.traceId = config.get("trace");
        this.eventCache = eventCache;

        if (config.get("producer") != null) {
            this.producer = config.get("producer");
        }

        if (config.get("cache_mode") != null) {
            this.cacheMode = EchoCacheMode.fromString(config.get("cache_mode"));
        }

        if (config.get("bag.enabled") != null) {
            if(config.get("bag.enabled").equals("false")) {
                disable();
            }
        }

        if (config.get("bag.avReportingEnabled") != null) {
            if(config.get("bag.avReportingEnabled").equals("true")) {
                isAVReportingEnabled = true;
            }
        }

        if (config.get("bag.url") != null) {
            activityUrl = config.get("bag.url");
        }
        if (config.get("bag.customEventUrl") != null) {
            eventUrl = config.get("bag.customEventUrl");
        }
    }

    /**
     * Precedence: a live stream uses its service id, otherwise the episode id, otherwise the
     * version id. The result is null when none of these is set and valid.
     */
    private String resolveContentId(Media media) {
        if (media.isLive() && media.getServiceIdObject().isValueSet() && media.getServiceIdObject().isValueValid()) {
            return media.getServiceId();
        } else if (media.getEpisodeIdObject().isValueSet() && media.getEpisodeIdObject().isValueValid()) {
            return media.getEpisodeId();
        }

        return resolveVersionId(media);
    }

    private String resolveVersionId(Media media) {
        if (media.getVersionIdObject().isValueSet() && media.getVersionIdObject().isValueValid()) {
            return media.getVersionId();
        } else {
            return null;
        }
    }

    /**
     * Categories land in a HashMap, so the order in which category messages are posted is not the
     * input order. Within each category the input order is kept, and a null category is kept as
     * its own group.
     */
    private Map<String, List<CustomEvent>> groupByCategory(List<CustomEvent> eventList) {
        Map<String, List<CustomEvent>> listsByCategory = new HashMap<>();
        for (CustomEvent event : eventList) {
            String category = event.getEventCategory();

            if (!listsByCategory.containsKey(category)) {
                listsByCategory.put(category, new ArrayList<CustomEvent>());
            }

            listsByCategory.get(category).add(event);
        }

        return listsByCategory;
    }

    /**
     * This function sends the message as an http request
     * @param message   This is the message to send
     * @param url       This is the url
     */
    private void postMessage(BBCMessage message, String url){
        // A new client per post, with this delegate as the callback, so each request reports back
        // through onDataReceived or onError(String, BBCMessage).
        AsyncHttpClient asyncHttpClient = createAsyncClient();
        asyncHttpClient.setCallbackClass(this);

        try {
            asyncHttpClient.post(url, message);
        } catch (Exception e) {
            EchoDebug.log(EchoDebugLevel.ERROR, String.format("Issue with post request: %s", e), null);
        }

    }


    private void postActivityEvents(ArrayList<ActivityEvent> activityEvents, String type, App app, Appsflyer appsflyer) {
        if (!activityEvents.isEmpty()) {

            final ActivityEvent[] ACTIVITY_EVENTS_ARRAY = activityEvents.toArray(new ActivityEvent[0]);
            // All activity events go out together in a single message. Custom events, by contrast,
            // are split per category.
            postMessage(getActivityEventsMessage(ACTIVITY_EVENTS_ARRAY,type,app,appsflyer), this.activityUrl);
        }
    }

    /**
     * Group the custom events into their categories then posts as new messages per category
     * @param customEvents
     * @param type
     */
    private void postCustomEvents(List<CustomEvent> customEvents, String type) {
        if (!customEvents.isEmpty()) {
            Map<String, List<CustomEvent>> eventsByCategory = groupByCategory(customEvents);

            for (Map.Entry<String, List<CustomEvent>> entry : eventsByCategory.entrySet()) {
                String category = entry.getKey();
                CustomEvent[] events = entry.getValue().toArray(new CustomEvent[0]);

                // One message per category. For example, five events across two categories produce
                // two posts, each stamped with its own category and time.
                postMessage(getCustomEventsMessage(category, events, type), this.eventUrl);
            }
        }
    }

    /**
     * Called when the application has entered the background.  Saves events to file.
     *
     * @param labels
     *              The existing set of labels.
     */
    @Override public void appBackgrounded(HashMap<String, String> labels) {
        // On a successful write, saveToStorage also empties the in-memory list, so events survive
        // only through the file.
        this.eventCache.saveToStorage();
    }

    /**
     * Called when the application has entered the foreground.  Flushes the cache.
     *
     * @param labels
     *              The existing set of labels.
     */
    @Override public void appForegrounded(HashMap<String, String> labels) {
        // Loading replaces the in-memory list rather than merging into it, and only then is the
        // cache flushed.
        this.eventCache.loadFromStorage();
        flushCache();
    }

    @Override
    public void avBufferEvent(long sourceTime, HashMap<String, String> labels) {

    }

    @Override
    public void avEndEvent(long sourceTime, HashMap<String, String> labels) {

    }

    @Override
    public void avFastForwardEvent(long sourceTime, int sourceSpeed, HashMap<String, String> labels) {

    }

    @Override
    public void avPauseEvent(long sourceTime, HashMap<String, String> labels) {

    }

    @Override
    public void avPlayEvent(long sourceTime, HashMap<String, String> labels) {

    }

    @Override
    public void avRewindEvent(long sourceTime, int sourceSpeed, HashMap<String, String> labels) {

    }

    @Override
    public void avSeekEvent(long sourceTime, HashMap<String, String> labels) {

    }

    /**
     * This allows for updating product supplied AV heartbeat labels to be relayed to BAG.
     *
     * @param eventCategory      The category of the event.
     * @param eventAction        The specific action.
     * @param sourceTime         The playback time of the sources.
     * @param labels             Any additional labels.
     */
    @Override public void avUserActionEvent(String eventCategory, String eventAction, long sourceTime, HashMap<String, String> labels) {
        if (!this.isEnabled || !isAVReportingEnabled) return;

        if (eventCategory.equals("echo_hb")) {
            if (eventAction.equals("echo_hb_3")) {

                // this.media must already be set through setMedia or liveMediaUpdate before an
                // "echo_hb_3" heartbeat arrives.
                String contentId = resolveContentId(this.media);
                String language = this.media.getLanguage();
                String contentType = this.media.getAvType().toString();
                // An UNDEFINED clip type is reported as EPISODE.
                String format = (this.media.getType() == MediaClipType.UNDEFINED) ? MediaClipType.EPISODE.toString() : this.media.getType().toString();
                String playbackMode = this.media.getName();
                String streamType = this.media.getConsumptionMode().toString();
                String versionId = resolveVersionId(this.media);
                String duration = Long.toString(this.media.getLength());
                String playerPostion = Long.toString(sourceTime);
                String page = getURL(labels);
                String destination = this.destination;
                String producer = this.media.getProducer();
                Version version = new Version(versionId, duration);
                // The version block is left out entirely when there is no valid version id, even
                // though a duration is known.
                if (versionId==null){
                    version=null;
                }

                Content content = new Content(contentId, language, contentType, format, playbackMode, streamType, version);
                Player player = new Player(playerPostion);
                ActivityEvent activityEvent = new ActivityEvent(UUID.randomUUID().toString(), getTimeString(), "play", page, destination, producer, content);
                activityEvent.setPlayer(player);

                ArrayList<BBCEvent> bbcEvents = new ArrayList<>();
                bbcEvents.add(activityEvent);

                // Not from cache, so in ALL mode this heartbeat is cached instead of posted.
                sendActivity(bbcEvents, false);
            }
        }
    }

    @Override public void addLabel(String key, String value) {
    }

    @Override public void addLabels(HashMap<String, String> events) {
    }

    @Override public void addManagedLabel(ManagedLabel label, String value) {
    }

    @Override
    public void addProperties(HashMap<String, String> metaData) {

    }

    @Override
    public void addProperty(String key, String value) {

    }

    /**
     * Add an event to the cache.
     *
     * @param event
     */
    public void cacheEvent(BBCEvent event) {
        this.eventCache.addEvent(event);
        // Outside ALL mode every cached event restarts the 10 s timer. In ALL mode no timer
        // starts, and events wait for flushCache to be called from foregrounding,
        // setCacheMode(OFFLINE) or updateDeviceId.
        if (cacheMode != EchoCacheMode.ALL) { // start timer
            startCacheTimer();
        }
    }

    @Override
    public void liveMediaUpdate(Media media, long startTime, long endTime) {
        setMedia(media);
    }

    /**
     * Clear all cached events.
     */
    @Override public void clearCache() {
        this.eventCache.clear();
    }

    @Override
    public void clearMedia() {
        this.media = null;
    }

    public AsyncHttpClient createAsyncClient() {
        return new AsyncHttpClient();
    }

    public ActivityEvent createViewEvent(HashMap<String, String> labels) {
        String contentId = labels.get("bbc_content_id");
        String contentLanguage = labels.get("language");
        String contentType = labels.get("bbc_content_type");
        String contentTitle = labels.get("page_title");

        String url = getURL(labels);
        // Arguments are positional (id, language, type, format, playbackMode, streamType,
        // version). Here bbc_content_type fills the format slot, page_title fills the playbackMode
        // slot, and type, stream type and version are null.
        Content content = new Content(contentId, contentLanguage, null, contentType, contentTitle, null, null);

        return new ActivityEvent(UUID.randomUUID().toString(), getTimeString(), "load", url, this.destination, this.producer, content);
    }

    /**
     * Disable BBC Delegate
     */
    @Override
    public void disable () {
        this.isEnabled = false;
    }

    /**
     * Enable BBC Delegate
     */
    @Override
    public void enable () {
        this.isEnabled = true;
    }

    /**
     * Flushes the cache and posts the events.
     */
    @Override public void flushCache() {

        // While disabled, cached events are left in place for a later flush.
        if (!this.isEnabled) { return; }
        // The cache is emptied before sending. Events whose post fails come back only through
        // onError and may be re-cached there.
        final ArrayList<BBCEvent> events = this.eventCache.flush();

        if (!events.isEmpty()) {
            // isFromCache = true stops ALL mode from putting the flushed events straight back into
            // the cache.
            sendActivity(events, true);
        }
    }

    /**
     * Method to get the ATI Session ID
     */
    @Override public String getATISessionID() {
        return this.atiSessionId;
    }

    /**
     * Returns the application type of this delegate.
     *
     * @return
     *              The application type.
     */
    public ApplicationType getAppType() {
        return this.appType;
    }

    @Override
    public String getAppsFlyerUID() {
        return appsFlyerUid;
    }

    /**
     * This will retrieve the cache mode for the client.
     *
     * @return
     */
    @Override
    public EchoCacheMode getCacheMode() {
        return this.cacheMode;
    }

    public String getTimeString() {
        // Local time with the device's zone offset. Locale.ROOT keeps the digits ASCII regardless
        // of the user's locale.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.ROOT).format(new Date());
    }

    public String getTimeStringAsUTC() {
        // The POSIX variant of en_US is used so that the digits and separators do not depend on
        // the device locale.
        Locale locale = new Locale("en", "US", "POSIX");

        // The 'Z' here is a literal and the zone is forced to UTC, giving the shape
        // yyyy-MM-ddTHH:mm:ssZ.
        DateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", locale);
        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return isoFormat.format(new Date());
    }

    /**
     * This allows for the correct url format to be sent to BAG.
     *
     * @param labels
     *              Any labels that could include the url.
     * @return      The url either null or from the supplied labels.
     */
    public String getURL(HashMap<String, String> labels) {
        // Returns null when labels is null, when the key is missing, or when the key maps to null.
        if (labels != null && labels.containsKey("bbc_url")) {
            return labels.get("bbc_url");
        }

        return null;
    }

    @Override public void onDataReceived(String result) {
        EchoDebug.log(EchoDebugLevel.INFO, "BAG Delegate successfully dispatched event", null);
    }

    @Override public void onError(String error) {
    }

    protected void sendActivity(ArrayList<BBCEvent> events, boolean isFromCache) {

        // This check runs before the null check, so events must be non-null in ALL mode.
        if (this.cacheMode == EchoCacheMode.ALL && !isFromCache) {
            for (BBCEvent event : events) {
                cacheEvent(event);
            }
            return;
        }

        if (events == null || events.isEmpty()) return;

        //Send event with broker app
        String appsflyerAppId = this.config.get("appsflyer.app_id");
        App app = new App(appsflyerAppId, getATISessionID());

        //Send event with appsflyer id
        Appsflyer appsflyer = new Appsflyer(appsFlyerUid);

        // Events that are neither activity nor custom events are dropped at this point.
        Pair<ArrayList<ActivityEvent>, ArrayList<CustomEvent>> splitEvents = splitEventsByType(events);
        ArrayList<ActivityEvent> activityEvents =  splitEvents.first;
        ArrayList<CustomEvent>   customEvents =  splitEvents.second;

        String type = "echo_android-20.3.0";

        postActivityEvents(activityEvents, type, app, appsflyer);
        postCustomEvents(customEvents, "echo_android-20.3.0");
    }

    @Override
    public void onError(String error, BBCMessage event) {
        // failed events are cached to be resent later
        if (error.equals("0") || error.equals("timeout") || (Integer.parseInt(error) >= 400 && Integer.parseInt(error) < 500)) {
            EchoDebug.log(EchoDebugLevel.ERROR, "BAG Delegate encountered an error when dispatching event: " + error, null);
        }
        // Examples: "503" is re-cached but not logged, "404" is logged and dropped, and "0" or
        // "timeout" are both logged and re-cached. Nothing is re-cached in NEVER mode.
        if (this.cacheMode != EchoCacheMode.NEVER && (error.equals("0") || error.equals("timeout") || Integer.parseInt(error) >= 500)) {
            if (event.getEvents() == null) {
                return;
            }

            BBCEvent[] events = event.getEvents();
            for (int i=0; i< events.length; i++) {
                // Re-caching goes through cacheEvent, so outside ALL mode it also restarts the
                // retry timer.
                cacheEvent(events[i]);
            }
        }
    }

    /**
     * This sets the ATI Session ID for the application. This can be provided externally.
     *
     * @param ATISessionID
     */
    @Override public void setATISessionID(String ATISessionID) {
        this.atiSessionId = ATISessionID;
    }

    /**
     * This allows this delegate to update its application type.
     *
     * @param appType
     */
    @Override
    public void setAppType(ApplicationType appType) {
        this.appType = appType;
    }

    @Override
    public void setAppsFlyerUID(String appsFlyerUID) {
        // A null id is ignored, leaving the previous id or the placeholder in place.
        if (appsFlyerUID != null) {
            this.appsFlyerUid = appsFlyerUID;
        }
    }

    @Override
    public void setBroker(Broker source) {

    }

    /**
     * Dictates how events should be cached.
     *
     * @param mode
     *              The mode of how events are cached.
     */
    @Override public void setCacheMode(EchoCacheMode mode) {
        this.cacheMode = mode;
        // Switching to OFFLINE flushes straight away. Switching to another mode leaves any running
        // timer alone.
        if (this.cacheMode == EchoCacheMode.OFFLINE) {
            flushCache();
        }
    }

    @Override
    public void setContentLanguage(String language) {

    }

    @Override
    public void setCounterName(String name) {

    }

    /**
     * This allows for BAG to account for the correct destination.
     *
     * @param destinationName
     *              The destination for BAG.
     */
    @Override public void setDestination(final Destination destinationName) {
        // destinationName must be non-null.
        this.destination = destinationName.getBAGName();
    }

    @Override public void setMedia(final Media media) {
        if (this.media != null) clearMedia();
        this.media = media;
    }

    @Override
    public void setMediaLength(long sourceTime) {

    }

    @Override
    public void setPlayerDelegate(PlayerDelegate delegate) {

    }

    @Override
    public void setPlayerIsPopped(boolean isPopped) {

    }

    @Override
    public void setPlayerIsSubtitled(boolean playerIsSubtitled) {

    }

    @Override
    public void setPlayerName(String name) {

    }

    @Override
    public void setPlayerVersion(String version) {

    }

    @Override
    public void setPlayerVolume(int volume) {

    }

    @Override
    public void setPlayerWindowState(WindowState playerWindowState) {

    }

    @Override
    public void setProducer(int producer) {

    }

    /**
     * Separate activity & custom events
     */
    protected Pair<ArrayList<ActivityEvent>, ArrayList<CustomEvent>> splitEventsByType(ArrayList<BBCEvent> events) {
        ArrayList<ActivityEvent> activityEvents = new ArrayList<>();
        ArrayList<CustomEvent> customEvents = new ArrayList<>();

        // Order is preserved within each returned list.
        for (BBCEvent event : events) {
            if (event instanceof ActivityEvent) {
                activityEvents.add((ActivityEvent)event);
            }
            else if (event instanceof CustomEvent) {
                customEvents.add((CustomEvent) event);
            }
        }

        return Pair.create(activityEvents, customEvents);
    }

    /**
     * Starts the timer that flushes the cache.
     */
    public void startCacheTimer() {
        // Cancelling first keeps at most one flush timer alive per delegate.
        if (this.cacheTimer != null) this.cacheTimer.cancel();

        TimerTask cacheTask = new TimerTask()
        {
            public void run()
            {
                flushCache();
            }
        };

        this.cacheTimer = new Timer();
        // The first flush runs after 10 000 ms and then repeats every 10 000 ms until the next
        // restart. flushCache runs on the Timer's own thread.
        this.cacheTimer.schedule(cacheTask, 10 * 1000, 10 * 1000);
    }

    @Override
    public void setTraceId(String traceId) {

    }

    /**
     * This allows updating the labels if they have changed.
     *
     * @param user
     */
    @Override public void updateBBCUserLabels(BBCUser user) {
        BBCUser old = this.user;

        // user must be non-null. The cache is cleared only when a previous user existed and the
        // hashed id changed; setting the first user keeps the cache. Tokens are read only when a
        // message is built, so clearing keeps old events from being sent under the new user.
        if (old != null && !Objects.equals(old.getHashedId(), user.getHashedId())) {
            clearCache();
        }

        this.user = user;
    }

    /**
     * Function to update the device id
     * @param deviceId    The new device id
     */
    @Override
    public void updateDeviceId(String deviceId) {
        // Messages built after this point carry the new device id, including those for the stored
        // events reloaded below.
        this.echoDeviceId = deviceId;

        // reload stored events and flush them
        if (this.eventCache != null) {
            ArrayList<BBCEvent> pending = this.eventCache.flush();
            this.eventCache.loadFromStorage();
            for (BBCEvent event : pending) {
                this.eventCache.addEvent(event);
            }
            this.flushCache();
        }

    }

    /**
     * Sending a custom event to the /event url on bbc.  It checks to see if the custom event json is contained in the label data.
     *
     * @param event
     *              The event name.
     * @param category
     *              The event category.
     * @param labels
     *              Any extra labels pairs.
     */
    @Override public void userActionEvent(String event, String category, HashMap<String, String> labels) {
        if(!this.isEnabled) {
            return;
        }
        // labels must be non-null.
        String payload = labels.get("custom_event_json");

        if (payload == null) {
            //If no payload is provided then don't send anything. Prevents the sending of null payloads.
            return;
        }

        // appType must be non-null. Custom events use UTC time, while activity events use local
        // time with an offset.
        CustomEvent customEvent = new CustomEvent(payload, event, category, this.clientId, this.appType.toString(), getTimeStringAsUTC(), this.destination, this.producer);
        ArrayList<BBCEvent> events = new ArrayList<>();
        events.add(customEvent);

        sendActivity(events,false);
    }

    /**
     * Called when the user's state has changed.  This clears the cache.
     */
    @Override public void userStateChange() {
        clearCache();
    }

    /**
     * Send view events to BBC.
     *
     * @param pageIdentifier
     *              The page identifier.
     * @param labels
     *              The label data.
     */
    @Override public void viewEvent(String pageIdentifier, HashMap<String, String> labels) {
        if (labels != null) {
            // A single label map is wrapped as a one-element batch. A null map sends nothing,
            // because viewEvents skips null.
            viewEvents(pageIdentifier, new HashMap[]{labels});
        }
        else {
            viewEvents(pageIdentifier, null);
        }
    }

    /**
     * Send view events to BBC in a batch.
     *
     * @param pageIdentifier
     *              The identifier for the pages.
     * @param labels
     *              Label data for the pages.
     */
    public void viewEvents(String pageIdentifier, HashMap<String, String>[] labels) {

        if (!this.isEnabled) { return; }

        if (labels != null) {
            ArrayList<BBCEvent> events = new ArrayList<>();

            for (HashMap<String, String> label: labels) {
                events.add(createViewEvent(label));
            }

            sendActivity(events,false);
        }
    }

    /****************************************************************************************************
     * Methods sent by publisher but not needed for Echo
     ***************************************************************************************************/
    @Override public void removeLabel(String name) {
    }

    @Override public void removeLabels(Set<String> labelNames) {
    }

    @Override
    public void removeProperties(Set<String> keys) {

    }

    @Override
    public void removeProperty(String key) {

    }

    @Override public boolean requiresLabelCleansing() {
        return false;
    }

    @Override
    public void liveEnrichmentFailed() {

    }

    @Override
    public void start() {

    }

    private BBCMessage getActivityEventsMessage(ActivityEvent[] things, String type, App app, Appsflyer appsflyer) {
        // user must be non-null whenever a message is built, and that includes flushes driven by
        // the timer.
        return new BBCMessage(UUID.randomUUID().toString(),echoDeviceId,type,this.echoVersion, app, appsflyer, things, this.user.getAccessToken(), this.user.getIdentityToken(), this.traceId);
    }

    private BBCMessage getCustomEventsMessage(String eventCategory, CustomEvent[] customEvents, String type) {
        return new BBCMessage(UUID.randomUUID().toString(),this.echoDeviceId,type, this.echoVersion, customEvents, this.user.getAccessToken(), this.user.getIdentityToken(), this.traceId, eventCategory, this.getTimeStringAsUTC());
    }

}
