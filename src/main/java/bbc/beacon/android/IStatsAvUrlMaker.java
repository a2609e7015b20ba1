/*
 * Builds iStats audio/video beacon URLs on a fixed http host, with one public method per player
 * event. Each event method puts its event-specific fields in a map and passes it to
 * makeExtendedFieldsFromSession. That method layers the map over per-session identity fields and
 * the session's own custom parameters, bumps the event counter and joins everything into key=value
 * pairs. makeUrl then wraps the joined string in a ~RS~-delimited file string. The eventId counter
 * belongs to the instance, so every session passed to one maker draws from the same sequence, and
 * makeOpenConnectionUrl also changes the session by incrementing its connection count.
 */
package bbc.beacon.android;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class IStatsAvUrlMaker {
    
    /**
     * These three parts go separately to the URL constructor in makeUrl; because the file part
     * ends with ?, everything makeUrl appends after it lands in the query.
     */
    private static final String ISTATS_AV_PROTOCOL = "http";
    private static final String ISTATS_AV_HOST = "stats.quarator.co.uk";
    private static final String ISTATS_AV_FILE = "/o.gif?";
    /**
     * Event type tokens are inserted as they are, without URL encoding, after the ~RS~t~RS~ marker
     * in makeUrl.
     */
    private static final String ISTATS_OPEN_CONNECTION = "R_EMP_C_Open/i/m";
    private static final String ISTATS_PLAYING_EVENT = "R_EMP_A_Playing/i/m";
    private static final String ISTATS_CLOSE_EVENT = "R_EMP_P_Close/i/m";
    private static final String ISTATS_PAUSE_EVENT = "R_EMP_A_Pause/i/m";
    private static final String ISTATS_RESUME_EVENT = "R_EMP_A_Resume/i/m";
    private static final String ISTATS_SCRUB_EVENT = "R_EMP_A_Scrub/i/m";
    private static final String ISTATS_END_EVENT = "emSt_End/i/m";
    private static final String ISTATS_FAIL_EVENT = "R_EMP_P_Fail/i/m";
    private static final String ISTATS_PLAY_EVENT = "emSt_Play/i/m";

    /**
     * Keys for the extended fields are written without encoding, while their values go through
     * urlEncode.
     */
    private static final String DEVICE_TYPE_PARAM = "xpt";
    private static final String ERROR_PARAM = "xe";
    private static final String SUBTITLES_PARAM = "xs1";
    private static final String CONNECTION_COUNT_PARAM = "xcc";
    private static final String PLAYLIST_TIME_PARAM = "xtp";
    private static final String ASSET_TIME_PARAM = "xta";
    private static final String CURRENT_LOCATION_PARAM = "xtc";
    private static final String FROM_TIME_PARAM = "xtf";
    /**
     * Same key string as CURRENT_LOCATION_PARAM, so in a scrub URL toTime is sent under xtc.
     */
    private static final String TO_TIME_PARAM = "xtc";
    private static final String ASSET_DURATION_PARAM = "xtd";
    private static final String BITRATE_KBPS_PARAM = "xb";
    private static final String X0M_PARAM = "x0m";
    /**
     * Sent unchanged with every event as a base field.
     */
    private static final String X0M_VALUE = "0.23";
    private static final String UNIQUE_ID_PARAM = "xui";
    private static final String VERSION_PID_PARAM = "xvp";
    private static final String EVENT_ID_PARAM="x0e";
    private static final String SESSION_ID_PARAM="x0s";

    /**
     * Error text longer than this is cut to its first 256 characters before it is encoded.
     */
    private static final int MAX_ERROR_MSG_LENGTH = 256;

    private final String uniqueIdentifier;
    private final String deviceType;
    /**
     * Shared by all sessions using this instance and not reset per session. It starts at 0 and is
     * incremented before use, so the first URL carries x0e=1 and the second x0e=2. As an int, it
     * wraps to a negative value after Integer.MAX_VALUE calls.
     */
    private int eventId;

    /**
     * Package-private. Both values are sent with every event, so a null for either throws
     * IllegalArgumentException at construction rather than later.
     */
    IStatsAvUrlMaker(String uniqueIdentifier, String deviceType) {
        if (uniqueIdentifier == null) {
            throw new IllegalArgumentException("uniqueIdentifier is null");
        }

        if (deviceType == null) {
            throw new IllegalArgumentException("deviceType is null");
        }

        this.uniqueIdentifier = uniqueIdentifier;
        this.deviceType = deviceType;
        this.eventId=0;
    }

    /**
     * customParameters is passed straight through as the override map, so its entries win over
     * every session and identity field. No timing fields are added for this event.
     */
    public URL makePlayUrl(IStatsAvSession session ,Map<String, String> customParameters) {
        String extendedFields = makeExtendedFieldsFromSession(session, customParameters);
        return makeUrl(session, ISTATS_PLAY_EVENT,  extendedFields);
    }
    
    public URL makeOpenConnectionUrl(IStatsAvSession session, Map<String, String> customParameters) {

        // Incremented before the count is read on the next line, and the change stays on the
        // session, so later playing, close and fail URLs report the new count too.
        session.incrementConnectionCount();

        Map<String, String> values = new HashMap<String, String>();

        // Also added as a base field by makeExtendedFieldsFromSession; it matters here only in
        // that customParameters below can replace it.
        add(values, VERSION_PID_PARAM, session.getVersionPid());
        values.put(CONNECTION_COUNT_PARAM, Integer.toString(session.getConnectionCount()));

        // Roll in custom params from open-specific call
        if (customParameters != null && customParameters.size() > 0) {
            // Applied after the connection count, so a caller-supplied xcc replaces the computed
            // one.
            values.putAll(customParameters);
        }

        String extendedFields = makeExtendedFieldsFromSession(session, values);
        return makeUrl(session, ISTATS_OPEN_CONNECTION, extendedFields);
    }
    
    public URL makePlayingUrl(IStatsAvSession session,
            boolean isSubtitles,
            int playlistTime,
            int assetTime,
            int location,
            int assetDuration,
            Map<String, String> customParameters) {

        // The timing overload builds the field set shared by playing and close, then delegates to
        // the two-argument version, so the event id is still bumped only once.
        String extendedFields = makeExtendedFieldsFromSession(session,
                isSubtitles, playlistTime, assetTime, location, assetDuration, customParameters);
        
        return makeUrl(session, ISTATS_PLAYING_EVENT, extendedFields);
    }

    public URL makeCloseUrl(IStatsAvSession session,
            boolean isSubtitles,
            int playlistTime,
            int assetTime,
            int location,
            int assetDuration,
            Map<String, String> customParameters) {

        // Same fields as makePlayingUrl; only the event type token differs.
        String extendedFields = makeExtendedFieldsFromSession(session,
                isSubtitles, playlistTime, assetTime, location, assetDuration, customParameters);
        
        return makeUrl(session, ISTATS_CLOSE_EVENT, extendedFields);
    }

    public URL makePauseUrl(IStatsAvSession session,
            int playlistTime,
            int assetTime,
            int location,
            Map<String, String> customParameters) {

        Map<String, String> values = new HashMap<String, String>();
        // Pause and resume send playlist time, asset time and location, but not duration, bitrate
        // or connection count.
        values.put(PLAYLIST_TIME_PARAM, Integer.toString(playlistTime));
        values.put(ASSET_TIME_PARAM, Integer.toString(assetTime));
        values.put(CURRENT_LOCATION_PARAM, Integer.toString(location));
        
        // Roll in custom params from pause-specific call
        if (customParameters != null && customParameters.size() > 0) {
            values.putAll(customParameters);
        }

        String extendedFields = makeExtendedFieldsFromSession(session, values);

        return makeUrl(session, ISTATS_PAUSE_EVENT, extendedFields);
    }

    public URL makeResumeUrl(IStatsAvSession session,
            int playlistTime,
            int assetTime,
            int location,
            Map<String, String> customParameters) {

        Map<String, String> values = new HashMap<String, String>();
        values.put(PLAYLIST_TIME_PARAM, Integer.toString(playlistTime));
        values.put(ASSET_TIME_PARAM, Integer.toString(assetTime));
        values.put(CURRENT_LOCATION_PARAM, Integer.toString(location));

        // Roll in custom params from resume-specific call
        if (customParameters != null && customParameters.size() > 0) {
            values.putAll(customParameters);
        }

        String extendedFields = makeExtendedFieldsFromSession(session, values);

        return makeUrl(session, ISTATS_RESUME_EVENT, extendedFields);
    }

    public URL makeScrubUrl(IStatsAvSession session,
            int fromTime,
            int toTime,
            Map<String, String> customParameters) {
        
        Map<String, String> values = new HashMap<String, String>();
        values.put(FROM_TIME_PARAM, Integer.toString(fromTime));
        values.put(TO_TIME_PARAM, Integer.toString(toTime));

        // Roll in custom params from scrub-specific call
        if (customParameters != null && customParameters.size() > 0) {
            values.putAll(customParameters);
        }

        String extendedFields = makeExtendedFieldsFromSession(session, values);

        return makeUrl(session, ISTATS_SCRUB_EVENT, extendedFields);
    }

    public URL makeEndUrl(IStatsAvSession session,
            boolean isSubtitles,
            int playlistTime,
            int assetTime,
            int assetDuration,
            Map<String, String> customParameters) {
        
        Map<String, String> values = new HashMap<String, String>();
        // End sends the asset duration in place of the current location.
        values.put(PLAYLIST_TIME_PARAM, Integer.toString(playlistTime));
        values.put(ASSET_TIME_PARAM, Integer.toString(assetTime));
        values.put(ASSET_DURATION_PARAM, Integer.toString(assetDuration));

        // Roll in custom params from end-specific call
        if (customParameters != null && customParameters.size() > 0) {
            values.putAll(customParameters);
        }

        String extendedFields = makeExtendedFieldsFromSession(session, values);
        
        return makeUrl(session, ISTATS_END_EVENT, extendedFields);
    }

    public URL makeFailUrl(IStatsAvSession session,
            String error,
            Map<String, String> customParameters) {

        String errorMessage = error;
        // Example: a 300-character error keeps characters 0 to 255. A null error skips the
        // truncation, and add then drops it, so no xe field is sent.
        if (errorMessage != null && errorMessage.length() > MAX_ERROR_MSG_LENGTH) {
            errorMessage = errorMessage.substring(0, MAX_ERROR_MSG_LENGTH);
        }

        Map<String, String> values = new HashMap<String, String>();
        add(values, ERROR_PARAM, errorMessage);
        // Read without incrementing, unlike makeOpenConnectionUrl.
        values.put(CONNECTION_COUNT_PARAM, Integer.toString(session.getConnectionCount()));
        values.put(BITRATE_KBPS_PARAM, Integer.toString(session.getBitrateKbps()));

        // Roll in custom params from fail-specific call
        if (customParameters != null && customParameters.size() > 0) {
            values.putAll(customParameters);
        }

        String extendedFields = makeExtendedFieldsFromSession(session, values);

        return makeUrl(session, ISTATS_FAIL_EVENT, extendedFields);
    }

    /**
     * Ignores a null map, key or value. A null read from the session therefore leaves its key out
     * instead of storing a null.
     */
    private void add(Map<String, String> map, String key, String value) {
        if (map != null && key != null && value != null) {
            map.put(key, value);
        }
    }

    private String makeExtendedFieldsFromSession(IStatsAvSession session, Map<String, String> values) {
        // Each public make method reaches this method exactly once, so each URL built consumes one
        // event id whether or not it is ever sent.
        eventId++;
        Map<String, String> map = new HashMap<String, String>();
        // Base fields go in first so that both putAll calls below can replace them.
        add(map, SESSION_ID_PARAM, session.getSessionId());
        add(map, DEVICE_TYPE_PARAM, deviceType);
        add(map, X0M_PARAM,X0M_VALUE);
        add(map, EVENT_ID_PARAM,Integer.toString(eventId));
        add(map, UNIQUE_ID_PARAM, uniqueIdentifier);
        add(map, VERSION_PID_PARAM, session.getVersionPid());
        
        // Roll in custom params from session
        if (session.getCustomParameters() != null) {
            // Session custom parameters override the identity fields above but are themselves
            // overridden by values.
            map.putAll(session.getCustomParameters());
        }

        // Last, incorporate optional map of extra params
        // Takes precedence over the other params
        if (values != null) {
            // Example: if the session's custom parameters set xpt=a and values sets xpt=b, the URL
            // carries xpt=b.
            map.putAll(values);
        }

        StringBuilder buf = new StringBuilder();
                
        // HashMap iteration order is unspecified, so field order in the output can differ between
        // runs.
        Set<String> keys = map.keySet();
        Iterator<String> iterator = keys.iterator();
        String key, value;

        while (iterator.hasNext()) {

            key = iterator.next();
            value = map.get(key);
            // urlEncode returns null for a null value, and StringBuilder appends that as the text
            // null. add keeps nulls out of the base fields, but either putAll can bring them in.
            value = urlEncode(value);
            buf.append(key).append("=").append(value);

            // The separator is written only between pairs, so there is no trailing &.
            if (iterator.hasNext()) {
                buf.append("&");
            }
        }

        return buf.toString();
    }

    private String makeExtendedFieldsFromSession(IStatsAvSession session,
            boolean isUsingSubtitles,
            int playlistTime,
            int assetTime, 
            int currentLocation,
            int assetDuration,
            Map<String, String> customParameters) {

        // These fields go into the override map, so they beat the session's custom parameters,
        // while customParameters below beats them.
        Map<String, String> map = new HashMap<String, String>();
        add(map, PLAYLIST_TIME_PARAM, Integer.toString(playlistTime));
        add(map, ASSET_TIME_PARAM, Integer.toString(assetTime));
        add(map, CURRENT_LOCATION_PARAM, Integer.toString(currentLocation));
        add(map, ASSET_DURATION_PARAM, Integer.toString(assetDuration));
        // The subtitle flag is sent as 1 or 0.
        add(map, SUBTITLES_PARAM, (isUsingSubtitles ? "1" : "0"));
        add(map, BITRATE_KBPS_PARAM, Integer.toString(session.getBitrateKbps()));
        add(map, CONNECTION_COUNT_PARAM, Integer.toString(session.getConnectionCount()));

        // Roll in custom params from the caller
        if (customParameters != null && customParameters.size() > 0) {
            map.putAll(customParameters);
        }
        
        return makeExtendedFieldsFromSession(session, map);
    }

    private URL makeUrl(IStatsAvSession session, String eventType, String extendedFields) {
        
        // Each single-letter key sits between two ~RS~ markers and is followed by its value.
        // Episode pid and audience are encoded here, and a null becomes the text null.
        // extendedFields is already joined, so its = and & stay raw inside this string.
        String encodedFile = ISTATS_AV_FILE
                +"~RS~s~RS~iPlayer"
                + "~RS~t~RS~" + eventType
                + "~RS~i~RS~" + urlEncode(session.getEpisodePid())
                + "~RS~p~RS~0"
                + "~RS~a~RS~" + urlEncode(session.getAudience())
                + "~RS~u~RS~0"
                + "~RS~r~RS~0"
                + "~RS~q~RS~" + extendedFields
                + "~RS~z~RS~0"
                + "~RS~";

        try {
            // The URL constructor splits the file at the first ?, so the ~RS~ string becomes the
            // query and /o.gif the path.
            URL url = new URL(ISTATS_AV_PROTOCOL, ISTATS_AV_HOST, encodedFile);
            return url;
        } catch (MalformedURLException ex) {
            // Rethrown unchecked so that callers of the make methods need not declare
            // MalformedURLException.
            throw new IllegalStateException(ex);
        }
    }

    private String urlEncode(String value) {
        try {
            // Form encoding turns spaces into + and percent-encodes reserved characters, so "a
            // b&c" becomes "a+b%26c". Java requires every runtime to support UTF-8, so the catch
            // below is not expected to run.
            return value == null ? null : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException("UTF-8 not supported!");
        }
    }
}
