package uk.co.quarator.echo.interfaces;

import java.util.HashMap;

import uk.co.quarator.echo.Media;

/**
 * The playback side of Echo that a media player's statistics provider reports to.
 */
public interface AVActions {
    void setPlayerName(String name);

    void setPlayerVersion(String version);

    void setMedia(Media media);

    void avPlayEvent(long position, HashMap<String, String> labels);

    void avPauseEvent(long position, HashMap<String, String> labels);

    void avSeekEvent(long position, HashMap<String, String> labels);

    void avEndEvent(long position, HashMap<String, String> labels);
}
