/*
 * Builds analytics events as flat string maps and writes them to the Echo debug log. Every public
 * event method ends in send, which layers client labels, properties, the event's own labels and
 * fixed fields into one map. send then adds the map to the cache and flushes the cache right away
 * unless the mode is ALL. AV events first pass through avEvent, which adds player settings,
 * positions and media details. The constructor calls start() unless auto-start is "false".
 */
package uk.co.quarator.echo;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import uk.co.quarator.echo.enumerations.ApplicationType;
import uk.co.quarator.echo.enumerations.EchoCacheMode;
import uk.co.quarator.echo.enumerations.EchoDebugLevel;
import uk.co.quarator.echo.enumerations.Producer;
import uk.co.quarator.echo.interfaces.Echo;
import uk.co.quarator.echo.interfaces.PlayerDelegate;
import uk.co.quarator.echo.util.EchoDebug;

/**
 * The Echo client. It merges the client's labels, the user, the producer and the media into each
 * event and hands the event on; no statistics service is reached from here, so handing on means
 * writing the event to the Echo debug log (kept back while the cache mode is ALL, until
 * flushCache). Nothing is sent before start(), or while the client is disabled.
 */
public class EchoClient implements Echo {
    private static final String PREFS = "echo_client";
    private static final String KEY_DEVICE_ID = "device_id";

    private final String appName;
    private final ApplicationType appType;
    private final String startCounterName;
    /**
     * Only auto-start is read from here. A null config becomes an empty map, which counts as
     * auto-start.
     */
    private final HashMap<String, String> config;
    private final Context context;
    /**
     * Merged into each event first, so a later layer with the same key wins over a client label.
     */
    private final HashMap<String, String> labels = new HashMap<>();
    /**
     * Merged after labels, so a property overrides a label that has the same key.
     */
    private final HashMap<String, String> properties = new HashMap<>();
    /**
     * Holds events only while the mode is ALL, since any other mode flushes on each send and on
     * setCacheMode.
     */
    private final List<Map<String, String>> cache = new ArrayList<>();

    private BBCUser user;
    private String producer;
    /**
     * Starts as OFFLINE and is changed only by setCacheMode. The config's cache_mode entry is not
     * read here.
     */
    private EchoCacheMode cacheMode = EchoCacheMode.OFFLINE;
    private boolean enabled = true;
    /**
     * Set once and never cleared, so start() sends its view event at most once per client.
     */
    private boolean started;
    private Media media;
    private MediaPlayer mediaPlayer;
    private PlayerDelegate playerDelegate;
    /**
     * Player settings kept until overwritten. They are added to every AV event but not to other
     * events.
     */
    private final HashMap<String, String> playerLabels = new HashMap<>();

    /**
     * The configuration that the client and its delegates assume for keys left unset: started at
     * once, BAG delegate on without AV reporting, events cached only while offline. A new map on
     * each call, for the app to add its own settings to.
     */
    public static HashMap<String, String> getDefaultConfig() {
        HashMap<String, String> config = new HashMap<>();
        config.put("auto-start", "true");
        config.put("bag.enabled", "true");
        config.put("bag.avReportingEnabled", "false");
        // Stored in lower case, so OFFLINE is written as "offline".
        config.put("cache_mode", EchoCacheMode.OFFLINE.name().toLowerCase(java.util.Locale.ROOT));
        return config;
    }

    public EchoClient(String appName, ApplicationType appType, String startCounterName, Context context, HashMap<String, String> config) {
        this(appName, appType, startCounterName, context, config, null, null);
    }

    public EchoClient(String appName, ApplicationType appType, String startCounterName, Context context,
                      HashMap<String, String> config, BBCUser user, Application application) {
        this.appName = appName;
        this.appType = appType;
        this.startCounterName = startCounterName;
        // Keeps the application context when there is one, so the client does not hold on to an
        // activity. getDeviceId reads preferences through this context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A null config becomes an empty map and a null user becomes the anonymous user, so later
        // reads need no null checks.
        this.config = config != null ? config : new HashMap<String, String>();
        this.user = user != null ? user : new BBCUser();
        // Only the exact string "false" turns auto-start off; a missing key, "FALSE" or any other
        // value starts at once. Because this runs inside the constructor, the start event carries
        // no labels or producer set afterwards.
        if (!"false".equals(this.config.get("auto-start"))) {
            start();
        }
    }

