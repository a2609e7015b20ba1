/*
 * Holds the shared measurement engine behind the stream trackers. The constructor gathers device
 * and app identifiers, loads a built-in configuration for the selected market and starts repeating
 * timers. Active Stream objects sit in a uid-keyed map guarded by synchronizing on that map; one
 * timer updates them and another syncs them. Requests go out as HTTPS GETs with a compact query
 * encoding, either queued at once on a single-thread executor or, in offline mode, pushed into a
 * persistent ring buffer that is flushed later. The constructor must finish before send or
 * trackStream is called, and unload stops streams and cancels the timers.
 */
package de.ixravan.mobile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import de.ixravan.util.android.BufferObject;
import de.ixravan.util.android.IDSender;
import de.ixravan.util.android.Kantar;
import de.ixravan.util.android.PersistentCookieStore;
import de.ixravan.util.android.PersistentRingBuffer;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Observer;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the market and customer values and reach the engine through send, trackStream
 * and unregister.
 */
public abstract class SpringStreamsBase {
    protected static final String EMPTY = "";
    /**
     * Static, so the value set by setMarket is shared by every instance; it selects the
     * configuration section, the host suffix in buildUrl and the name of the cookie directory.
     */
    protected static String DOMAIN = "";
    protected static String CUSTOMER = "";
    protected static String CONTENT_PROVIDER_URI = EMPTY;
    /**
     * Must keep a prefix, a space and a number, because getVersion splits on the space and reads
     * the second part when asked for the current version.
     */
    protected String version = "A 1.8.2";
    protected String site;
    protected String application;
    protected String market = EMPTY;
    private String deviceId = EMPTY;
    private String androidId = EMPTY;
    /**
     * Period of the fixed-rate update timer, also passed to every Stream.update call as its
     * backdate value.
     */
    private static int updateIntervalMs = 200;
    /**
     * Delay between two sync runs, also passed to Stream.sync as its backdate value.
     */
    private static int syncIntervalMs = 2000;
    private Context context;
    private String advertisingId = null;
    private String kantarId = null;
    private int timeoutMillis = 10000;
    private boolean tracking = true;
    private boolean debug = false;
    private boolean useAppVersion = true;
    private boolean useSystemName = true;
    private boolean useSystemVersion = true;
    private boolean useAppName = true;
    private String appVersion = EMPTY;
    private String appName = EMPTY;
    private String userAgent = EMPTY;
    private boolean advertisingIdFetched = false;
    /**
     * Keyed by stream uid; each read or write synchronizes on this map, including the unload and
     * unregister tasks that run on their own threads.
     */
    private final Map<String, Stream> streams;
    private ScheduledFuture<?> syncFuture = null;
    /**
     * A single worker thread, so update ticks never overlap each other.
     */
    private ScheduledThreadPoolExecutor scheduler =
            (ScheduledThreadPoolExecutor) Executors.newScheduledThreadPool(1);
    /**
     * When true, debug stays off in the constructor and in setDebug.
     */
    private boolean installedFromStore = false;
    private MapObservable debuggerObservable = null;
    protected int syncrate = 20;
    protected int pausesync = 6;
    protected int maxstates = 100;
    /**
     * Stays null until a configuration section holds a syncrates array; getSyncRates hands out
     * this same array.
     */
    private int[] syncRateValues = null;
    private Thread syncThread;
    private Thread syncRateThread;
    private Handler syncHandler;
    private Handler bufferHandler;
    private Thread bufferThread;
    private ExecutorService executor;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    private PersistentCookieStore cookieStore = null;
    private boolean offlineMode = false;
    private PersistentRingBuffer offlineBuffer = null;
    /**
     * Capacity given to the persistent ring buffer when it is created; later changes have no
     * effect on a buffer that already exists.
     */
    private int offlineBufferSize = 500;
    /**
     * Read again on every run of the buffer loop, so a value from the configuration applies to the
     * next scheduled flush.
     */
    private int offlineSendDelay = 10000; // ms
    /**
     * Upper limit of entries one sendBuffered call tries to deliver.
     */
    private int offlineSendCount = 20;
    private final int startupDelay = 300;
    /**
     * Set by registerStream; buildUrl and the offline branch of send read its time difference, so
     * a stream must be registered before any request is built.
     */
    private Stream currentStream;

