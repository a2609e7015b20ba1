/*
 * Tracks whether the app can really reach the network by combining Android's connectivity state
 * with evidence from real responses and an occasional background ping. The state lives in static
 * fields shared by all callers: a cached OS flag refreshed at most every 5 seconds, plus
 * lastCheckedIsConnected and the time it was last set. bespokeIsConnected returns the stored
 * state, marks it disconnected at once when the OS reports no connection, and schedules a delayed
 * PingServerTask when the stored state is older than five minutes. Genuine network responses and
 * explicit failure notices update the state directly and cancel any pending ping.
 */
package bbc.mobile.news.v3.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityTask;
import bbc.mobile.news.v3.common.net.DownloadManager;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.managers.PolicyManager;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.app.MetricsModel;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Future;

public final class NetworkUtil  {
    private static final String TAG = NetworkUtil.class.getSimpleName();
    /**
     * 300000 ms is five minutes between real reachability checks while the OS reports a
     * connection.
     */
    private static final long MAX_CHECK_INTERVAL_MILLIS = 300000;
    /**
     * Starts at 0, so the first bespokeIsConnected call with an OS connection always schedules a
     * ping.
     */
    private static long lastCheckTimeStamp;

    /**
     * Stays NOT_YET_DETERMINED until an OS disconnect, a genuine network response, a failure
     * notice or a finished ping sets it.
     */
    private static ConnectionState lastCheckedIsConnected = ConnectionState.NOT_YET_DETERMINED;

    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Most recent ping future, kept so that response and failure notices can cancel it; each
     * scheduled ping replaces it.
     */
    private static Future<?> pingServerTask;
    /**
     * Starts as connected with a zero timestamp, so the first androidOSIsConnected call always
     * queries the OS.
     */
    private static boolean OSCachedIsConnected = true;
    private static long cachedOSValueTimeStamp;
    private static final long OS_VALUE_CACHE_VALIDITY = 5000;



    public static final String RESPONSE_SOURCE = "X-Android-Response-Source";

    /**
     * Traced on the header: none gives true, "NETWORK 200" gives true, "CONDITIONAL_CACHE 304"
     * gives false, "CONDITIONAL_CACHE 200" gives true, and "CACHE 200" gives false. Responses from
     * the static, handrail, layout and policy endpoints always give false.
     */
    static boolean isResponseFromNetwork(Response response) {
        PolicyManager policyManager = PolicyManager.get();
        // These endpoints return static data: do not check them
        if (response.request().urlString()
                .startsWith(policyManager.getModel().getEndpoint(EndPointParams.EndPoint.CONTENT).getHref()
                        + "/static")
                || response.request().urlString()
                        .startsWith(policyManager.getModel().getEndpoint(EndPointParams.EndPoint.CONTENT).getHref()
                                + "/handrail")
                || response.request().urlString()
                        .startsWith(policyManager.getModel().getEndpoint(EndPointParams.EndPoint.LAYOUT).getHref())
                || response.request().urlString().startsWith(
                        policyManager.getModel().getEndpoint(EndPointParams.EndPoint.POLICY).getHref())) {
            return false;
        }

        String responseSource = response.header(RESPONSE_SOURCE);
        if (responseSource == null) {
            return true; // header is null. It means the request was not served from cache
        }
        // Splitting with limit 2 keeps at most two parts: the source keyword and everything after
        // the first space.
        String[] parts = responseSource.split(" ", 2);
        // anything other than cache means the request was from network
        if (!"CACHE".equals(parts[0])) {
            if (parts.length == 1) {
                return true; // a source without a status code means network
            }

            try {
                // if the request was from conditional_cache
                // and cache responds with 304 SC: we are goot
                // anything else was not actually loaded from network
                if ("CONDITIONAL_CACHE".equals(parts[0]) && Integer.parseInt(parts[1]) == 304) {
                    return false;
                }
                return true;
            } catch (NumberFormatException e) {
            }
        }
        return false; // The spec implies the CACHE prefix returned above is all you can expect
    }

    public static final  String WIFI = "wifi";
    public static final  String MOBILE_NETWORK = "mobile-network";

    /**
     * Returns null when there is no connected active network or when its type is neither mobile
     * nor Wi-Fi.
     */
    public static String getConnectionType(final Context context) {
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            final NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnected()) {
                if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return MOBILE_NETWORK;
                }

