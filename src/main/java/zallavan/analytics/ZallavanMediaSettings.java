/*
 * Holds descriptive metadata for one media item: name, duration, player name and ID, category,
 * type and format. Getters never return null. A missing string reads as an empty string and a
 * missing type as VIDEO_ON_DEMAND, so readers need no null checks.
 */
package zallavan.analytics;

public class ZallavanMediaSettings {

    public enum MediaType {
        VIDEO_ON_DEMAND,
        VIDEO_LIVE,
        AUDIO_ON_DEMAND,
        AUDIO_LIVE,
        AD
    }

    private String category;
    /**
     * Milliseconds when filled by ZallavanMediaPlayer, from metadata and then from the prepared
     * player. 0 when unknown.
     */
    private long duration;
    private String name;
    private String playerID;
    private String playerName;
    private MediaType type;
    private String format;
    
    /**
     * Leaves every field unset. The getters then return empty strings, VIDEO_ON_DEMAND and a
     * duration of 0.
     */
    public ZallavanMediaSettings() { }

    /**
     * Null arguments are normalized here. For example, the null player ID passed by
     * ZallavanMediaPlayer is stored as an empty string, and a null type as VIDEO_ON_DEMAND.
     */
    public ZallavanMediaSettings(String name, long duration, String playerName, String playerID, String category, MediaType type, String format) {
        this.name = name != null ? name : "";
        this.duration = duration;
        this.playerName = playerName != null ? playerName : "";
        this.playerID = playerID != null ? playerID : "";
        this.category = category != null ? category : "";
        this.type = type != null ? type : MediaType.VIDEO_ON_DEMAND;
        this.format = format != null ? format : "";
    }

    public String getCategory() {
        return category != null ? category : "";
    }

    public long getDuration() {
        return duration;
    }

    public String getFormat() {
        return format != null ? format : "";
    }

    public String getName() {
        return name != null ? name : "";
    }

    public String getPlayerID() {
        return playerID != null ? playerID : "";
    }

    public String getPlayerName() {
        return playerName != null ? playerName : "";
    }

    public MediaType getType() {
        return type != null ? type : MediaType.VIDEO_ON_DEMAND;
    }

    /**
     * Setters store values as given, including null. The defaults are applied when reading, not
     * when writing.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayerID(String playerID) {
        this.playerID = playerID;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setType(MediaType type) {
        this.type = type;
    }
}