    /**
     * The market is applied first so that DOMAIN is known before the cookie directory is named and
     * before applyConfig looks up its section. marketId must not be null, since isEmpty is called
     * on it, and an unknown code throws from setMarket.
     */
    protected SpringStreamsBase(String site, String application, Context ctx, String marketId) {
        Log.i("SpringStreams", "creating new instance with site " + site + " and application " + application);
        // An empty marketId leaves DOMAIN as it stands, which is empty unless an earlier instance
        // set it.
        if (!marketId.isEmpty()) {
            setMarket(marketId);
        }
        if (site == null || site.length() == 0) {
            throw new IllegalArgumentException("site is null or empty");
        }
        if (application == null || application.length() == 0) {
            throw new IllegalArgumentException("application is null or empty");
        }
        this.site = site;
        this.context = ctx;
        this.application = application;
        if (context != null) {
            this.debuggerObservable = new MapObservable();
            // The advertising id lookup runs on its own thread; it sets advertisingIdFetched when
            // done, and the timer loops poll that flag for up to 300 ms (30 waits of 10 ms) before
            // their first run.
            new Thread(() -> SpringStreamsBase.this.loadAdvertisingId(ctx)).start();
            int hasReadPhoneStatePermission = context.checkPermission(Manifest.permission.READ_PHONE_STATE,
                    Process.myPid(), Process.myUid());
            // The device id is read only when READ_PHONE_STATE is granted; buildParams tries again
            // later if the permission arrives afterwards.
            if (PackageManager.PERMISSION_GRANTED == hasReadPhoneStatePermission) {
                String did = readDeviceId();
                if (did != null) {
                    this.deviceId = did;
                }
            }

            if (this.deviceId == null) {
                this.deviceId = "";
            }

            // A non-empty installer package name counts as a store install, which forces debug off
            // here and in setDebug.
            try {
                String installer = ctx.getPackageManager().getInstallerPackageName(ctx.getPackageName());
                boolean installedFromPlayStore = !TextUtils.isEmpty(installer);
                this.installedFromStore = installedFromPlayStore;
                if (installedFromPlayStore) {
                    this.debug = false;
                }
            } catch (Exception e) {
                error("Detect app source failed", e);
            }

            // An empty string stands for a missing id; hashedAndroidId then returns null and no
            // aid attribute is sent.
            this.androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (this.androidId == null) {
                this.androidId = "";
            }

            // The hashed android id, which is null when the id is missing, is passed along with
            // kantarId and CONTENT_PROVIDER_URI to IDSender.
            this.kantarId = Kantar.getKantarId(context, "MD5", 0);
            IDSender.sendIdToVirtualMeterApp(context, this.hashedAndroidId(), this.kantarId, CONTENT_PROVIDER_URI);

            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                this.appVersion = "" + pi.versionCode;
                this.appName = (String) pm.getApplicationLabel(context.getApplicationInfo());
                debug("AppName: " + this.appName + ", AppVersion: " + this.appVersion);
            } catch (Exception e) {
            }

            // The default WebView user agent is tried first, then a fresh WebView's string; if
            // both fail userAgent stays empty and applyHeaders sends an empty User-Agent header.
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
                debug("retrieved default User-Agent used by a WebView: " + userAgent);
            } catch (Exception e) {
                try {
                    userAgent = (new WebView(context)).getSettings().getUserAgentString();
                    debug("retrieved the WebView's user-agent string: " + userAgent);
                } catch (Exception ex) {
                    error("Cannot retrieve user-agent string", ex);
                }
            }
        }
        // ctx is used here and below outside the null check, so the constructor needs a non-null
        // context to finish. A failure in this block is only logged and leaves cookieStore or
        // offlineBuffer null.
        try {
            this.cookieStore = new PersistentCookieStore(
                    ctx.getDir(("." + DOMAIN + ".spring"), Context.MODE_PRIVATE),
                    ctx.getDir((".springstreams"), Context.MODE_PRIVATE),
                    site);
            // The buffer lives in the private directory and is ordered by StreamComparator, so
            // entries written in an earlier run are loaded again here.
            this.offlineBuffer = new PersistentRingBuffer(this.offlineBufferSize, ctx.getDir((".springstreams"), Context.MODE_PRIVATE), new StreamComparator());
            // The cast assumes every stored element is a BufferObject wrapping a
            // BufferedStreamRequest; a different element throws and lands in the catch below.
            for (Object o : this.offlineBuffer.buffer()) {
                BufferedStreamRequest req = (BufferedStreamRequest) ((BufferObject) o).getObject();
                debug("Buffer contains a request with uid: " + req.getUid());
            }
        } catch (Throwable t) {
            error(t.getMessage(), new Exception(t));
        }

        // Runs after setMarket, so the section chosen by DOMAIN is the one for the selected
        // market.
        applyConfig(buildDefaultConfig());
        streams = new HashMap<>();

        executor = Executors.newSingleThreadExecutor();
        // Only onActivityStopped does any work: it queues a buffer flush, so buffered requests are
        // tried each time an activity leaves the screen.
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            // The flush runs on the same single-thread executor as live requests, so the two never
            // send at the same time.
            @Override
            public void onActivityStopped(Activity activity) {
                executor.execute(() -> SpringStreamsBase.this.sendBuffered());
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        };
        ((Application) ctx.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        // Called last because the timer bodies use streams, executor and offlineBuffer, which must
        // already be set.
        initTimers();
    }

    /**
     * Returns null for a missing id, otherwise the first 16 hex characters of its MD5 digest.
     */
    private String hashedAndroidId() {
        if (this.androidId == null || this.androidId.equals("")) {
            return null;
        }
        return md5Hex(this.androidId);
    }

    /**
     * Any failure, such as a missing key or a value that cannot be read as a boolean, yields def.
     */
    private boolean getBooleanOr(JSONObject o, String prop, boolean def) {
        boolean result;
        try {
            result = o.getBoolean(prop);
        } catch (Exception e) {
            result = def;
        }
        return result;
    }

    /**
     * Callers check READ_PHONE_STATE first, and any exception, including a SecurityException,
     * returns null.
     */
    @SuppressLint("MissingPermission")
    private String readDeviceId() {
        try {
            TelephonyManager tm = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds a map from domain keys to settings. applyConfig reads only the section whose key
     * equals DOMAIN, so a market whose domain has no key here keeps all built-in defaults.
     */
    private JSONObject buildDefaultConfig() {
        JSONObject root = new JSONObject();
        try {
            JSONObject it2cnt = new JSONObject();
            root.put("2cnt.net", it2cnt);


            // Only reaches syncRateValues when the condition below holds and DOMAIN equals this
            // section's key.
            JSONArray syncrates = new JSONArray();
            syncrates.put(3).put(7).put(10).put(10).put(10).put(10).put(10).put(60);

            // for customer barb or market UK, enforce the barb settings
            if (CUSTOMER.equals("barb") || this.market.equals("UK")) {
                // With market UK, DOMAIN equals this section's key and the condition holds, so
                // applyConfig loads these eight sync rates and turns offline mode off. With FI and
                // another customer, the section stays empty and only the defaults apply.
                it2cnt.put("syncrates", syncrates);
                it2cnt.put("offlinemode", false);
            }
        } catch (JSONException jse) {
            error("could not read configuration: " + jse.getMessage(), jse);
        }

        // The four use flags here only take effect when DOMAIN equals this section's key.
        try {
            JSONObject oewabox = new JSONObject();
            root.put("oewabox.at", oewabox);
            oewabox.put("useAppVersion", true);
            oewabox.put("useSystemName", true);
            oewabox.put("useSystemVersion", true);
            oewabox.put("useAppName", true);
        } catch (JSONException jse) {
            error("could not read configuration: " + jse.getMessage(), jse);
        }
        return root;
    }

    private String hashedDeviceId() {
        if (this.deviceId == null || this.deviceId.equals("")) {
            return null;
        }
        return md5Hex(this.deviceId);
    }

    /**
     * Reflection avoids a compile-time dependency on Play Services; if the class is missing or the
     * call fails, the error is logged and null is returned, so no gid is sent.
     */
    private String fetchGoogleAdvertisingId(Context ctx) {
        String adId = null;
        try {
            Class<?> adIdClientClass = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            Method getAdvertisingIdInfoMethod = adIdClientClass.getMethod("getAdvertisingIdInfo", Context.class);
            Object adInfo = getAdvertisingIdInfoMethod.invoke(null, ctx);
            Method isLimitAdTrackingEnabledMethod = adInfo.getClass().getMethod("isLimitAdTrackingEnabled");
            isLimitAdTrackingEnabledMethod.invoke(adInfo);
            Method getIdMethod = adInfo.getClass().getMethod("getId");
            adId = (String) getIdMethod.invoke(adInfo);
        } catch (Exception e) {
            error("getGoogleAdvertisingId", e);
        }
        return adId;

    }

    /**
     * Any failure, such as a missing key or a value that is not an integer, yields def.
     */
    private int getIntOr(JSONObject o, String prop, int def) {
        int result;
        try {
            result = o.getInt(prop);
        } catch (Exception e) {
            result = def;
        }
        return result;
    }

    /**
     * new Handler() binds to the looper of the calling thread, so the constructor has to run on a
     * thread that has one, such as the main thread.
     */
    private void initTimers() {
        debug("initTimers");
        if (null == syncHandler) {
            syncHandler = new Handler();
        }
        // The hasMessages(0) test keeps a second sync loop from starting while this handler still
        // holds pending messages.
        if (syncHandler != null && !syncHandler.hasMessages(0)) {
            syncThread = new Thread() {
                public void run() {
                    SpringStreamsBase.this.updateStreams(SpringStreamsBase.updateIntervalMs);
                }
            };
            // Fires at once and then every updateIntervalMs on the scheduler thread; the Thread
            // object is used only as a Runnable here.
            syncFuture = scheduler.scheduleAtFixedRate(syncThread, 0, SpringStreamsBase.updateIntervalMs, TimeUnit.MILLISECONDS);
            // Started once as a real thread, then it reposts itself through syncHandler, so later
            // runs happen on the handler's looper thread every syncIntervalMs.
            syncRateThread = new Thread() {

                public void run() {
                    // Waiting for the advertising id lets the first sync carry the gid attribute;
                    // after 300 ms it goes ahead without it.
                    if (!SpringStreamsBase.this.advertisingIdFetched) {
                        for (int i = 0; i < 30; i++) {
                            if (SpringStreamsBase.this.advertisingIdFetched) {
                                break;
                            }
                            try {
                                Thread.sleep(10);
                            } catch (Exception e) {
                                //thread messed, skip
                                error("asynchron wait: " + e.getMessage(), e);
                            }
                        }
                    }
                    // Syncs first and schedules the next run afterwards, so a slow sync pushes
                    // back every later run.
                    SpringStreamsBase.this.syncStreams(SpringStreamsBase.syncIntervalMs);
                    syncHandler.postDelayed(this, SpringStreamsBase.syncIntervalMs);
                }
            };
            syncRateThread.start();
        }

        if (bufferHandler == null) {
            bufferHandler = new Handler();
        }

        // init processing the request buffer, if it hasnt been already
        if (bufferHandler != null && !bufferHandler.hasMessages(0)) {
            // Same start pattern as the sync loop: one direct run, then self-reposting through
            // bufferHandler.
            bufferThread = new Thread() {
                public void run() {
                    if (!SpringStreamsBase.this.advertisingIdFetched) {
                        for (int i = 0; i < 30; i++) {
                            if (SpringStreamsBase.this.advertisingIdFetched) {
                                break;
                            }
                            try {
                                Thread.sleep(10);
                            } catch (Exception e) {
                                //thread messed, skip
                                error("asynchron wait: " + e.getMessage(), e);
                            }
                        }
                    }
                    // The flush is queued on the executor rather than run here, so network work
                    // stays off the handler's looper thread.
                    executor.execute(() -> SpringStreamsBase.this.sendBuffered());
                    // offlineSendDelay is read on each run, so a delay loaded from the
                    // configuration is used from the next cycle on.
                    bufferHandler.postDelayed(this, SpringStreamsBase.this.offlineSendDelay);
                }
            };
            bufferThread.start();
        }

    }

    /**
     * The flag is set even when the fetch returns null, so the timer loops stop waiting either
     * way.
     */
    private void loadAdvertisingId(Context ctx) {
        this.advertisingId = fetchGoogleAdvertisingId(ctx);
        this.advertisingIdFetched = true;
    }

    /**
     * A failed live request is logged and dropped; it is neither retried nor buffered.
     */
    private void sendRequestSafely(String saveUrl) {
        try {
            this.sendRequest(saveUrl);
        } catch (Exception e) {
            error(e.getMessage(), e);
        }
    }

    /**
     * The single-thread executor sends queued requests one by one in the order send built them.
     */
    private void sendAsync(String url) throws Exception {
        executor.execute(() -> SpringStreamsBase.this.sendRequestSafely(url));
    }

    /**
     * A stream with the same uid is stopped and replaced; currentStream always points to the
     * stream registered last.
     */
    private void registerStream(Stream st) {
        synchronized (streams) {
            Stream old = streams.get(st.getUid());
            this.currentStream = st;
            if (old != null) {
                old.stop();
            }
            streams.put(st.getUid(), st);
        }
    }

    /**
     * cancel(false) lets an update tick that is already running finish; the reposting sync and
     * buffer loops stop once their pending callbacks are removed.
     */
    private void cancelTimers() {
        syncFuture.cancel(false);
        if (this.syncHandler != null && this.syncRateThread != null) {
            syncHandler.removeCallbacks(this.syncRateThread);
            this.syncHandler.removeMessages(0);
        }
        if (this.bufferHandler != null && this.bufferThread != null) {
            bufferHandler.removeCallbacks(this.bufferThread);
            this.bufferHandler.removeMessages(0);
        }
    }

    /**
     * Returns true only for HTTP 200; any exception on connecting or reading the status returns
     * false, which makes sendBuffered keep the entry.
     */
    private boolean sendRequest(String url) throws Exception {
        boolean result = false;
        String saveUrl = "https://" + url;
        URL URL = new URL(saveUrl);
        // Stored cookies are copied into the default cookie store before connecting, and copied
        // back after the response below.
        if (this.cookieStore != null) {
            this.cookieStore.addSpringCookiesToDefaultCookieStore(URL.toURI());
            SharedPreferences settings = this.context.getSharedPreferences("i00", Context.MODE_PRIVATE);

            // The c value is taken from the cookie store once, kept in the i00 preferences and
            // then reused; because buildUrl already ends with "?lt=…", it is appended as
            // "&c=value".
            String c_param = settings.getString("c-param", null);
            if (c_param == null) {
                c_param = this.cookieStore.getCurrentCookieValue(URL.toURI());
                if (c_param != null && !c_param.isEmpty()) {
                    SharedPreferences.Editor e = settings.edit();
                    e.putString("c-param", c_param);
                    e.apply();
                    saveUrl += "&c=" + c_param;
                }
            } else {
                saveUrl += "&c=" + c_param;
            }
        }
        // The index is taken from the final URL and used only to log the part from the first "pst"
        // on.
        int pstLogIndex = saveUrl.indexOf("pst");
        HttpsURLConnection connection = (HttpsURLConnection) new URL(saveUrl).openConnection();
        // Headers and the connect timeout must be set before connect().
        applyHeaders(connection);
        connection.setRequestMethod("GET");
        int statusCode = 0;
        try {
            connection.connect();
            statusCode = connection.getResponseCode();
            connection.disconnect();
            // Copies back any cookies the response set, so the persistent store keeps them across
            // restarts.
            if (this.cookieStore != null) {
                this.cookieStore.addDefaultCookiesToSpringCookieStore(URL.toURI());
            }
            // Observers are told only while debug is on and at least one is registered; the status
            // is 0 when the connection failed before a response.
            if (debuggerObservable.countObservers() > 0 && debug) {
                Map<String, String> obj = new HashMap<String, String>();
                obj.put("Request", saveUrl);
                obj.put("Statuscode", statusCode + "");
                debuggerObservable.publish(obj);
            }
            debug("sendRequest: " + saveUrl);
            if (-1 != pstLogIndex) {
                debug("sendRequest: " + saveUrl.substring(saveUrl.indexOf("pst")));
            }
            debug("sendRequest: Status: " + statusCode);
            // The response body is never read; only the status code decides success.
            result = (statusCode == 200);

        } catch (Exception e) {
            // The same report as on success is sent with status 0, so observers also see failed
            // requests.
            if (debuggerObservable.countObservers() > 0 && debug) {
                Map<String, String> obj = new HashMap<String, String>();
                obj.put("Request", saveUrl);
                obj.put("Statuscode", statusCode + "");
                debuggerObservable.publish(obj);
            }

            error("Cannot send request: " + saveUrl, e);

            if (-1 != pstLogIndex) {
                debug("sendRequest: " + saveUrl.substring(saveUrl.indexOf("pst")));
            }
            try {
                if (connection.getErrorStream() != null) {
                    connection.getErrorStream().close();
                }
            } catch (Exception e2) {
                // try to close stream of errors.
            }
            // The error stream is closed where possible before the failure is reported to the
            // caller.
            result = false;
        }
        return result;
    }

    /**
     * Only the three codes in the table are accepted, and anything else, including a lower-case
     * code, throws.
     */
    private void setMarket(String m) {
        Map<String, String> markets = new HashMap<String, String>();
        markets.put("UK", "2cnt.net");
        markets.put("FI", "2cnt.net");
        markets.put("NO", "tns-cs.net");
        if (!markets.containsKey(m)) {
            throw new RuntimeException("Unknown Market provided. Please choose from list [FI, NO, UK] of markets supported");
        }
        this.market = m;
        // Writes the static DOMAIN, so the last market set wins for every instance.
        DOMAIN = markets.get(m);
    }

    /**
     * Wraps the recursive encoder; for example Object[]{ {a="x y"}, 5 } becomes ",,a=x%20y;+5;".
     */
    private String toQueryString(Object content) {
        StringBuffer s = new StringBuffer();
        appendQueryValue(content, s);
        return s.toString();
    }

    /**
     * Strings are percent-encoded, numbers and booleans are written as text and null as "null";
     * maps, iterables and object arrays open with ",", split items with "+" and close with ";".
     */
    private void appendQueryValue(Object v, StringBuffer sb) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof String) {
            sb.append(encodeValue(v.toString()));
        } else if (v instanceof Number) {
            sb.append(v);
        } else if (v instanceof Boolean) {
            sb.append((Boolean) v);
        } else if (v instanceof Map) {
            // Keys are written in the map's own iteration order, which a HashMap does not fix.
            Map m = (Map<?, ?>) v;
            Set<?> e = m.keySet();
            boolean first = true;
            sb.append(',');
            for (Object key : e) {
                if (first) {
                    first = false;
                } else {
                    sb.append('+');
                }
                sb.append(encodeValue(key.toString()));
                sb.append('=');
                appendQueryValue(m.get(key), sb);
            }
            sb.append(';');

        } else if (v instanceof Iterable) {
            // Iterables use the same separators as maps, but only the values are written.
            boolean first = true;
            Iterable<?> iter = (Iterable<?>) v;
            sb.append(',');
            for (Object o : iter) {
                if (first) {
                    first = false;
                } else {
                    sb.append('+');
                }
                appendQueryValue(o, sb);
            }
            sb.append(';');
        } else if (v.getClass().isArray()) {
            // An object array such as {1, "a"} becomes ",1+a;".
            boolean first = true;
            Object[] arr = (Object[]) v;
            sb.append(',');
            for (int i = 0; i < arr.length; i++) {
                if (first) {
                    first = false;
                } else {
                    sb.append('+');
                }
                appendQueryValue(arr[i], sb);
            }
            sb.append(';');
        } else {
            throw new IllegalArgumentException("class not supported: " + v.getClass());
        }
    }

    /**
     * Writes two lower-case hex digits per byte, high nibble first; masking turns a negative byte
     * such as -1 into "ff" rather than a signed value.
     */
    private String toHex(byte[] data) {
        StringBuilder sbuilder = new StringBuilder(data.length * 2);
        for (int j = 0; j < data.length; j++) {
            sbuilder.append(Character.forDigit((data[j] & 0xF0) >> 4, 16));
            sbuilder.append(Character.forDigit(data[j] & 0xF, 16));
        }
        return sbuilder.toString();
    }

    /**
     * Returns without changes when no section matches DOMAIN. In a matching section, missing
     * offline values keep their current value, while the four use flags fall back to true.
     */
    private void applyConfig(JSONObject config) {
        try {
            JSONObject currentConfig = null;
            // A DOMAIN value that exists but is not a JSON object throws JSONException, which is
            // logged below.
            if (config.has(DOMAIN)) {
                currentConfig = config.getJSONObject(DOMAIN);
            }
            if (currentConfig == null) {
                return;
            }
            try {
                JSONArray sra = currentConfig.getJSONArray("syncrates");
                loadSyncRates(sra);
            } catch (Exception e) {
                debug("syncrate not configured");
            }
            // offlinemode false in the active section overrides an earlier setOfflineMode(true)
            // each time this runs.
            offlineMode = getBooleanOr(currentConfig, "offlinemode", offlineMode);
            offlineSendDelay = getIntOr(currentConfig, "offlineSendDelay", offlineSendDelay);
            offlineSendCount = getIntOr(currentConfig, "offlineSendCount", offlineSendCount);
            useAppVersion = getBooleanOr(currentConfig, "useAppVersion", true);
            useSystemName = getBooleanOr(currentConfig, "useSystemName", true);
            useSystemVersion = getBooleanOr(currentConfig, "useSystemVersion", true);
            useAppName = getBooleanOr(currentConfig, "useAppName", true);

        } catch (JSONException jse) {
            error("error in configuration. check structure: " + jse.getMessage(), jse);
        }
    }

    /**
     * The timeout given here applies to opening the connection.
     */
    private void applyHeaders(HttpsURLConnection connection) {
        connection.setRequestProperty("User-Agent", this.userAgent);
        connection.setConnectTimeout(this.timeoutMillis);
        connection.setRequestProperty("Content-Type",
                "text/plain; charset=utf-8");
    }

    /**
     * Replaces the whole array, sized to the JSON length; an entry that is not an integer falls
     * back to syncrate, so [3, "x"] gives {3, 20}.
     */
    private void loadSyncRates(JSONArray sra) {
        if (sra != null) {
            syncRateValues = new int[sra.length()];
            for (int i = 0; i < sra.length(); i++) {
                try {
                    syncRateValues[i] = sra.getInt(i);
                } catch (JSONException jse) {
                    error("error in configuration 'syncrates'. invalid integer. set config to default syncrate "
                            + jse.getMessage(), jse);
                    syncRateValues[i] = syncrate;
                }
            }
        }
    }

    /**
     * Builds "site.DOMAIN/j0=<encoded>?lt=<time>", where the time is elapsedRealtime plus the
     * current stream's difference in base 36; 1000000 with a difference of 0 gives "lfls".
     */
    private String buildUrl(Object params) {
        return getSite(params) + "." + DOMAIN + "/j0=" + toQueryString(params) + "?lt=" + Long.toString(SystemClock.elapsedRealtime() + this.currentStream.getDiff(), 36);
    }

    /**
     * Wraps the params in a one-element array, so the encoded part starts with ",,".
     */
    private String buildRequestUrl(Map<String, String> attrs, Map<String, Object> atts, boolean currentVersion) {
        return buildUrl(new Object[]{buildParams(attrs, atts, currentVersion)});
    }

    /**
     * Sends up to offlineSendCount entries oldest-first per the buffer order. Each entry is only
     * peeked and is popped after a 200, so nothing is lost if sending fails.
     */
    private void sendBuffered() {
        debug("doSend with buffer size: " + this.offlineBuffer.size());

        // After an exception the loop goes on, and the next pass peeks the same entry again, so
        // one entry can be tried up to offlineSendCount times in a call.
        for (int n = 0; n < this.offlineSendCount; n++) {
            BufferObject o;
            // An empty buffer ends the flush through NoSuchElementException.
            try {
                o = (BufferObject) this.offlineBuffer.peek();
            } catch (NoSuchElementException ex) {
                return;
            }
            try {
                if (o.getObject() instanceof BufferedStreamRequest) {
                    BufferedStreamRequest req = (BufferedStreamRequest) o.getObject();
                    debug("processing request from buffer. Uid: " + req.getUid() + ", ringBuffer: " + this.offlineBuffer.hashCode());
                    // sendRequest runs on the calling thread here, which is the executor thread
                    // for both the timer and the lifecycle flush.
                    if (this.sendRequest(req.getRequest())) {
                        Object dropped = this.offlineBuffer.pop(o);
                        debug("removing request from buffer. Uid: " + req.getUid() + ", buffer size: " + this.offlineBuffer.size() + ", dropped: " + (dropped != null) + ", ringBuffer: " + this.offlineBuffer.hashCode());
                    } else {
                        // The first failed send stops the flush, keeping the order and leaving the
                        // remaining entries for the next run.
                        break;
                    }
                } else {
                    // drop entries that are not stream requests
                    this.offlineBuffer.pop(o);
                }
            } catch (Exception e) {
                error("error sending request", e);
            }
        }
    }

    /**
     * Iterates over a snapshot; the lock is reentrant, so a same-thread unregister during sync
     * would otherwise change the map being iterated.
     */
    private void syncStreams(long backdateMs) {
        synchronized (streams) {
            Stream[] arrStreams = streams.values().toArray(new Stream[0]);
            for (Stream st : arrStreams) {
                st.sync(backdateMs);
            }
        }
    }

    /**
     * Same snapshot pattern as syncStreams, called from the scheduler thread every
     * updateIntervalMs.
     */
    private void updateStreams(long backdateMs) {
        synchronized (streams) {
            for (Stream st : streams.values().toArray(new Stream[0])) {
                st.update(backdateMs);
            }
        }
    }

    /**
     * Starts from form encoding and then fixes the characters the query format uses, for example
     * "a b*" becomes "a%20b%2A"; this way ',', ';', '=' and '+' never appear raw inside a value.
     */
    private String encodeValue(String s) {
        StringBuffer sb = new StringBuffer();
        try {
            s = URLEncoder.encode(s, "UTF-8");
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                switch (c) {
                    case '+':
                        sb.append("%20");
                        break;
                    case '*':
                        sb.append("%2A");
                        break;
                    case ',':
                        sb.append("%2C");
                        break;
                    case ';':
                        sb.append("%3B");
                        break;
                    case '=':
                        sb.append("%3D");
                        break;
                    case '~':
                        sb.append("%7E");
                        break;
                    default:
                        sb.append(c);
                        break;
                }
            }
            return sb.toString();
        } catch (UnsupportedEncodingException e) {
            error(e.getMessage(), e);
        }
        return sb.toString();
    }

    /**
     * Returns the first 16 hex characters, which is 8 of the 16 digest bytes; getBytes uses the
     * platform default charset, and any failure is rethrown unchecked.
     */
    private String md5Hex(String stringData) {
        String stringHex;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] byteData = md.digest(stringData.getBytes());
            stringHex = toHex(byteData);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
        return stringHex.substring(0, 16);
    }

    /**
     * The params argument is ignored; every request uses the configured site.
     */
    private String getSite(Object params) {
        return this.site;
    }

    /**
     * Adds app and system attributes to attrs in place and returns the two-element array {attrs,
     * atts}. The caller's attrs map is changed, and the two are encoded as separate groups.
     */
    private Object buildParams(Map<String, String> attrs, Map<String, Object> atts, boolean currentVersion) {
        // getVersion(currentVersion) sends "C …" instead of the stored prefix when currentVersion
        // is true.
        attrs.put("app", getApplication());
        attrs.put("v", getVersion(currentVersion));
        if (useAppName) {
            attrs.put("an", appName);
        }
        if (useAppVersion) {
            attrs.put("av", appVersion);
        }
        if (useSystemName) {
            attrs.put("os", "Android");
        }
        if (useSystemVersion) {
            attrs.put("osv", Build.VERSION.RELEASE);
        }
        if (debug) {
            attrs.put("isDebug", "1");
        }
        // When no device id is known yet, it is read again if the permission has since been
        // granted, and the result is then kept for later requests.
        String hashedDeviceId = this.hashedDeviceId();
        if (hashedDeviceId != null) {
            attrs.put("did", hashedDeviceId);
        } else {
            // checkCallingOrSelfPermission is used here, while the constructor checked against its
            // own pid and uid.
            if (this.context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                String did = readDeviceId();
                if (did != null) {
                    this.deviceId = did;
                    attrs.put("did", hashedDeviceId());
                }
            }
        }
        // aid and gid are sent as truncated MD5 hex, while kid is sent exactly as returned.
        String hashedAndroidId = this.hashedAndroidId();
        if (hashedAndroidId != null) {
            attrs.put("aid", hashedAndroidId);
        }
        String hashedAdvertisingId = this.hashedAdvertisingId();
        if (hashedAdvertisingId != null) {
            attrs.put("gid", hashedAdvertisingId);
        }
        if (this.kantarId != null) {
            attrs.put("kid", this.kantarId);
        }
        // The array order matters: the encoder writes attrs first, then atts.
        return new Object[]{attrs, atts};
    }

    /**
     * Returns null while the id is still loading or when the lookup failed, so requests sent in
     * that window carry no gid.
     */
    private String hashedAdvertisingId() {
        if (this.advertisingId == null || this.advertisingId.equals("")) {
            return null;
        }
        return md5Hex(this.advertisingId);
    }

    /**
     * Messages are built only when debug is on, and the version is prefixed to each line.
     */
    protected void debug(Object o) {
        if (debug) {
            String msg = (o != null ? o.toString() : null);
            Log.d("SpringStreams", "(" + getVersion(false) + ") " + msg);
        }
    }

    /**
     * Always logs, whatever the debug flag, with the exception attached as the stack trace.
     */
    protected void error(Object o, Exception e) {
        String msg = (o != null ? o.toString() : null);
        Log.e("SpringStreams", "(" + getVersion(false) + ") " + msg, e);
    }

    public String getApplication() {
        return this.application;
    }

    /**
     * Uses the same keys and hashing as buildParams but never reads the device id again; ids that
     * are missing are left out, so the map may be empty.
     */
    public Map<String, String> getEncryptedIdentifiers() {
        Map<String, String> out = new HashMap<String, String>();
        String hashedDeviceId = this.hashedDeviceId();
        if (hashedDeviceId != null) {
            out.put("did", hashedDeviceId);
        }
        String hashedAndroidId = this.hashedAndroidId();
        if (hashedAndroidId != null) {
            out.put("aid", hashedAndroidId);
        }
        String hashedAdvertisingId = this.hashedAdvertisingId();
        if (hashedAdvertisingId != null) {
            out.put("gid", hashedAdvertisingId);
        }
        if (this.kantarId != null) {
            out.put("kid", this.kantarId);
        }
        return out;
    }

    /**
     * Null unless a configuration section supplied syncrates.
     */
    protected int[] getSyncRates() {
        return this.syncRateValues;
    }

    /**
     * Integer division, so 10000 ms reports 10 and 1500 ms would report 1.
     */
    public int getTimeout() {
        return timeoutMillis / 1000;
    }

    /**
     * For "A 1.8.2", false returns it unchanged and true returns "C 1.8.2"; a version without a
     * space would throw when true is passed.
     */
    public String getVersion(boolean currentVersion) {
        String version = this.version;
        String[] versionParts = version.split(" ");
        if (currentVersion) {
            version = "C " + versionParts[1];
        }
        return version;
    }

    public boolean isDebug() {
        return this.debug;
    }

    public boolean isOfflineMode() {
        return this.offlineMode;
    }

    public boolean isTracking() {
        return this.tracking;
    }

    /**
     * Needs a context at construction, because debuggerObservable is only created when the context
     * is not null.
     */
    public void removeDebuggerObserver(Observer o) {
        this.debuggerObservable.deleteObserver(o);
    }

    public void removeDebuggerObservers() {
        this.debuggerObservable.deleteObservers();
    }

    protected void send(StreamAdapter.Meta meta, Map<String, Object> atts, boolean currentVersion) {
        if (!this.isTracking()) return;
        Map<String, String> attrs = new HashMap<String, String>();
        attrs.put("pl", "" + meta.getPlayerName());
        attrs.put("plv", "" + meta.getPlayerVersion());
        attrs.put("sx", "" + meta.getScreenWidth());
        attrs.put("sy", "" + meta.getScreenHeight());

        if (this.isOfflineMode()) {
            long timestampSeconds = SystemClock.elapsedRealtime() / 1000 + this.currentStream.getDiff();
            String streamId = (String) atts.get("uid");
            Object params = this.buildParams(attrs, atts, currentVersion);
            String data = this.buildUrl(new Object[]{new Object[]{timestampSeconds, params}});
            BufferedStreamRequest req = new BufferedStreamRequest(streamId, data);
            BufferObject o = new BufferObject(req, timestampSeconds);
            debug("adding request to buffer. Uid: " + req.getUid() + ", ringBuffer: " + this.offlineBuffer.hashCode());
            this.offlineBuffer.push(o);
            debug("buffer size: " + this.offlineBuffer.size() + ", ringBuffer: " + this.offlineBuffer.hashCode());
        } else {
            try {
                String requestUrl = this.buildRequestUrl(attrs, atts, currentVersion);
                this.sendAsync(requestUrl);
            } catch (Exception e) {
                error("error sending request", e);
            }
        }
    }

    /**
     * A store install forces debug off and returns early; the finally block still passes the
     * resulting flag on to the cookie store's static debug setting.
     */
    public void setDebug(boolean debug) {
        try {
            // This check keeps a store install from turning debug on through this setter.
            if (installedFromStore) {
                this.debug = false;
                return;
            }
            this.debug = debug;
            if (this.deviceId != null) {
                debug("deviceId: " + this.deviceId);
            }
            if (this.androidId != null) {
                debug("androidId: " + this.androidId);
            }
            if (this.advertisingId != null) {
                debug("googleadvertisingID: " + this.advertisingId);
            }
        } finally {
            // The static setting is touched only when the cookie store was created.
            if (cookieStore != null) {
                PersistentCookieStore.setDebug(this.debug);
            }
        }
    }

    /**
     * Replaces every registered observer with the given one, so at most one debugger observer is
     * ever active.
     */
    public void setDebuggerObserver(Observer o) {
        this.debuggerObservable.deleteObservers();
        this.debuggerObservable.addObserver(o);
    }

    /**
     * Applies to later send calls; entries already in the buffer keep being flushed by the timer
     * either way.
     */
    public void setOfflineMode(boolean offlineMode) {
        this.offlineMode = offlineMode;
    }

    /**
     * Takes seconds and stores milliseconds, for example 2 becomes 2000.
     */
    public void setTimeout(int timeout) {
        this.timeoutMillis = timeout * 1000;
    }

    public void setTracking(boolean tracking) {
        this.tracking = tracking;
    }

    /**
     * The uid comes from "stream", then "name", and must not be blank; for example {name="live"}
     * registers "live" and stops any earlier stream with that uid.
     */
    protected Stream trackStream(StreamAdapter strm, Map<String, Object> atts, String uids) {
        if (strm == null || atts == null) {
            throw new NullPointerException("the stream and atts parameter may not be null");
        }
        // The cast requires the value to be a String.
        String uid = (String) atts.get("stream");
        if (uid == null) {
            uid = (String) atts.get("name");
        }
        if (uid == null) {
            throw new IllegalArgumentException("missing mandatory 'stream' property in atts");
        }
        // A whitespace-only uid such as "  " is rejected here.
        if (uid.trim().isEmpty()) {
            throw new IllegalArgumentException("mandatory 'stream' property in atts is empty");
        }
        // The new Stream gets this engine so it can call send and unregister later.
        Stream st = new Stream(this, uid, strm, atts, uids);
        registerStream(st);
        return st;
    }

    /**
     * Stops every stream and cancels the timers but leaves the map as it is; a new instance is
     * needed to track again.
     */
    public void unload() {
        // On the main thread the stops run on a new thread, while the timers are cancelled at
        // once, possibly before those stops finish.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // run thread only if on main thread
            UnloadTask task = new UnloadTask(streams);
            new Thread(task).start();
        } else {
            // On any other thread the stops run synchronously under the map lock.
            synchronized (streams) {
                for (Stream st : streams.values().toArray(new Stream[0])) {
                    st.stop();
                }
            }
        }
        // Cancels the timers before the lifecycle callbacks are unregistered, so no further flush
        // is started by the loops.
        cancelTimers();
        ((Application) context.getApplicationContext()).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Removes by uid only, without stopping the stream; on the main thread the removal runs on a
     * new thread.
     */
    protected void unregister(Stream s) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // run thread only if on main thread
            UnregisterTask task = new UnregisterTask(s);
            new Thread(task).start();
        } else {
            synchronized (streams) {
                streams.remove(s.getUid());
            }
        }
    }

    /**
     * Takes the same map lock as the other methods, so a removal waits for a running update or
     * sync to finish.
     */
    private class UnregisterTask implements Runnable {

        Stream stream;

        public UnregisterTask(Stream stream) {
            this.stream = stream;
        }

        @Override
        public void run() {
            synchronized (streams) {
                Log.i("SpringStreamingBehave", "remove: " + this.stream.getUid());
                streams.remove(this.stream.getUid());
            }
        }

    }

    /**
     * Holds the same map object the engine uses, so its lock matches the one in updateStreams and
     * syncStreams.
     */
    private class UnloadTask implements Runnable {

        Map<String, Stream> streams;

        public UnloadTask(Map<String, Stream> streams) {
            this.streams = streams;
        }

        @Override
        public void run() {
            // Iterates over a snapshot so that streams unregistering themselves from this thread
            // during stop cannot change the map under the loop.
            synchronized (this.streams) {
                Log.i("SpringStreamingBehave", "unload");
                for (Stream st : this.streams.values().toArray(new Stream[0])) {
                    st.stop();
                }
            }
        }

    }
}
