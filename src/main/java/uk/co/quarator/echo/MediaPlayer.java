package uk.co.quarator.echo;

/**
 * The player that plays the media, as named in AV events.
 */
public final class MediaPlayer {
    private final String name;
    private final String version;

    /**
     * A player whose name and version are given to the client separately (setPlayerName,
     * setPlayerVersion).
     */
    public MediaPlayer() {
        this(null, null);
    }

    public MediaPlayer(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