    @Override
    public void start() {
        if (!started) {
            started = true;
            // Comes after started is set, because send drops events while started is false. A
            // disabled client still becomes started, but its start event is dropped.
            viewEvent(startCounterName, null);
        }
    }

    @Override
    public void enable() {
        enabled = true;
    }

    @Override
    public void disable() {
        enabled = false;
        // Events held back for a later flush are thrown away, not logged, and enable() does not
        // bring them back.
        cache.clear();
    }

    @Override
    public void viewEvent(String counterName, HashMap<String, String> eventLabels) {
        send("view", counterName, eventLabels);
    }

    @Override
    public void userActionEvent(String actionType, String actionName, HashMap<String, String> eventLabels) {
        // Copied so the added keys never change the caller's map.
        HashMap<String, String> all = copy(eventLabels);
        all.put("action_type", actionType);
        all.put("action_name", actionName);
        // For example, actionType "click" and actionName "play" send the name "click.play".
        send("user_action", actionType + "." + actionName, all);
    }

    @Override
    public void appBackgrounded(HashMap<String, String> eventLabels) {
        send("app_backgrounded", null, eventLabels);
    }

    @Override
    public void appForegrounded(HashMap<String, String> eventLabels) {
        send("app_foregrounded", null, eventLabels);
    }

    @Override
    public void addLabel(String key, String value) {
        labels.put(key, value);
    }

    @Override
    public void addLabels(HashMap<String, String> newLabels) {
        if (newLabels != null) {
            // A null map is ignored, and keys already present are overwritten.
            labels.putAll(newLabels);
        }
    }

    @Override
    public void removeLabel(String key) {
        labels.remove(key);
    }

    @Override
    public void addProperty(String key, String value) {
        properties.put(key, value);
    }

    @Override
    public void setBBCUser(BBCUser user) {
        // A null user resets to the anonymous user, so send can always read user.
        this.user = user != null ? user : new BBCUser();
    }

    @Override
    public void setProducer(Producer producer) {
        // Keeps only the producer's label string. A null producer clears it, and then events carry
        // no bbc_producer key.
        this.producer = producer != null ? producer.getLabel() : null;
    }

    @Override
    public void setProducer(String producer) {
        this.producer = producer;
    }

    @Override
    public void setCacheMode(EchoCacheMode mode) {
        cacheMode = mode;
        // Switching to any mode other than ALL logs every held event at once. Switching to ALL
        // only holds back events sent later.
        if (mode != EchoCacheMode.ALL) {
            flushCache();
        }
    }

    @Override
    public void flushCache() {
        // Logs events in the order they were sent, then empties the cache.
        for (Map<String, String> event : cache) {
            EchoDebug.log(EchoDebugLevel.INFO, "Echo event " + event, null);
        }
        cache.clear();
    }

