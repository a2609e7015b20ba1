/*
 * Wraps an ATI Tracker and its MediaPlayer so a delegate can send screen views, rich-media
 * playback hits, ad and custom events, and identity params. initTracker must run first: several
 * methods use tracker without a null check. Global params added earlier are kept in
 * CUSTOM_VARIABLES and traceParam and are pushed as persistent params on init. startMediaTracking
 * stores the Media and creates richMedia, which the theme builders, setMediaLength and the
 * send*Event methods depend on. As the tracker's listener, the class keeps the last play hit URL
 * so refreshPlayUrl can rewrite and resend it.
 */
package uk.co.quarator.echo.delegate.ati;

import android.util.SparseIntArray;

import com.atinternet.tracker.Audio;
import com.atinternet.tracker.CustomVar;
import com.atinternet.tracker.MediaPlayer;
import com.atinternet.tracker.ParamOption;
import com.atinternet.tracker.Privacy;
import com.atinternet.tracker.RichMedia;
import com.atinternet.tracker.Screen;
import com.atinternet.tracker.Tracker;
import com.atinternet.tracker.TrackerListener;
import com.atinternet.tracker.Video;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import uk.co.quarator.echo.Media;
import uk.co.quarator.echo.enumerations.ATIInvalidPropertyKeys;
import uk.co.quarator.echo.enumerations.CustomVariableKey;
import uk.co.quarator.echo.enumerations.EchoDebugLevel;
import uk.co.quarator.echo.enumerations.MediaAvType;
import uk.co.quarator.echo.enumerations.MediaConsumptionMode;
import uk.co.quarator.echo.network.AsyncHttpClient;
import uk.co.quarator.echo.util.EchoDebug;
import uk.co.quarator.echo.util.cleansing.LabelCleanser;

/**
 * Echo ATI Tag
 * Contains no default UI elements - and needs to be instantiated and driven by an Echo delegate class.
 */

@SuppressWarnings("unused")
public class AtiTag implements TrackerListener {
    /**
     * Param key the client id is stored under, always set as a persistent param.
     */
    private final static String IDCLIENT_KEY = "idclient";

    protected Tracker tracker;
    /**
     * Source of the rich media objects created in startMediaTracking; assigned in initTracker.
     */
    MediaPlayer mediaPlayer;
    /**
     * Global params built up by addGlobalParams and removed by unsetParams; merged into every
     * screen view and static ad event, pushed persistently by initTracker, and read by essEnabled.
     */
    protected HashMap<String, String> CUSTOM_VARIABLES = new HashMap<>();

    /**
     * Current rich media object; the send*Event methods call it through getRichMedia, so
     * startMediaTracking must have run before them.
     */
    private RichMedia richMedia;

    private Media media = null;
    /**
     * Stays empty until setClientId succeeds, which needs a tracker and a non-empty id.
     */
    private String clientId = "";    // see setClientId()
    /**
     * Empty when no user is set; buildAdProperties compares against the empty string.
     */
    private String userId = "";

    /**
     * Default screen level 2, stored by setLevel2 and applied to each screen.
     */
    private int level2;
    private LabelCleanser labelCleanser;

    private String screenName;
    private Screen screen;
    /**
     * Filled with two entries on each sendPlayEvent and passed to sendPlay.
     */
    SparseIntArray playThresholds = new SparseIntArray();
    /**
     * Holds the trace value from global params so initTracker can set it persistently even when it
     * was added before a tracker existed.
     */
    String traceParam = null;

    /**
     * Updated by sendDidEnd whenever a sent hit contains &a=play.
     */
    private String lastPlayUrl; //refresh ATI url needs the last play url to recover info

    /**
     * Created in initTracker if absent; refreshPlayUrl does nothing while it is null.
     */
    AsyncHttpClient httpClient;

