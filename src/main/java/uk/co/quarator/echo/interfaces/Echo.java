/*
 * Defines the app-facing statistics client, covering lifecycle, page views, user actions, app
 * foreground and background, labels and properties, user, producer, cache mode, and AV playback.
 * It extends AVActions and LifecycleActions, so a player integration can be handed only the
 * playback or user-action side. The methods those interfaces declare are repeated here with the
 * same signatures, so one implementation satisfies all three.
 */
package uk.co.quarator.echo.interfaces;

import java.util.HashMap;

import uk.co.quarator.echo.BBCUser;
import uk.co.quarator.echo.Media;
import uk.co.quarator.echo.MediaPlayer;
import uk.co.quarator.echo.enumerations.EchoCacheMode;
import uk.co.quarator.echo.enumerations.Producer;

/**
 * The statistics client: page views, user actions, app lifecycle and AV playback events, each sent
 * with the labels set on the client and those given with the event.
 */
public interface Echo extends AVActions, LifecycleActions {
    void start();

    void enable();

    void disable();

    void viewEvent(String counterName, HashMap<String, String> labels);

    void userActionEvent(String actionType, String actionName, HashMap<String, String> labels);

    void appBackgrounded(HashMap<String, String> labels);

    void appForegrounded(HashMap<String, String> labels);

    void addLabel(String key, String value);

    void addLabels(HashMap<String, String> labels);

    void removeLabel(String key);

    void addProperty(String key, String value);

    void setBBCUser(BBCUser user);

    void setProducer(Producer producer);

    /**
     * The string form of setProducer sits beside the Producer form, whose getLabel gives, for
     * example, "news" for NEWS.
     */
    void setProducer(String producer);

    void setCacheMode(EchoCacheMode mode);

    void flushCache();

    String getDeviceId();

    void setMedia(Media media);

    void setMediaLength(long length);

    /**
     * MediaPlayer's no-argument constructor leaves name and version null, for setPlayerName and
     * setPlayerVersion to supply.
     */
    void setMediaPlayer(MediaPlayer mediaPlayer);

    void setPlayerDelegate(PlayerDelegate delegate);

    void setPlayerName(String name);

    void setPlayerVersion(String version);

    void setPlayerError(String error);

    void setPlayerAutoMode(boolean autoMode);

    void setPlayerPlaybackSpeed(float speed);

    void setPlayerVolume(int volume);

    void setPlayerIsSubtitled(boolean subtitled);

    void avPlayInitiatedEvent(long position, HashMap<String, String> labels);

    void avPlayEvent(long position, HashMap<String, String> labels);

    void avPauseEvent(long position, HashMap<String, String> labels);

    void avBufferEvent(long position, HashMap<String, String> labels);

    void avSeekEvent(long position, HashMap<String, String> labels);

    void avEndEvent(long position, HashMap<String, String> labels);
}