    @Override
    public String getDeviceId() {
        // Uses private preferences of the app. The id is made on the first call and read back on
        // every later call, including after the app restarts.
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    @Override
    public void setMedia(Media media) {
        this.media = media;
    }

    @Override
    public void setMediaLength(long length) {
        // The length is ignored while no media is set. It is stored on the current Media, so a
        // later setMedia replaces it.
        if (media != null) {
            media.setLength(length);
        }
    }

    @Override
    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public void setPlayerDelegate(PlayerDelegate delegate) {
        this.playerDelegate = delegate;
    }

    @Override
    public void setPlayerName(String name) {
        playerLabels.put("player_name", name);
    }

    @Override
    public void setPlayerVersion(String version) {
        playerLabels.put("player_version", version);
    }

    @Override
    public void setPlayerError(String error) {
        playerLabels.put("player_error", error);
    }

    @Override
    public void setPlayerAutoMode(boolean autoMode) {
        // Written as "true" or "false"; likewise a speed of 1.5f is written as "1.5".
        playerLabels.put("player_auto_mode", String.valueOf(autoMode));
    }

    @Override
    public void setPlayerPlaybackSpeed(float speed) {
        playerLabels.put("player_playback_speed", String.valueOf(speed));
    }

    @Override
    public void setPlayerVolume(int volume) {
        playerLabels.put("player_volume", String.valueOf(volume));
    }

    @Override
    public void setPlayerIsSubtitled(boolean subtitled) {
        playerLabels.put("player_subtitled", String.valueOf(subtitled));
    }

    @Override
    public void avPlayInitiatedEvent(long position, HashMap<String, String> eventLabels) {
        avEvent("play_initiated", position, eventLabels);
    }

    @Override
    public void avPlayEvent(long position, HashMap<String, String> eventLabels) {
        avEvent("play", position, eventLabels);
    }

    @Override
    public void avPauseEvent(long position, HashMap<String, String> eventLabels) {
        avEvent("pause", position, eventLabels);
    }

    @Override
    public void avBufferEvent(long position, HashMap<String, String> eventLabels) {
        avEvent("buffer", position, eventLabels);
    }

    @Override
    public void avSeekEvent(long position, HashMap<String, String> eventLabels) {
        avEvent("seek", position, eventLabels);
    }

    @Override
    public void avEndEvent(long position, HashMap<String, String> eventLabels) {
        avEvent("end", position, eventLabels);
    }

    /**
     * Builds the AV labels in layers, each overriding the one before: the caller's labels, then
     * player settings, then position, then player and media details. send then places client
     * labels and properties beneath these layers and the fixed fields above them.
     */
    private void avEvent(String type, long position, HashMap<String, String> eventLabels) {
        HashMap<String, String> all = copy(eventLabels);
        all.putAll(playerLabels);
        // position is the value the caller passed. player_position, added only when a delegate is
        // set, is what the delegate reports at this moment.
        all.put("position", String.valueOf(position));
        if (playerDelegate != null) {
            all.put("player_position", String.valueOf(playerDelegate.getPosition()));
        }
        if (mediaPlayer != null) {
            // A non-null name or version from the player overrides the values from setPlayerName
            // and setPlayerVersion, while a null keeps the earlier value.
            putIfSet(all, "player_name", mediaPlayer.getName());
            putIfSet(all, "player_version", mediaPlayer.getVersion());
        }
        if (media != null) {
            all.put("media_type", String.valueOf(media.getAvType()));
            all.put("media_mode", String.valueOf(media.getConsumptionMode()));
            putIfSet(all, "media_service_id", media.getServiceId());
            putIfSet(all, "media_clip_id", media.getClipId());
            putIfSet(all, "media_version_id", media.getVersionId());
            putIfSet(all, "media_name", media.getName());
            all.put("media_length", String.valueOf(media.getLength()));
        }
        // For example, avPauseEvent sends event_type "av_pause" with no name.
        send("av_" + type, null, all);
    }

    private void send(String type, String name, HashMap<String, String> eventLabels) {
        // While the client is disabled or not yet started, events are dropped, not cached, and
        // nothing replays them later.
        if (!enabled || !started) {
            return;
        }
        // A new map for each event, so later changes to labels do not alter events already cached.
        HashMap<String, String> event = new HashMap<>(labels);
        event.putAll(properties);
        if (eventLabels != null) {
            event.putAll(eventLabels);
        }
        // The fixed fields go in last, so they overwrite caller labels with the same keys. A
        // caller's name or bbc_producer survives only when this event has no value of its own for
        // that key.
        event.put("event_type", type);
        putIfSet(event, "name", name);
        event.put("app_name", appName);
        // Written as the enum's string form, or "null" when no type was given.
        event.put("app_type", String.valueOf(appType));
        putIfSet(event, "bbc_producer", producer);
        event.put("bbc_signed_in", String.valueOf(user.isSignedIn()));
        // bbc_hid is added only for a signed-in user with a non-empty id. A caller's bbc_hid label
        // survives otherwise.
        if (user.isSignedIn() && user.hasHashedId()) {
            event.put("bbc_hid", user.getHashedId());
        }
        cache.add(event);
        // With mode ALL the event waits in the cache. Any other mode logs it at once, together
        // with anything still held.
        if (cacheMode != EchoCacheMode.ALL) {
            flushCache();
        }
    }

    /**
     * A null map gives a new empty map, and in either case the caller's map is left unchanged.
     */
    private static HashMap<String, String> copy(HashMap<String, String> labels) {
        return labels != null ? new HashMap<>(labels) : new HashMap<String, String>();
    }

    /**
     * A null value leaves any existing entry in place instead of removing it.
     */
    private static void putIfSet(Map<String, String> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}
