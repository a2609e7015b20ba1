/*
 * Holds per-playback state for audio/video hits: a random session id fixed at creation, an
 * audience code, episode and version ids, a connection counter, a bitrate and optional custom
 * parameters. Null ids or audience become "undefined" at construction; the setters store whatever
 * they are given. The constructor and most accessors are package-private, so code outside the
 * package gets sessions from the beacon's start methods.
 */
package bbc.beacon.android;

import java.util.Map;
import java.util.UUID;

public class IStatsAvSession {
    /**
     * Final and random per instance, so each session carries a distinct id.
     */
    private final String _sessionId = UUID.randomUUID().toString();
    private String _audience;
    private String _episodePid;
    private String _versionPid;
    private static final String DEFAULT_VALUE = "undefined";
    /**
     * Starts at 0; only incrementConnectionCount changes it.
     */
    private  int _connectionCount;
    /**
     * Stays 0 until setBitrateKbps is called.
     */
    private int _bitrateKbps;
    /**
     * Null until setCustomParameters is called; the map is stored by reference.
     */
    private Map<String,String> customParameters;

    IStatsAvSession(String episodePid, String versionPid, Audience audience) {
        // Audience.toString returns the short code, e.g. VIDEO becomes "v".
        _audience = audience != null ? audience.toString() : DEFAULT_VALUE;
        _episodePid = episodePid != null ? episodePid : DEFAULT_VALUE;
        _versionPid = versionPid != null ? versionPid : DEFAULT_VALUE;
        _connectionCount = 0;
    }

    String getSessionId() { return _sessionId; }
    String getAudience() { return _audience; }
    void setAudience(String audience) { _audience = audience; }
    String getEpisodePid() { return _episodePid; }
    void setEpisodePid(String episodePid) { _episodePid = episodePid; }
    String getVersionPid() { return _versionPid; }
    void setVersionPid(String versionPid) { _versionPid = versionPid; }
    int getConnectionCount() { return _connectionCount; }
    void incrementConnectionCount() { _connectionCount++; }
    int getBitrateKbps() {return _bitrateKbps; }
    void setBitrateKbps(int bitrateKbps) { _bitrateKbps = bitrateKbps; }
    public Map<String, String> getCustomParameters() {
        return customParameters;
    }
    public void setCustomParameters(Map<String, String> customParameters) {
        this.customParameters = customParameters;
    }

    /**
     * Each constant holds a one-letter code that toString returns in place of the constant name.
     */
    enum Audience {
        VIDEO ("v"),
        AUDIO ("a");

        private final String statsValue;

        Audience(String statsValue) {
            this.statsValue = statsValue;
        }

        @Override
        public String toString() {
            return statsValue;
        }
    }

}