                if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                    return WIFI;
                }

                return null;
            }
        }
        return null;
    }


    public static boolean isAirplaneModeOn(final Context context) {
        // A missing setting defaults to 0 and counts as off; any nonzero value counts as on.
        return Settings.System.getInt(context.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    public static boolean androidOSIsConnected(Context context) {
        long nowTimeStamp = System.currentTimeMillis();
        // Within the 5000 ms window the previous answer is reused without asking the OS, e.g. a
        // query at 10000 serves calls up to 15000 and a call at 15001 queries again.
        if (nowTimeStamp - cachedOSValueTimeStamp > OS_VALUE_CACHE_VALIDITY) {
            cachedOSValueTimeStamp = nowTimeStamp;
            final ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                final NetworkInfo ni = cm.getActiveNetworkInfo();
                if (ni != null && ni.isConnected()) {
                    OSCachedIsConnected = true;
                } else {
                    OSCachedIsConnected = false;
                }
            } else {
                // A missing ConnectivityManager counts as disconnected.
                OSCachedIsConnected = false;
            }
        }
        return OSCachedIsConnected;
    }


    public enum ConnectionState {
        NOT_YET_DETERMINED,
        DISCONNECTED,
        CONNECTED;
    }

    @NonNull
    public static ConnectionState bespokeIsConnected(Context context) {
        // get the OS view of the world; it is trusted for disconnects
        boolean androidOSIsConnected = androidOSIsConnected(context);
        long nowTimeStamp = System.currentTimeMillis();

        if (!androidOSIsConnected) {
            BBCLog.d(TAG,  "OS detected: connected = disconnected");
            lastCheckedIsConnected = ConnectionState.DISCONNECTED;
            lastCheckTimeStamp = nowTimeStamp;
        } else {
            // if it is too long did we check, check the Internet.
            if (nowTimeStamp - lastCheckTimeStamp > MAX_CHECK_INTERVAL_MILLIS) {
                // The timestamp is moved forward before the ping runs, so calls in the next five
                // minutes do not schedule more pings. The ping itself is posted on the main looper
                // 10 seconds later.
                lastCheckTimeStamp = nowTimeStamp;
                // we will still report back the older value to avoid the overhead
                mHandler.postDelayed(() -> {
                    pingServerTask = new PingServerTask(context).submitSelf();
                }, 10000);
            }
        }

        return lastCheckedIsConnected;
    }


    /**
     * Only a response that truly came from the network with a 200 to 399 code marks the state
     * connected. Any exception from the check counts as not from the network and leaves the state
     * unchanged.
     */
    public static void notifyNetworkAliveIfGenuinelyGotFromNetwork(Response response, int responseCode) {
        boolean gotFromNetwork = false;
        try {
            gotFromNetwork = isResponseFromNetwork(response);
        } catch (Exception e) {
        }
        if (gotFromNetwork) {
            if (200 <= responseCode && responseCode <= 399) {
                if (pingServerTask != null) {
                    // A real response already proves connectivity, so a pending ping is no longer
                    // needed.
                    pingServerTask.cancel(true);
                }
                lastCheckTimeStamp = System.currentTimeMillis();
                lastCheckedIsConnected = ConnectionState.CONNECTED;
            }
        }
    }


    public static void notifyNetworkNotAvailable(String why) {
        BBCLog.d(TAG, "notify network not available: disconnnecteed " + why);
        if (pingServerTask != null) {
            pingServerTask.cancel(true);
        }

        // The image executor call happens only on a change from CONNECTED, not on repeated failure
        // notices.
        if (lastCheckedIsConnected == ConnectionState.CONNECTED) {
            ImageManager.unclogPicassoExecutor();
        }

        lastCheckTimeStamp = System.currentTimeMillis();
        lastCheckedIsConnected = ConnectionState.DISCONNECTED;
    }


    // Use to test server availability
    static class PingServerTask extends PriorityTask<Void> {
        private Context mContext;

        public PingServerTask(Context context) {
            mContext = context;
        }

        /**
         * Asks the server with no-cache so the answer cannot come from a cache. Codes 200 to 399
         * set connected; other codes and an IOException set disconnected. Exceptions not caught
         * here leave the state unchanged.
         */
        @Override
        protected Void work() throws Exception {
            try {
                String pingUrl = getPingUrl();
                Response response;

                Request.Builder req = new Request.Builder().url(pingUrl).addHeader("Cache-Control",
                        "no-cache").get();
                response = DownloadManager.get().getOkHttpClient().newCall(req.build()).execute();
                int responseCode = response.code();
                response.networkResponse();
                // Closing the body releases the underlying OkHttp connection.
                response.body().close();
                if (200 <= responseCode && responseCode <= 399) {
                    BBCLog.d(TAG, "Ping Connected " + responseCode);
                    lastCheckedIsConnected = ConnectionState.CONNECTED;
                } else {
                    BBCLog.d(TAG, "ping setting disconnnecteed " + responseCode);
                    lastCheckedIsConnected = ConnectionState.DISCONNECTED;
                }

            } catch (IOException e) {
                BBCLog.d(TAG, "ping setting disconnnecteed " + e.getClass().getName());
                lastCheckedIsConnected = ConnectionState.DISCONNECTED;
            }
            return null;
        }

        @NonNull
        private String getPingUrl() throws DatabaseManager.DatabaseException {
            PolicyManager policyManager = PolicyManager.get();
            String topicToCheck = policyManager.getModel().getTopStoriesId();
            List<MetricsModel> recents = new ArrayList<>(BBCNewsApp.get().getMetricsManager().getObservableSuggestedTopics(50).blockingFirst());
            recents.removeIf(topic -> BBCNewsApp.get().getFollowManager().isFollowed(topic.id));
            recents.remove(policyManager.getModel().getTopStoriesId());
            recents.remove(policyManager.getModel().getMostPopularId());
            if (recents.size() > 1) {
                Random random = new Random();
                MetricsModel toCheck = recents.get(random.nextInt(recents.size()));
                topicToCheck = toCheck.id;
            }
            return policyManager.getModel().getEndpoint(EndPointParams.EndPoint.CONTENT).getHref() + topicToCheck;
        }

        @Override
        public Priority getPriority() {
            return Priority.USER_NETWORK;
        }
    }
}
