/*
 * Groups media items and players so that their state can be saved together and everything can be
 * closed at once. Both lists only grow, duplicates included, until close() empties them and
 * unregisters the session through Zallavan.removeSession.
 */
package zallavan.analytics;

import java.util.ArrayList;
import java.util.List;

public class ZallavanMediaSession {
    private final List<ZallavanMediaItem> mediaItems = new ArrayList<>();
    private final List<IZallavanMediaPlayer> players = new ArrayList<>();

    /**
     * Instances come only from the package-private create().
     */
    private ZallavanMediaSession() {
        super();
    }

    static ZallavanMediaSession create() {
        return new ZallavanMediaSession();
    }

    public void addMediaItem(ZallavanMediaItem mediaItem) {
        mediaItems.add(mediaItem);
    }

    public void attachPlayer(IZallavanMediaPlayer player) {
        players.add(player);
    }

    /**
     * Items are saved before players. A player attached twice saves twice.
     */
    void saveAllStates() {
        for (ZallavanMediaItem mediaItem : mediaItems) {
            mediaItem.saveCurrentState();
        }
        for (IZallavanMediaPlayer player: players) {
            player.saveCurrentState();
        }
    }

    /**
     * Closes items and players, empties both lists, and removes this session from Zallavan.
     * After that, the session holds nothing.
     */
    public void close() {
        for (ZallavanMediaItem mediaItem : mediaItems) {
            mediaItem.close();
        }
        mediaItems.clear();
        for (IZallavanMediaPlayer player: players) {
            player.close();
        }
        players.clear();
        Zallavan.removeSession(this);
    }
}
