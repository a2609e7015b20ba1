/*
 * Turns tracking calls into URLs and fires each one as an HTTP GET. Page-view and action hits go
 * through the page URL maker, and its checked URISyntaxException is rethrown unchecked.
 * Audio/video hits go through the AV URL maker, which takes a session from the start-session
 * methods plus playback positions; the string form of the URL it returns is what gets sent. Every
 * path ends in handleUrl and then sendUrl, which skips null URLs and hands the rest to the shared
 * sender. Each plain track method delegates to its custom-parameter twin with a null map.
 */
package bbc.beacon.android;

import android.content.Context;

import bbc.mobile.news.helper.BBCLog;

import java.net.URISyntaxException;
import java.net.URL;
import java.util.Map;

public class BBCBeacon2 {
    private static final String TAG = "BBCBeacon";
    /**
     * Builds page-view and action URLs; setNonLiveEnvironment and clearDeviceIdentifier also
     * change its site and visitor id after construction.
     */
    private final SitestatUrlMaker2 mIStatsUrlMaker;
    /**
     * Builds the audio/video URLs from a session and the playback numbers passed in.
     */
    private final IStatsAvUrlMaker mIStatsAvUrlMaker;
    /**
     * One sender is shared by every hit this beacon makes.
     */
    private final HttpRequestSender mSender;

    /**
     * Stores the three collaborators as given, with no null checks; BBCBeaconFactory is the shown
     * place that builds them ready to use.
     */
    public BBCBeacon2(SitestatUrlMaker2 sitestatUrlMaker,
                      IStatsAvUrlMaker istatsAvUrlMaker,
                      HttpRequestSender sender)
    {
        mIStatsUrlMaker = sitestatUrlMaker;
        mIStatsAvUrlMaker = istatsAvUrlMaker;
        mSender = sender;
    }

    // the flag is ignored; every url is sent straight away
    private void handleUrl(String url, boolean recordMediaTicker) {
        // Callers pass true only for play-initiated, open-connection and close hits, but the value
        // has no effect on what is sent.
        sendUrl(url);
    }

    private void sendUrl(String url) {
        // A null URL from a maker is skipped silently rather than passed to the sender.
        if (url != null) {
            mSender.getUrl(url);
        }
    }

