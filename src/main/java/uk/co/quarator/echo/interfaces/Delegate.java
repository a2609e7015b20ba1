/*
 * Sets out what one analytics back end must accept. The groups are lifecycle (start, enable,
 * disable), labels and properties in single, map and set forms, managed labels, session and device
 * ids, cache control, media and player state, and events for views, user actions, app foreground
 * and background, and AV playback. Player position reaches a back end in three ways: as an event's
 * argument, through a Broker it is given, or through a PlayerDelegate it can query.
 */
package uk.co.quarator.echo.interfaces;

import java.util.HashMap;
import java.util.Set;

import uk.co.quarator.echo.BBCUser;
import uk.co.quarator.echo.Media;
import uk.co.quarator.echo.enumerations.ApplicationType;
import uk.co.quarator.echo.enumerations.Destination;
import uk.co.quarator.echo.enumerations.EchoCacheMode;
import uk.co.quarator.echo.enumerations.ManagedLabel;
import uk.co.quarator.echo.enumerations.WindowState;

/**
 * One analytics back end that Echo hands its events, labels, media and player state to.
 */
public interface Delegate {

    void disable();

    void enable();

    /**
     * Under EchoCacheMode.ALL, events are kept until this flush.
     */
    void flushCache();

    String getATISessionID();

    String getAppsFlyerUID();

    /**
     * The ATI session id pairs with getATISessionID and matches the ati_session_id carried by App
     * in activity messages.
     */
    void setATISessionID(String atiSessionID);

    void setDestination(Destination destination);

    void updateBBCUserLabels(BBCUser user);

    void addLabel(String key, String value);

    void removeLabel(String key);

    void removeLabels(Set<String> keys);

    void addLabels(HashMap<String, String> value);

    void addProperty(String key, String value);

    void addProperties(HashMap<String, String> value);

    void removeProperty(String key);

    void removeProperties(Set<String> keys);

    void addManagedLabel(ManagedLabel key, String value);

    void userActionEvent(String event, String action, HashMap<String, String> labels);

    void avUserActionEvent(String event, String action, long position, HashMap<String, String> labels);

    void clearMedia();

    void clearCache();

    void liveMediaUpdate(Media media, long startTime, long endTime);

    void liveEnrichmentFailed();

    void userStateChange();

    /**
     * Lets callers ask whether label values must be cleansed before they are passed to this back
     * end.
     */
    boolean requiresLabelCleansing();

    void start();

    void setTraceId(String trace);

    void updateDeviceId(String deviceId);

    void setMediaLength(long mediaLength);

    /**
     * Takes a numeric producer id, whereas Echo.setProducer takes a Producer or a string.
     */
    void setProducer(int producerId);

    void setCounterName(String counterName);

    void setCacheMode(EchoCacheMode cacheMode);

    EchoCacheMode getCacheMode();

    void setMedia(Media media);

    void setPlayerName(String name);

    void setPlayerVersion(String version);

    void setBroker(Broker broker);

    void setPlayerIsPopped(boolean isPopped);

    void setPlayerIsSubtitled(boolean isSubtitled);

    void setContentLanguage(String lang);

    void setPlayerVolume(int percent);

    /**
     * The AppsFlyer uid pairs with getAppsFlyerUID and matches the uid carried by Appsflyer in
     * activity messages.
     */
    void setAppsFlyerUID(String appsFlyerUID);

    void setPlayerWindowState(WindowState state);

    void setAppType(ApplicationType appType);

    void setPlayerDelegate(PlayerDelegate playerDelegate);

    void appForegrounded(HashMap<String, String> labels);

    void appBackgrounded(HashMap<String, String> labels);

    void avEndEvent(long playerPosition, HashMap<String, String> labels);

    void avRewindEvent(long playerPosition, int sourceSpeed, HashMap<String, String> labels);

    void avFastForwardEvent(long playerPosition, int sourceSpeed, HashMap<String, String> labels);

    void avPauseEvent(long playerPosition, HashMap<String, String> labels);

    /**
     * Takes the seek target, while the other AV events take the player's current position.
     */
    void avSeekEvent(long seekTarget, HashMap<String, String> labels);

    void avPlayEvent(long playerPosition, HashMap<String, String> labels);

    void avBufferEvent(long playerPosition, HashMap<String, String> labels);

    void viewEvent(String identifier, HashMap<String, String> labels);
}