    /**
     * Does nothing without a tracker or params; otherwise each value is cleaned and set with one
     * shared ParamOption whose persistence comes from isPersistentParams.
     */
    private void setParams(HashMap<String, String> params, boolean isPersistentParams) {
        if (tracker == null || params == null)
            return;

        // Created here if needed, since the cleaner is otherwise only set in initTracker.
        if (labelCleanser == null)
            labelCleanser = new LabelCleanser();
        ParamOption paramOption = new ParamOption();
        paramOption.setPersistent(isPersistentParams);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            tracker.setParam(entry.getKey(), labelCleanser.customVariableClean(entry.getValue()), paramOption);
        }
    }

    /**
     * Mutates params by removing section, trace and campaign, which is why callers pass the fresh
     * map from mergeWithCustomVariables rather than CUSTOM_VARIABLES. Uses labelCleanser directly,
     * so initTracker must have run.
     */
    private void applyScreenParams(Screen screen, HashMap<String, String> params) {
        if (params != null) {
            HashMap<String, String> tempHashMap = new HashMap<>();

            //check to see if the section parameter has been supplied
            String section = labelCleanser.customVariableClean(params.get("section"));
            // The section is cleaned before splitting; for "news::world::europe::uk" chapters 1 to
            // 3 become news, world and europe, and anything past the third part is dropped.
            if (section != null && !section.isEmpty()) {
                // split the section parameter into it's component levels
                String[] values = section.split("::");

                // and if they are populated then apply to the screen levels
                if (values.length > 0) {
                    screen.setChapter1(values[0]);
                }

                if (values.length > 1) {
                    screen.setChapter2(values[1]);
                }

                if (values.length > 2) {
                    screen.setChapter3(values[2]);
                }

                // finally remove the section parameter as its no longer needed as a parameter
                params.remove("section");
            }

            //check to see if the trace parameter has been supplied
            String trace = params.get("trace");
            // Trace goes to tempHashMap so it is sent as a one-hit param, not a custom var.
            if (trace != null && !trace.isEmpty()) {
                // add it as a parameter rather than a level
                tempHashMap.put("trace", trace);
                // Removed before the loop below so it is not processed again.
                params.remove("trace");
            }

            //check to see if a campaign parameter has been supplied
            String campaign = params.get("campaign");
            if (campaign != null && !campaign.isEmpty()) {
                // Campaign is attached to the screen and then dropped from the params.
                screen.Campaign(campaign);
                params.remove("campaign");
            }

            //then localise parameters and add them as appropriate
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null or empty values are skipped entirely.
                if ((entry.getValue() == null) || entry.getValue().isEmpty())
                    continue;

                String data = labelCleanser.customVariableClean(entry.getValue());

                try {
                    // fromString throws IllegalArgumentException for unknown keys, which routes
                    // them to tempHashMap.
                    CustomVariableKey key = CustomVariableKey.fromString(entry.getKey());

                    if (key.equals(CustomVariableKey.APP_NAME)) {
                        // For the app name the raw app_category is prefixed; category games and
                        // name quiz give "[games-quiz]" after the brackets are added.
                        String appCategory = params.get("app_category");
                        if (appCategory != null && !appCategory.isEmpty()) {
                            data = appCategory + "-" + data;
                        }
                    }
                    // Known keys become App-type custom vars at the enum id, with the cleaned
                    // value wrapped in brackets.
                    screen.CustomVars().add(key.getId(), "[" + data + "]", CustomVar.CustomVarType.App);
                } catch (IllegalArgumentException e) {
                    // wasn't defined in our enum, so add it as a standard custom
                    tempHashMap.put(entry.getKey(), labelCleanser.customVariableClean(entry.getValue()));
                }
            }

            //anything that doesn't match up is added as a standard parameter
            setParams(tempHashMap, false);
        }

        // We set the default Level2 in the screen AFTER we have parsed the params
        // Since we may have a section defined which includes the main site
        // and we don't want to override it. If there is no section defined
        // then this will set the main site
        screen.setLevel2(level2);
    }

    /**
     * Per-call params override globals with the same key; a new map is returned, so callers may
     * mutate it freely.
     */
    private HashMap<String, String> mergeWithCustomVariables(HashMap<String, String> params) {
        HashMap<String, String> result = new HashMap<>();

        result.putAll(CUSTOM_VARIABLES);
        if (params != null) {
            result.putAll(params);
        }

        return result;
    }

    /**
     * Needs media set. For on-demand media named Ep1 with partner p and playlist pl the result is
     * "name=Ep1~ptnrID=p~pList=pl".
     */
    private String buildMediaTheme1() {
        // Media Name
        String mediaTheme1 = "name=";

        // only set media name if the ess parameter isn't enabled for live media.
        if (!media.isLive() || !essEnabled()) {
            // Live media with ess_enabled "true" leaves the name empty, giving "name=~ptnrID=...".
            mediaTheme1 += media.getName();
        }

        // partner id
        mediaTheme1 += "~ptnrID=" + media.getWsPartnerId();

        // pList - diff for Live
        if (media.getConsumptionMode() == MediaConsumptionMode.LIVE) {
            // In live consumption mode the service id is used, or nothing when it is null.
            mediaTheme1 += "~pList=";
            mediaTheme1 += (media.getServiceId() != null ? media.getServiceId() : "");
        } else {
            mediaTheme1 += "~pList=" + media.getPlaylist();
        }

        EchoDebug.log(EchoDebugLevel.INFO, String.format("Setting Media Theme 1: %s", mediaTheme1), null);
        return mediaTheme1;
    }

    private String buildMediaTheme3() {
        // Tilde-separated player name and version, the fixed library name and version, and the
        // casting device referrer.
        String mediaTheme3 = "mpN=" + media.getMediaPlayerName();
        mediaTheme3 += "~mpV=" + media.getMediaPlayerVersion();
        mediaTheme3 += "~mlN=echo_android";

        mediaTheme3 += "~mlV=20.3.0";

        mediaTheme3 += "~devR=" + media.getCastingDeviceReferrer();
        EchoDebug.log(EchoDebugLevel.INFO, String.format("Setting Media Theme 3: %s", mediaTheme3), null);
        return mediaTheme3;
    }

    private String buildMediaTheme2() {
        // Retrieval type, app name and app type, tilde-separated like the other themes.
        String mediaTheme2 = "retType=" + media.getRetrievalType().toString();
        mediaTheme2 += "~appN=" + media.getAppName();
        mediaTheme2 += "~appT=" + media.getAppType();
        EchoDebug.log(EchoDebugLevel.INFO, String.format("Setting Media Theme 2: %s", mediaTheme2), null);
        return mediaTheme2;
    }

    /**
     * Returns a HashMap copy of the tracker's lifecycle metrics, or null when there is no tracker
     * or no metrics.
     */
    private HashMap<String, Object> getLifecycleMetrics() {
        if (tracker != null) {
            Map<String, Object> lifecycleMetrics = tracker.getLifecycleMetrics();
            if (lifecycleMetrics != null) {
                return new HashMap<>(lifecycleMetrics);
            }
        }
        return null;
    }

    /**
     * Sets the sites Id
     *
     * @param siteId Identifier of the level 1
     */
    void setSiteId(int siteId) {
        // Requires initTracker to have set the tracker.
        tracker.setSiteId(siteId, null);
    }

    /**
     * Sets the sites level 2
     *
     * @param level2 Identifier of the level 2
     */
    void setLevel2(int level2) {
        // Only stored; applied to screens in applyScreenParams and setScreen.
        this.level2 = level2;
    }

    /**
     * Sets the sites logs Urls
     */
    void setLogs(String log, String securedLog) {
        tracker.setLog(log, null);

        // The secured log falls back to the plain log when absent or empty.
        if (securedLog != null && !securedLog.isEmpty()) {
            tracker.setSecuredLog(securedLog, null);
        } else {
            tracker.setSecuredLog(log, null);
        }
    }

    /**
     * Sets the media duration.
     *
     * @param mediaDuration total duration set
     */
    void setMediaLength(Long mediaDuration) {
        // Length is stored on media, then its value in seconds is copied to richMedia when that is
        // a Video or Audio instance.
        media.setLength(mediaDuration);

        // ensure the rich media objects duration is set as well
        if (richMedia != null) {
            if (richMedia instanceof Video) {
                ((Video) richMedia).setDuration(media.getLengthInSeconds());

            } else if (richMedia instanceof Audio) {
                ((Audio) richMedia).setDuration(media.getLengthInSeconds());
            }
        }
    }

    /**
     * Reads this.media, so startMediaTracking sets the media before calling it.
     */
    void applyMediaThemes(RichMedia richMedia) {
        richMedia.setMediaTheme1(buildMediaTheme1());
        richMedia.setMediaTheme2(buildMediaTheme2());
        richMedia.setMediaTheme3(buildMediaTheme3());
    }

    /**
     * Sends a media stop event when playback has finished
     */
    void sendStopEvent(HashMap<String, String> extraParams) {

        // Params are set as non-persistent just before the stop hit so they go out with it.
        setParams(extraParams, false);
        getRichMedia().sendStop();
        EchoDebug.log(EchoDebugLevel.INFO, "Sending Stop Event", null);
    }

    // REPORT METHODS

    /**
     * Sends a screen view event to the ATI dashboard
     *
     * @param screenName The screen name that will be displayed in ATI
     */
    void sendScreenView(String screenName, HashMap<String, String> extraParams) {
        // Kept as the general placement for later ad properties.
        this.screenName = screenName;

        Screen screen = tracker.Screens().add(screenName);

        // Globals plus per-call params, with the latter winning on conflicts.
        HashMap<String, String> params = mergeWithCustomVariables(extraParams);
        applyScreenParams(screen, params);

        // re-apply the client id before sending the view
        setClientId(clientId);

        screen.sendView();
        EchoDebug.log(EchoDebugLevel.INFO, String.format("Sending View Event with name: %s", screen.getName()), null);
        // Kept as the current screen, as setScreen also does.
        this.screen = screen;
    }

    /**
     * Creates the rich media object for the given media and applies its themes.
     *
     * @param media         The media being played
     * @param url           The media identifier passed to the media player
     * @param totalDuration The total duration, used for on-demand media
     */
    void startMediaTracking(Media media, String url, int totalDuration) {

        // set the media in the tag as other calls need access to this data
        this.media = media;

        // Live versus on-demand and audio versus video select one of four collections; only
        // on-demand adds totalDuration.
        if (media.isLive()) {
            if (media.getAvType().equals(MediaAvType.AUDIO)) {
                richMedia = mediaPlayer.LiveAudios().add(url);
            } else {
                richMedia = mediaPlayer.LiveVideos().add(url);
            }
        } else {
            if (media.getAvType().equals(MediaAvType.AUDIO)) {
                richMedia = mediaPlayer.Audios().add(url, totalDuration);
            } else {
                richMedia = mediaPlayer.Videos().add(url, totalDuration);
            }
        }

        // Themes are built after this.media is assigned, since the builders read it.
        applyMediaThemes(richMedia);

        richMedia.setEmbedded(false);

        // The producer id becomes the media's level 2.
        int mediaLevel2 = this.media.getProducerId();
        richMedia.setMediaLevel2(mediaLevel2);
    }

    /**
     * Null input is ignored. Trace is captured before invalid keys are removed, and
     * removeInvalidKeys mutates the caller's map.
     */
    void addGlobalParams(HashMap<String, String> globalParams) {
        if (globalParams == null) {
            return;
        }

        if (globalParams.containsKey("trace")) {
            traceParam = globalParams.get("trace");
        }

        globalParams = removeInvalidKeys(globalParams);

        // Without a tracker the values are only stored, and initTracker pushes them later.
        if (tracker != null) {
            setParams(globalParams, true);
            setProperties(globalParams);
        }

        CUSTOM_VARIABLES.putAll(globalParams);
    }

    void sendBufferEvent(Boolean isBuffering, HashMap<String, String> extraParams) {
        setParams(extraParams, false);
        // Sends an info hit carrying the buffering flag.
        getRichMedia().sendInfo(isBuffering);
        EchoDebug.log(EchoDebugLevel.INFO, "Sending Buffer Event", null);
    }

    /**
     * Deletes hits stored offline, if a tracker exists.
     */
    public void clearCache() {
        if (tracker != null)
            tracker.Offline().delete();
    }

    /**
     * After this, startMediaTracking must run again before the theme builders or setMediaLength
     * are used.
     */
    void clearMedia() {
        this.media = null;
        EchoDebug.log(EchoDebugLevel.INFO, "Media Cleared", null);
    }

    @Override
    public void saveDidEnd(String s) {

    }

    @Override
    public void buildDidEnd(HitStatus hitStatus, String s) {

    }

    @Override
    public void sendDidEnd(HitStatus status, String hitString) {
        // Keeps the most recent sent hit containing &a=play, whatever its status, for
        // refreshPlayUrl.
        if (hitString.contains("&a=play")) {
            lastPlayUrl = hitString;
        }
    }

    @Override
    public void errorDidOccur(String s) {
        // Tracker errors are routed to the debug error reporter.
        EchoDebug.reportError("[TRACKER ERROR] " + s);
    }

    @Override
    public void warningDidOccur(String s) {
        EchoDebug.log(EchoDebugLevel.WARN, "[TRACKER WARNING] " + s, null);
    }

    @Override
    public void didCallPartner(String s) {

    }

    @Override
    public void trackerNeedsFirstLaunchApproval(String s) {

    }

    /**
     * True only when ess_enabled is exactly "true".
     */
    protected boolean essEnabled() {
        String essEnabledVal = CUSTOM_VARIABLES.get("ess_enabled");
        return (essEnabledVal != null && !essEnabledVal.isEmpty() && essEnabledVal.equals("true"));
    }

    /**
     * Forces required mode so stored hits are dispatched, then restores the given mode; with a
     * null mode the tracker stays in required mode.
     */
    public void flushCache(Tracker.OfflineMode mode) {
        if (tracker != null) {
            setCacheMode(Tracker.OfflineMode.required);
            tracker.Offline().dispatch();
            if (mode != null)
                setCacheMode(mode);
        }
    }

    /**
     * Uses defaultValue when the key is missing or empty, then cleans the chosen value;
     * eventLabelsMap must be non-null.
     */
    protected String getCleansedLabelValueForKey(String key, String defaultValue, HashMap<String, String> eventLabelsMap) {
        boolean isKeyExists = eventLabelsMap.get(key) != null && eventLabelsMap.get(key).length() > 0;
        return labelCleanser.customVariableClean(isKeyExists ? eventLabelsMap.get(key) : defaultValue);
    }

    /**
     * Null when there is no tracker, no metrics or no sessionId entry.
     */
    public String getSessionId() {
        String sessionId = null;

        HashMap<String, Object> globalData = getLifecycleMetrics();
        if (globalData != null) {
            if (globalData.get("sessionId") != null) {
                sessionId = globalData.get("sessionId").toString();
            }
        }

        return sessionId;
    }

    void trackAdEvent(HashMap<String, String> extraParams) {
        // Any of these five keys marks a rich ad event, sent with properties from
        // buildAdProperties.
        boolean isRichDataAbsent = extraParams.get("is_background") == null
                && extraParams.get("personalisation") == null
                && extraParams.get("metadata") == null
                && extraParams.get("source") == null
                && extraParams.get("result") == null;

        if (!isRichDataAbsent) {
            String breachType = "publisher.click";
            // is_background equal to "true" makes the event a display; otherwise it is a click.
            boolean isImpression = extraParams.get("is_background") != null && extraParams.get("is_background").equals("true");
            if (isImpression) {
                breachType = "publisher.display";
            }
            HashMap<String, Object> atiAdData = buildAdProperties(extraParams);
            dispatchEvent(breachType, atiAdData);
        } else {
            HashMap<String, String> staticParams = new HashMap<>();
            // Static events merge globals with extraParams, the latter winning, and are named
            // category.action, such as video.play.
            staticParams.putAll(CUSTOM_VARIABLES);
            staticParams.putAll(extraParams);

            HashMap<String, String> cleanedProperties = labelCleanser.cleanCustomProperties(staticParams);

            String eventName = extraParams.get("event_category") + "." + extraParams.get("event_action");
            HashMap<String, Object> atiRemainingData = new HashMap<>();
            atiRemainingData.putAll(cleanedProperties);
            dispatchEvent(eventName, atiRemainingData);
        }
    }

    RichMedia getRichMedia() {
        return richMedia;
    }

    /**
     * Action click with category promo gives creation "click~promo"; a missing action becomes
     * "unknown". Placement comes from the last screen name set.
     */
    HashMap<String, Object> buildAdProperties(HashMap<String, String> eventLabelsMap) {
        HashMap<String, Object> advertProperties = new HashMap<>();
        String eventCategory = eventLabelsMap.get("event_category");
        String eventAction = eventLabelsMap.get("event_action");
        if (eventAction == null || eventAction.isEmpty()) {
            eventAction = "unknown";
        }
        String creation = eventAction;
        if (eventCategory != null && !eventCategory.isEmpty()) {
            creation = eventAction + "~" + eventCategory;
        }

        advertProperties.put("onsitead_creation", labelCleanser.customVariableClean(creation));
        advertProperties.put("onsitead_campaign", getCleansedLabelValueForKey("container", "Application", eventLabelsMap));
        advertProperties.put("onsitead_variant", getCleansedLabelValueForKey("personalisation", "", eventLabelsMap));
        advertProperties.put("onsitead_format", getCleansedLabelValueForKey("metadata", "", eventLabelsMap));
        advertProperties.put("onsitead_general_placement", labelCleanser.customVariableClean(screenName));
        advertProperties.put("onsitead_advertiser", getCleansedLabelValueForKey("source", "", eventLabelsMap));
        advertProperties.put("onsitead_url", getCleansedLabelValueForKey("result", "unknown", eventLabelsMap));
        // Detailed placement is the current user id, or empty when none is set.
        boolean isUserIdPresent = !userId.equals("");
        advertProperties.put("onsitead_detailed_placement", labelCleanser.customVariableClean(isUserIdPresent ? userId : ""));
        return advertProperties;
    }

    /**
     * Order matters: the tracker and cleaner are set before setParams is used, and global params
     * are pushed last as persistent.
     */
    void initTracker(Tracker tracker, MediaPlayer mediaPlayer) {
        this.tracker = tracker;
        labelCleanser = new LabelCleanser();

        // Applies a trace captured by addGlobalParams before the tracker existed.
        if (traceParam != null) {
            HashMap<String, String> list = new HashMap<>();
            list.put("trace", traceParam);
            setParams(list, true);
        }

        //Setup external objects
        this.mediaPlayer = mediaPlayer;

        // Registers this class so sendDidEnd can capture play hits.
        this.tracker.setListener(this);
        this.tracker.setHashUserIdEnabled(false, null, true);
        // Only re-applies a previously stored id, since setClientId stores nothing while tracker
        // is null.
        setClientId(clientId);
        if (httpClient == null) {
            httpClient = new AsyncHttpClient();
        }

        setParams(CUSTOM_VARIABLES, true);
    }

    void sendSeekEvent(HashMap<String, String> extraParams) {
        setParams(extraParams, false);
        getRichMedia().sendMove();
        EchoDebug.log(EchoDebugLevel.INFO, "Sending Seek Event", null);
    }

    void sendPauseEvent(HashMap<String, String> extraParams) {
        setParams(extraParams, false);
        getRichMedia().sendPause();
        EchoDebug.log(EchoDebugLevel.INFO, "Sending Pause Event", null);
    }

    void sendPlayEvent(HashMap<String, String> extraParams) {
        // thresholds passed to the rich media play call
        playThresholds.append(0, 10);
        playThresholds.append(1, 60);

        setParams(extraParams, false);
        getRichMedia().sendPlay(playThresholds);
        EchoDebug.log(EchoDebugLevel.INFO, "Sending Play Event", null);
    }

    /**
     * Nothing is sent without a client or a recorded play hit.
     */
    void refreshPlayUrl() {
        if (httpClient == null)
            return;

        if (lastPlayUrl != null && !lastPlayUrl.isEmpty()) {
            String refreshUrl = lastPlayUrl;

            long tstamp = System.currentTimeMillis() / 1000;
            // A hit like "...a=play&prich=x&ts=12.5&m1=30" becomes
            // "...a=refresh&ts=<now>&m1=<duration>", dropping each prich or s2rich pair with its
            // trailing ampersand.
            refreshUrl = refreshUrl.replaceAll("a=play", "a=refresh");
            refreshUrl = refreshUrl.replaceAll("(prich|s2rich)=([a-zA-Z0-9%]*)&", "");
            refreshUrl = refreshUrl.replaceAll("ts=[0-9.]*", "ts=" + tstamp);

            if (richMedia != null) {
                // The media duration is replaced only when a rich media object exists.
                refreshUrl = refreshUrl.replaceAll("m1=[0-9.]*", "m1=" + richMedia.getDuration());
            }

            httpClient.get(refreshUrl);
        }
    }

    /**
     * Removes every key listed in ATIInvalidPropertyKeys from the same map it returns, logging
     * each removal.
     */
    HashMap<String, String> removeInvalidKeys(HashMap<String, String> params) {
        for (ATIInvalidPropertyKeys k : ATIInvalidPropertyKeys.values()) {
            if (params.remove(k.getInvalidKey()) != null) {
                EchoDebug.log(EchoDebugLevel.WARN, k.getMessage(), null);
            }
        }
        return params;
    }

    /**
     * Only acts with a tracker; resetting userId also blanks the ad detailed placement.
     */
    void clearUserId() {
        if (tracker != null) {
            tracker.IdentifiedVisitor().unset();
            tracker.delProp("user_id");
            userId = "";
            EchoDebug.log(EchoDebugLevel.INFO, "Removed User Id", null);
        }
    }

    public void setCacheMode(Tracker.OfflineMode mode) {
        if (tracker != null) {
            tracker.setOfflineMode(mode, null);
            // The client id is re-applied after each mode change.
            if (clientId != null && !clientId.isEmpty())
                setClientId(clientId);
        }
    }

    public void setScreen(String screenName) {
        // Like sendScreenView but sends nothing and applies no params; requires a tracker.
        Screen screen = tracker.Screens().add(screenName);

        screen.setLevel2(level2);
        this.screen = screen;
        this.screenName = screenName;
        EchoDebug.log(EchoDebugLevel.INFO, String.format("Setting screen with name: %s", screen.getName()), null);
    }

    public void startReporting() {
        Privacy.setVisitorOptIn();
    }

    public void stopReporting() {
        // Hits are disabled while opted out before opting the visitor out.
        tracker.setSendHitWhenOptOutEnabled(false, null, true);
        Privacy.setVisitorOptOut();
    }

    void unsetParams(Set<String> keySet) {
        for (String key : keySet) {
            if (tracker != null) {
                tracker.unsetParam(key);
                // Removing this key also deletes the content_type property set by setProperties.
                if (key.equals("bbc_content_type")) {
                    tracker.delProp("content_type");
                }
            }
            // Removed from the globals even without a tracker, so initTracker will not push it.
            CUSTOM_VARIABLES.remove(key);
        }
    }

    void sendResumeEvent(HashMap<String, String> extraParams) {
        setParams(extraParams, false);
        getRichMedia().sendResume();
        EchoDebug.log(EchoDebugLevel.INFO, "Sending Resume Event", null);
    }

    /**
     * Adds the event and dispatches at once; does nothing without a tracker.
     */
    void dispatchEvent(String eventName, HashMap<String, Object> atiData) {
        if (tracker != null) {
            tracker.Events().add(eventName, atiData);
            tracker.dispatch();
            EchoDebug.log(EchoDebugLevel.INFO, "Sending custom event", null);
        }
    }

    void setDomain(String domain) {
        tracker.setDomain(domain, null);
    }

    void setProperties(HashMap<String, String> params) {
        // Maps param keys to property names; only keys present in params are set, with raw,
        // uncleaned values.
        HashMap<String, String> list = new HashMap<>();
        list.put("app_type", "app_type");
        list.put("app_name", "app_name");
        list.put("bbc_content_type", "content_type");
        list.put("ml_version", "library_version");

        for (Map.Entry<String, String> entry : list.entrySet()) {
            if (params.containsKey(entry.getKey())) {
                tracker.setProp(entry.getValue(), params.get(entry.getKey()), true);
            }
        }
    }

    /**
     * Without a tracker the id is neither applied nor stored.
     */
    void setUserId(String id) {
        if (tracker != null) {
            tracker.IdentifiedVisitor().set(id);
            tracker.setProp("user_id", id, true);
            userId = id;
            EchoDebug.log(EchoDebugLevel.INFO, "Set User Id: " + id, null);
        }
    }

    /**
     * Ignored without a tracker or with a null or empty id, in which case clientId keeps its
     * previous value.
     */
    void setClientId(String id) {
        if (tracker == null || id == null || id.isEmpty())
            return;

        ParamOption options = new ParamOption();
        options.setPersistent(true);
        clientId = id;
        tracker.setParam(IDCLIENT_KEY, id, options);
        EchoDebug.log(EchoDebugLevel.INFO, "idClient set using device Id: " + id, null);
    }
}