    /**
     * The URL maker's checked URISyntaxException is wrapped in IllegalStateException, so a
     * malformed page-view URL reaches the caller as an unchecked error and nothing is sent.
     */
    public void trackPageView(String counterName) {
        try {
            String url = mIStatsUrlMaker.makePageViewUrl(counterName);
            handleUrl(url, false);
        } catch (URISyntaxException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Same flow as trackPageView, with the map passed through to the URL maker.
     */
    public void trackPageViewWithCustomParameters(String counterName, Map<String, String> customParameters) {
        try {
            String url = mIStatsUrlMaker.makePageViewUrlWithCustomParameters(counterName, customParameters);
            handleUrl(url, false);
        } catch (URISyntaxException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Same wrapping as trackPageView; the counter, type and name all go to the URL maker as given.
     */
    public void trackAction(String counterName, String actionType, String actionName) {
        try {
            String url = mIStatsUrlMaker.makeActionUrl(counterName, actionType, actionName);
            handleUrl(url, false);
        } catch (URISyntaxException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * As trackAction, with the map passed through to the URL maker.
     */
    public void trackActionWithCustomParameters(String counterName, String actionType, String actionName, Map<String, String> customParameters) {
        try {
            String url = mIStatsUrlMaker.makeActionUrlWithCustomParameters(counterName, actionType, actionName, customParameters);
            handleUrl(url, false);
        } catch (URISyntaxException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Only creates the session, with its own random session id and the video audience code;
     * nothing is sent until a track call receives it, and null pids become "undefined".
     */
    public IStatsAvSession startNewVideoSession(String episodePid, String versionPid) {
        final IStatsAvSession session = new IStatsAvSession(episodePid, versionPid, IStatsAvSession.Audience.VIDEO);
        return session;
    }

    /**
     * As startNewVideoSession, but the session carries the audio audience code.
     */
    public IStatsAvSession startNewAudioSession(String episodePid, String versionPid) {
        final IStatsAvSession session = new IStatsAvSession(episodePid, versionPid, IStatsAvSession.Audience.AUDIO);
        return session;
    }

    /**
     * Shorthand for the custom-parameter variant with a null map.
     */
    public void trackPlayInitiated(final IStatsAvSession session) {
        trackPlayInitiatedWithCustomParameters(session, null);
    }

    public void trackPlayInitiatedWithCustomParameters(final IStatsAvSession session, Map<String, String> customParameters) {
        // The AV maker returns a URL object and declares no checked exception, so no wrapping is
        // needed; toExternalForm gives the string that is sent.
        final URL url = mIStatsAvUrlMaker.makePlayUrl(session, customParameters);
        handleUrl(url.toExternalForm(), true);
    }

    public void trackOpenConnection(final IStatsAvSession session) {
        trackOpenConnectionWithCustomParameters(session, null);
    }

    public void trackOpenConnectionWithCustomParameters(final IStatsAvSession session, Map<String, String> customParameters) {
        final URL url = mIStatsAvUrlMaker.makeOpenConnectionUrl(session, customParameters);
        handleUrl(url.toExternalForm(), true);
    }

    /**
     * The playback numbers are passed through unchanged to the URL maker, which decides how they
     * appear in the URL.
     */
    public void trackPlaying(IStatsAvSession session, boolean isUsingSubtitles, int playlistTime, int assetTime, int currentLocation, int assetDuration) {
        trackPlayingWithCustomParameters(session, isUsingSubtitles, playlistTime, assetTime, currentLocation, assetDuration, null);
    }

    public void trackPlayingWithCustomParameters(IStatsAvSession session, boolean isUsingSubtitles, int playlistTime, int assetTime, int currentLocation, int assetDuration, Map<String, String> customParameters) {
        final URL url = mIStatsAvUrlMaker.makePlayingUrl(session, isUsingSubtitles, playlistTime, assetTime, currentLocation, assetDuration, customParameters);
        handleUrl(url.toExternalForm(), false);
    }

    /**
     * Same arguments as trackPlaying, but produces the close URL.
     */
    public void trackClose(IStatsAvSession session, boolean isUsingSubtitles, int playlistTime, int assetTime, int currentLocation, int assetDuration) {
        trackCloseWithCustomParameters(session, isUsingSubtitles, playlistTime, assetTime, currentLocation, assetDuration, null);
    }

    public void trackCloseWithCustomParameters(IStatsAvSession session, boolean isUsingSubtitles, int playlistTime, int assetTime, int currentLocation, int assetDuration, Map<String, String> customParameters) {
        final URL url = mIStatsAvUrlMaker.makeCloseUrl(session, isUsingSubtitles, playlistTime, assetTime, currentLocation, assetDuration, customParameters);
        handleUrl(url.toExternalForm(), true);
    }

    /**
     * Pause and resume carry no subtitle flag or duration, only the three positions.
     */
    public void trackPause(IStatsAvSession session, int playlistTime, int assetTime, int currentLocation) {
        trackPauseWithCustomParameters(session, playlistTime, assetTime, currentLocation, null);
    }

    public void trackPauseWithCustomParameters(IStatsAvSession session, int playlistTime, int assetTime, int currentLocation, Map<String, String> customParameters) {
        final URL url = mIStatsAvUrlMaker.makePauseUrl(session, playlistTime, assetTime, currentLocation, customParameters);
        handleUrl(url.toExternalForm(), false);
    }

    public void trackResume(IStatsAvSession session, int playlistTime, int assetTime, int currentLocation) {
        trackResumeWithCustomParameters(session, playlistTime, assetTime, currentLocation, null);
    }

    public void trackResumeWithCustomParameters(IStatsAvSession session, int playlistTime, int assetTime, int currentLocation, Map<String, String> customParameters) {
        final URL url = mIStatsAvUrlMaker.makeResumeUrl(session, playlistTime, assetTime, currentLocation, customParameters);
        handleUrl(url.toExternalForm(), false);
    }

    /**
     * Only the start and end times of the scrub are reported.
     */
    public void trackScrub(IStatsAvSession session, int fromTime, int toTime) {
        trackScrubWithCustomParameters(session, fromTime, toTime, null);
    }

    public void trackScrubWithCustomParameters(IStatsAvSession session, int fromTime, int toTime, Map<String, String> customParameters) {
        final URL url = mIStatsAvUrlMaker.makeScrubUrl(session, fromTime, toTime, customParameters);
        handleUrl(url.toExternalForm(), false);
    }

    /**
     * The end hit takes the duration but no current location.
     */
    public void trackEnd(IStatsAvSession session, boolean isUsingSubtitles, int playlistTime, int assetTime, int assetDuration) {
        trackEndWithCustomParameters(session, isUsingSubtitles, playlistTime, assetTime, assetDuration, null);
    }

    public void trackEndWithCustomParameters(IStatsAvSession session, boolean isUsingSubtitles, int playlistTime, int assetTime, int assetDuration, Map<String, String> customParameters) {
        final URL url = mIStatsAvUrlMaker.makeEndUrl(session, isUsingSubtitles, playlistTime, assetTime, assetDuration, customParameters);
        handleUrl(url.toExternalForm(), false);
    }

    /**
     * The error text goes to the maker's fail URL.
     */
    public void trackError(IStatsAvSession session, String error) {
        trackErrorWithCustomParameters(session, error, null);
    }

    public void trackErrorWithCustomParameters(IStatsAvSession session, String error, Map<String, String> customParameters) {
        final URL url = mIStatsAvUrlMaker.makeFailUrl(session, error, customParameters);
        handleUrl(url.toExternalForm(), false);
    }


    /**
     * Only the page URL maker's site changes; the AV URL maker is not touched.
     */
    public void setNonLiveEnvironment(String environment) {
        mIStatsUrlMaker.setIStatsSite(environment);
    }

    /**
     * The stored id is wiped first, so getDeviceId then finds none and creates and saves a fresh
     * random one; its hash becomes the page URL maker's visitor id. The AV URL maker keeps the
     * hashed id it was built with.
     */
    public void clearDeviceIdentifier(Context context) {
        BBCLog.i(TAG, "clearDeviceIdentifier() clearing...");
        DeviceIdentifierUUID.clearDeviceId(context);
        final String deviceID = BBCBeaconFactory.getDeviceId(context);
        BBCLog.i(TAG, "clearDeviceIdentifier() clearing... new id set! id=" + deviceID);
        mIStatsUrlMaker.setVisitorId(deviceID);
    }
}
