/*
 * Runs one process-wide SDK client, created on first use by getInstance and reached by every
 * static entry point, with a start state and a running mode that gate most calls. startOptimizely
 * checks the API token, waits for background class-loader tasks to supply the optional view and
 * editor modules, builds the HTTP client and the event, log and data stores, then loads a local
 * data file and downloads a fresh one. onDataFileResult then moves the state to STARTED, or
 * reports failure and stops. A Handler re-fetches the data file on a timer while the app is in the
 * foreground, and background I/O is handed off as Intents started through the Context. User IDs
 * come from a stored platform ID or a generated UUID, cached in memory.
 */
package com.optimizely;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.JsonObject;
import com.optimizely.Audiences.DimensionsEvaluatorFactory;
import com.optimizely.Audiences.OptimizelyAttributesManager;
import com.optimizely.Audiences.OptimizelyAudiencesManager;
import com.optimizely.CodeBlocks.OptimizelyCodeBlocks;
import com.optimizely.Core.OptimizelyBucketing;
import com.optimizely.Core.OptimizelyData;
import com.optimizely.Core.OptimizelyLifecycleCallbacks;
import com.optimizely.Core.OptimizelySegmentsManager;
import com.optimizely.Core.OptimizelyStorage;
import com.optimizely.Core.OptimizelyStorageFactory;
import com.optimizely.Core.OptimizelyUtils;
import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.JSON.OptimizelyGoal;
import com.optimizely.LogAndEvent.OptimizelyDataStore;
import com.optimizely.LogAndEvent.OptimizelyEventsManager;
import com.optimizely.LogAndEvent.OptimizelyLogManager;
import com.optimizely.LogAndEvent.OptimizelyTimeSeriesEventsManager;
import com.optimizely.LogAndEvent.Result;
import com.optimizely.Network.LoggingInterceptor;
import com.optimizely.Network.OptimizelyDownloader;
import com.optimizely.Network.OptimizelyNetworkResult;
import com.optimizely.Network.OptimizelyPreRunActions;
import com.optimizely.Variable.LiveVariable;
import com.optimizely.Variable.OptimizelyVariables;
import com.optimizely.crashreporting.OptimizelyUncaughtExceptionHandler;
import com.optimizely.integration.IntegrationEventsDispatcher;
import com.optimizely.integration.OptimizelyClassLoaderTask;
import com.optimizely.integration.OptimizelyEventListener;
import com.optimizely.integration.OptimizelyExperimentData;
import com.optimizely.integration.PluginRegistry;
import com.optimizely.utils.OptimizelyLogBuffer;
import com.optimizely.utils.OptimizelySDKVerifier;
import com.optimizely.utils.OptimizelyThreadPoolExecutor;
import com.optimizely.utils.VersionResolver;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

/**
 * Main Optimizely Class.
 * Provides access to all of the Optimizely SDK services
 */
public class Optimizely {
    // Lifecycle states of the SDK
    public enum OptimizelyStartState {
        /**
         * isStarted treats only NOT_STARTED and STOPPED as not started, so STARTING, STARTED and
         * RESTARTING all count as started.
         */
        NOT_STARTED,
        STARTING,
        STARTED,
        STOPPED,
        /**
         * From RESTARTING, startInternal skips module loading and component setup, flushes data,
         * re-runs edit or preview setup and jumps straight to STARTED.
         */
        RESTARTING
    }

    // Modes to describe how Optimizely is initialized
    public enum OptimizelyRunningMode {
        /**
         * Only NORMAL mode sends time-series metrics, starts the events service, and lets the
         * network timer fetch the data file.
         */
        NORMAL("Normal"),
        EDIT("Edit"),
        /**
         * In PREVIEW the data file is loaded synchronously during start, and log() prints even
         * when verbose logging is off.
         */
        PREVIEW("Preview");

        @NonNull
        private final String modeName;
        OptimizelyRunningMode(@NonNull String runningModeName) {
            modeName = runningModeName;
        }

        @NonNull
        public String toString() {
            // Returns the display name, e.g. "Preview", which startup interpolates into its
            // "Running in %s mode." message.
            return modeName;
        }
    }

    /* Basic settings */
    Context context;
    /**
     * Written to storage under com.optimizely.VERBOSE_LOGGING at each start; when false, log()
     * prints nothing unless the mode is PREVIEW.
     */
    boolean verboseLogging;
    /**
     * Set only after the token splits on '~' into exactly two parts; the second part becomes
     * projectId.
     */
    String apiToken;
    String projectId;
    /**
     * When false, resumeServices returns without starting any I/O service.
     */
    boolean ioServiceEnabled = true;
    /**
     * Milliseconds between data-file fetches by the network timer; zero or less stops
     * startNetworkTimer from posting anything.
     */
    private long networkTimerInterval = 120000; // 2 min
    /**
     * Milliseconds, exposed through getTimeout.
     */
    private int fileTimeout = 2000; // 2 sec

    @Nullable
    public Application application;
    @Nullable
    Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /* Optimizely state related variables */
    private Handler handler;
    /**
     * resumeServices flushes buffered data only when this is true and the app is in the
     * background.
     */
    private boolean flushEnabled = true;
    /**
     * Only a false-to-true change starts the network timer, and the timer reposts itself only
     * while this is true.
     */
    private boolean appInForeground = false;
    /**
     * isEditGestureEnabled also requires a non-production app, so setting this alone does not
     * enable the gesture.
     */
    private boolean editGestureEnabled = true;
    private boolean visualExperimentsEnabled = true;
    private boolean dataFileCacheEnabled = true;
    /**
     * When true, startInternal skips the pre-run kill-switch check.
     */
    private boolean preRunActionsDisabled = false;

    /**
     * Static, so it applies to whichever instance runs initializeComponents; the uncaught
     * exception handler is installed only while it is true.
     */
    private static boolean crashReportingEnabled = true;

    /* Modules */
    @NonNull
    private PluginRegistry pluginRegistry;
    /**
     * Read after loadEditorModule waits on its class-loader task; stays null when no editor module
     * is available, and every use in this class checks for null.
     */
    @Nullable
    EditorModule editorModule;
    @Nullable
    ViewModule viewModule;

    /**
     * Can change only through setRunningMode or before start through enableEditMode and
     * enablePreviewMode.
     */
    OptimizelyRunningMode runningMode = OptimizelyRunningMode.NORMAL;

    OptimizelyStartState startState = OptimizelyStartState.NOT_STARTED;

    private boolean disabledDueToCrash = false;


    // Internal components that get initialized after start()
    OkHttpClient httpClient;
    @Nullable
    OptimizelySegmentsManager segmentsManager;
    @Nullable
    OptimizelyAttributesManager attributesManager;
    @NonNull
    OptimizelyTimeSeriesEventsManager timeSeriesEventsManager;
    /**
     * Null until initializeComponents runs, which is why trackEvent and startIoServices check it
     * before use.
     */
    OptimizelyEventsManager eventsManager;
    @NonNull
    IntegrationEventsDispatcher integrationEventsDispatcher;
    OptimizelyDownloader downloader;
    @Nullable
    OptimizelyDataStore dataStore;
    OptimizelyLogManager logManager;
    @Nullable
    OptimizelyLogBuffer logBuffer;
    OptimizelyAudiencesManager audiencesManager;

    /* Internal services */
    private OptimizelyBucketing bucketing;
    /**
     * Built in the constructor, so setAttribute, flush and forceVariation can reach it while
     * NOT_STARTED.
     */
    OptimizelyData data;
    @NonNull
    OptimizelyCodeBlocks codeBlocks;
    @NonNull
    OptimizelyVariables variables;
    @Nullable
    private LoggingInterceptor loggingInterceptor;

    // Cached user identifier of this app user
    @Nullable
    String userId;

    /**
     * Lazily created by getInstance and then shared by every static method.
     */
    @Nullable static Optimizely instance;

    /**
     * Start the Optimizely I/O services.
     * The events service only starts when running in Normal mode
     * and the events manager has been created.
     */
    public static void startIoServices() {
        // Time-series and log services start whenever a context exists; the events service also
        // needs NORMAL mode and an events manager, which exists only after initializeComponents.
        Optimizely optimizely = getInstance();
        Context context = optimizely.getContext();
        // The context is null until startInternal stores the application, so calls before start do
        // nothing here.
        if (context != null) {
            context.startService(OptlyIoService.createTimeSeriesIntent(context));
            context.startService(OptlyIoService.createLogsIntent(context));
            if ((getRunningMode() == OptimizelyRunningMode.NORMAL)
                    && (optimizely.eventsManager != null)) {
                context.startService((OptlyIoService.createEventsIntent(context)));
            }
        }
    }

    // Hide constructor
    Optimizely() {
        // The data service receives the bucketing instance, so bucketing must be built first;
        // these services exist from construction so static calls work before start, while
        // token-dependent components wait for initializeComponents.
        bucketing = new OptimizelyBucketing(this);
        data = new OptimizelyData(this, bucketing);
        codeBlocks = new OptimizelyCodeBlocks(this);
        variables = new OptimizelyVariables(this);
        integrationEventsDispatcher = new IntegrationEventsDispatcher(this);
        pluginRegistry = new PluginRegistry(this);
    }

    /**
     Return current running mode Optimizely client.
     @return a value of OptimizelyRunningMode
     */
    public static OptimizelyRunningMode getRunningMode() {
        // Calling this before start creates the singleton, which reports the default NORMAL mode.
        return getInstance().runningMode;
    }

    public void setRunningMode(OptimizelyRunningMode runningMode) {
        this.runningMode = runningMode;
    }

    @NonNull
    public static OptimizelyStartState getStartState() {
        return getInstance().startState;
    }
    public void setStartState(OptimizelyStartState startState) {this.startState = startState;}

    /**
     Returns the singleton instance of Optimizely.
     @return The singleton Optimizely instance
     */
    @NonNull
    static synchronized Optimizely getInstance() {
        // Synchronized so concurrent first calls from different threads create only one instance.
        if (instance != null) {
            return instance;
        }
        Optimizely.instance = new Optimizely();
        return instance;
    }

    /**
     Starts the SDK.
     @param apiToken is the API token of your project.
     @param application is the Android Application used to load settings.
     @param callback an optional listener to register before starting.
     **/
    public static void startOptimizely(@NonNull String apiToken, @NonNull Application application, OptimizelyEventListener callback) {
        // Registered before startInternal so the listener is in place for the start-success or
        // start-failure notification of this start.
        if (callback != null) {
            addEventListener(callback);
        }
        // Passes false for a synchronous data-file call; startInternal switches it to true only in
        // PREVIEW mode.
        getInstance().startInternal(apiToken, application, false);
    }



    /**
     Enable edit mode.
     Only takes effect before Optimizely has been started.
     */
    public static void enableEditMode() {
        // Ignored once start has begun, so edit mode must be chosen before startOptimizely.
        if (getInstance().startState == OptimizelyStartState.NOT_STARTED) {
            getInstance().runningMode = OptimizelyRunningMode.EDIT;
        }
    }

    /**
     Enable preview mode.
     Only takes effect before Optimizely has been started or after it was stopped.
     */
    public static void enablePreviewMode() {
        // Unlike edit mode, preview may also be chosen after stop, though startInternal will not
        // proceed again from STOPPED.
        if (getInstance().startState == OptimizelyStartState.NOT_STARTED
                || getInstance().startState == OptimizelyStartState.STOPPED) {
            getInstance().runningMode = OptimizelyRunningMode.PREVIEW;
        }
    }


    @NonNull
    public static Map<String, OptimizelyExperimentData> getRunningExperiments() {
        // Builds a new map keyed by experiment ID on each call, keeping only visited experiments
        // whose state is not disabled; three experiments, one unvisited and one disabled, yield a
        // map of one entry.
        Map<String, OptimizelyExperimentData> exps = new HashMap<String, OptimizelyExperimentData>();

        OptimizelyData data = getInstance().getData();
        if (data != null) {
            Map<String, OptimizelyExperiment> experiments = data.getExperimentsById();
            for (String key : experiments.keySet()) {
                OptimizelyExperiment e = experiments.get(key);
                if (e != null) {
                    OptimizelyExperimentData exp_data = IntegrationEventsDispatcher.getExperimentData(data, e);
                    // The state is compared as an exact string; any other state value, including a
                    // missing visit, excludes the experiment.
                    if ((exp_data.visited) &&
                            (!exp_data.state.equals("optimizelyExperimentDataStateDisabled"))) {
                        exps.put(key, exp_data);
                    }
                }
            }
        }

        return exps;
    }


    // Only takes effect before start or during a restart.
    public static void forceVariation(String variationId, String experimentId) {
        // Needs NORMAL or PREVIEW mode and a NOT_STARTED or RESTARTING state; in EDIT mode or once
        // STARTING or STARTED the call is silently ignored.
        if ((getInstance().runningMode == OptimizelyRunningMode.NORMAL || getInstance().runningMode == OptimizelyRunningMode.PREVIEW)
            && (getInstance().startState == OptimizelyStartState.NOT_STARTED
                 || getInstance().startState == OptimizelyStartState.RESTARTING)) {
            getInstance().data.forceVariation(variationId, experimentId);
        }
    }


    /**
     Returns a new live (auto-updatable) variable object representing a boolean
     variable.

     @param variableKey is the key for this boolean live (auto-updatable) variable.
     @param defaultValue is the default value to use for this variable.

     @return A new live variable object representing a LiveVariable<Boolean>.
     */
    @NonNull
    public static LiveVariable<Boolean> getLiveBooleanVariable(@NonNull String variableKey, @NonNull Boolean defaultValue) {
        // The cast on null picks the overload that takes a LiveVariable.Callback, so no callback
        // is attached through this entry point.
        return getInstance().getVariables().liveBooleanVariable(variableKey, defaultValue, (LiveVariable.Callback) null);
    }

    /**
     * Track a custom event.
     * @param action The description of the event
     */
    public static void trackEvent(@Nullable String action) {
        // A null action is dropped before anything, including the editor echo.
        if (action == null) { return; }

        Optimizely optimizely = Optimizely.getInstance();

        // In EDIT mode the event is echoed to the editor at once, even before start; the checks
        // below still decide whether it is tracked.
        if (optimizely.isEditMode() && optimizely.editorModule != null) {
            JsonObject tracking = new JsonObject();
            tracking.addProperty("action", "trackEvent");
            tracking.addProperty("description", action);
            optimizely.editorModule.sendObjectImmediate(tracking);
        }

        // eventsManager stays null until initializeComponents, so both checks are needed to cover
        // calls during and before start.
        if (!optimizely.isStarted() || optimizely.eventsManager == null) {
            optimizely.log(true, OPTIMIZELY_LOG_TAG, "Warning! Optimizely.trackEvent called before" +
                    "Optimizely.startOptimizely. This event will not be tracked.");
            return;
        }

        OptimizelyEventsManager manager = optimizely.getEventsManager();
        // Looks the action up among custom-event goals; the resulting intent may be null, in which
        // case nothing is queued and no services start.
        OptimizelyGoal g = manager.findGoal(action,
                OptimizelyEventsManager.OptimizelyEventType.CUSTOM_EVENT);
        Intent i = manager.createCustomEventIntent(action, g);
        if (i != null) {
            Optimizely.getInstance().getContext().startService(i);
        }
        // In a non-production app the I/O services start right after the event is queued rather
        // than waiting for the scheduled run.
        if (i != null && !OptimizelyUtils.isProductionApp(optimizely.getContext())) {
            Optimizely.startIoServices();
        }
    }

    /**
     * Set a custom attribute.
     * @param key Key of the custom attribute
     * @param value Value for the custom attribute
     */
    public static void setAttribute(@NonNull String key, @Nullable String value) {
        Optimizely optimizely = Optimizely.getInstance();
        // Works before start since data is created by the constructor.
        if (optimizely.data != null) {
            optimizely.data.setAttribute(key, value);
        }
    }

    /**
     * Immediately flush the buffered data.
     */
    public static void flush() {
        Optimizely optimizely = Optimizely.getInstance();
        if (optimizely.data != null) {
            optimizely.data.flush();
        }
    }

    /**
     * Add an OptimizelyEventListener to receive notifications from the Optimizely SDK
     * @param optimizelyEventListener an OptimizelyEventListener implementation
     */
    public static void addEventListener(@NonNull OptimizelyEventListener optimizelyEventListener) {
        Optimizely optimizely = Optimizely.getInstance();
        // Callable before start, as startOptimizely does with its optional callback.
        optimizely.integrationEventsDispatcher.addListener(optimizelyEventListener);
    }

    // region View Methods

    /**
     * Track view goal manually.
     * @param viewName Identifier of the view
     */
    public static void trackViewGoal(@Nullable String viewName) {
        Optimizely optimizely = Optimizely.getInstance();
        // Requires exactly STARTED, so calls while STARTING or RESTARTING are logged and dropped.
        if (!getStartState().equals(OptimizelyStartState.STARTED)) {
            optimizely.log(false, OPTIMIZELY_LOG_TAG, "Trying to track view goal before starting optimizely.");
            return;
        }

        ViewModule viewModule = optimizely.getViewModule();
        if (viewModule != null) {
            viewModule.trackViewGoal(viewName);
        } else {
            // Reached when the view module was not loaded, which loadViewModule tolerates by
            // logging and continuing.
            optimizely.log(false, OPTIMIZELY_LOG_TAG, "Are you using selective modules? Tried to track View goal without editor and view modules included.");
        }
    }

    // endregion

    // region Private static

    private static final String OPTIMIZELY_LOG_TAG = "Optimizely Logging";
    /**
     * Lets printError and printDebug also send each line to java.util.logging when running under
     * Robolectric tests.
     */
    private static Logger logger = Logger.getLogger(OPTIMIZELY_LOG_TAG);
    private static void printError(String logString) {
        Log.e(OPTIMIZELY_LOG_TAG, logString);
        if (isRobolectric()) {
            logger.log(Level.SEVERE, logString);
        }
    }

    private static void printDebug(String logString) {
        Log.d(OPTIMIZELY_LOG_TAG, logString);
        if (isRobolectric()) {
            logger.log(Level.INFO, logString);
        }
    }

    private static boolean robolectricChecked = false;
    private static boolean robolectric = false;
    /**
     * Probes once for the Robolectric class and caches the answer in two static flags; not
     * synchronized, so concurrent first calls may each probe, which only repeats the same lookup.
     */
    static boolean isRobolectric() {
        if (!robolectricChecked) {
            try {
                // Passing false loads the class without initializing it, so the probe has no side
                // effects beyond the lookup.
                Class.forName(
                        "org.robolectric.Robolectric",
                        false,
                        ClassLoader.getSystemClassLoader());
                robolectric = true;
            } catch (ClassNotFoundException e) {
                robolectric = false;
            }
            robolectricChecked = true;
        }
        return robolectric;
    }

    // endregion

    // region Install services

    // region Events service

    public static boolean isAppInForeground() {
        return getInstance().appInForeground;
    }

    /**
     * Only the background-to-foreground edge calls startNetworkTimer; the flag is updated after
     * that call.
     */
    public static void setAppInForeground(boolean inForeground) {
        Optimizely instance = getInstance();
        boolean wasInForeground = instance.appInForeground;
        if (!wasInForeground && inForeground) {
            instance.startNetworkTimer();
        }
        instance.appInForeground = inForeground;
    }

    @NonNull
    public static String getUserId(@NonNull Context context) {
        Optimizely instance = Optimizely.getInstance();
        // Delegates to resolveUserId, so the first result is cached on the singleton for later
        // calls.
        return instance.resolveUserId(context);
    }

    public OptimizelyLogManager getLogManager() {return logManager;}

    @NonNull
    public OptimizelyCodeBlocks getCodeBlocks() {
        return codeBlocks;
    }

    @NonNull
    public OptimizelyVariables getVariables() {
        return variables;
    }

    // endregion

    // region internal setup and install services

    // region Logging

    public void logException(boolean forceLog, @NonNull String component,
                             @NonNull String errorFormat,
                             @NonNull String message, @NonNull Object... params) {
        // The message is formatted here for the forwarded string but passed raw to log, which
        // formats it again with the same params; errorFormat only goes to the log manager.
        String msg = String.format(message, params);
        String logString = String.format("[%1$s] %2$s", component, msg);

        // Forwarding to the log manager and the ERROR_OCCURRED metric happens only while started;
        // the local log call below runs in every state.
        if (isStarted()) {
            if (logManager != null) {
                Intent i = logManager.createLogIntent(errorFormat, logString, forceLog);
                if (i != null) {
                    context.startService(i);
                }
            }
            if (runningMode == OptimizelyRunningMode.NORMAL) {
                Intent i = timeSeriesEventsManager.createMetricIntent(OptimizelyTimeSeriesEventsManager.OptimizelyTimeSeriesMetric.ERROR_OCCURRED);
                if (i != null) {
                    context.startService(i);
                }
            }
        }

        // Printed as an error only when verbose logging or PREVIEW mode allows it; forceLog
        // affects only the forwarded log intent.
        log(true, component, "(ERROR) " + message, params);
    }

    /**
     * The buffer gets the line whatever the verbose setting, while the printed copy still depends
     * on log().
     */
    public void logInfo(@NonNull String component, @NonNull String message, @NonNull Object... params) {
        String msg = String.format(message, params);
        if (logBuffer != null) {
            logBuffer.appendInfo(String.format("[%s] %s", component, msg));
        }
        log(false, component, message, params);
    }

    public void logMessage(@NonNull String component, @NonNull String message, @NonNull Object... params) {
        log(false, component, message, params);
    }

    public void log(boolean isError, @NonNull String component, @NonNull String message, @NonNull Object... params) {
        // With verbose logging off, only PREVIEW mode prints; NORMAL and EDIT stay silent.
        if (!verboseLogging && getRunningMode() != OptimizelyRunningMode.PREVIEW) {
            return;
        }
        // String.format throws if the message has more specifiers than params, and a literal
        // percent sign must be written as "%%".
        String msg = String.format(message, params);
        String logString = String.format("[%1$s] %2$s", component, msg);
        // Errors go to both Android Log and the log buffer; debug lines only go to Android Log.
        if (isError) {
            printError(logString);
            if (logBuffer != null) {
                logBuffer.appendError(logString);
            }
        } else {
            printDebug(logString);
        }
    }
    // endregion

    /**
     * Called by startOptimizely
     * Initializes the Optimizely SDK and registers it to listen for app lifecycle events
     * @param apiToken the API token for the Optimizely project being used
     * @param application The {@link Application} object
     * @return True if Optimizely was started
     */
    @TargetApi(14)
    protected boolean startInternal(@NonNull String apiToken, @NonNull Application application, boolean synchronousDataFileCall) {
        // set the application and context
        this.application = application;
        // Stored before the SDK version check, so application and context are set even when start
        // returns false.
        this.context = application;

        if (!isSdkVersionSupported()) {
            Log.e(OPTIMIZELY_LOG_TAG, "Not initializing OptimizelySDK as this Android API Version is not supported.");
            return false;
        }

        // Returned unchanged when the state is STARTING, STARTED or STOPPED, so a repeat start in
        // those states does nothing and reports true.
        boolean returnValue = true;
        if (startState == OptimizelyStartState.NOT_STARTED || startState == OptimizelyStartState.RESTARTING) {
            // A token like "abc~123" yields two parts and projectId "123"; a token with no '~' or
            // with two of them fails validation.
            String[] tokenParts = apiToken.split("~");
            if (!isValidToken(tokenParts)) {
                return false;
            }

            this.apiToken = apiToken;
            this.projectId = tokenParts[1];
            // Persisted on every start, including a restart, before any module or service runs.
            OptimizelyStorageFactory.getStorage(context).putBoolean("com.optimizely.VERBOSE_LOGGING", verboseLogging);
            OptimizelyStorageFactory.getStorage(context).putString("com.optimizely.PROJECT_ID", projectId);

            // Modules and components are built only on the first start; a restart reuses them. The
            // view module loads before the editor so linkModules can connect both, and
            // initializeComponents runs last because it initializes whichever modules loaded.
            if (startState != OptimizelyStartState.RESTARTING) {
                loadViewModule();
                loadEditorModule();
                linkModules();
                initializeComponents();
            }

            // Preview settings are replayed on both first start and restart, before any preview
            // setup below.
            if (runningMode == OptimizelyRunningMode.PREVIEW && editorModule != null) {
                editorModule.replayPreviewSettings();
            }

            if (startState == OptimizelyStartState.RESTARTING) {
                // Flush events on restart
                data.flush();

                // On restart, set up the initial edit mode or preview mode
                if (runningMode == OptimizelyRunningMode.EDIT && editorModule != null) {
                    editorModule.setupEditMode();
                } else if (runningMode == OptimizelyRunningMode.PREVIEW && editorModule != null) {
                    editorModule.setupPreviewMode();
                }

                // A restart reaches STARTED without lifecycle registration, checks or a data-file
                // download.
                startState = OptimizelyStartState.STARTED;

                return true;
            }

            // Set before the async work begins; isStarted already returns true from here.
            startState = OptimizelyStartState.STARTING;

            // Register activity lifecycle callbacks to find the activity
            lifecycleCallbacks = new OptimizelyLifecycleCallbacks(this, editorModule, viewModule);
            // Registered before any mode setup; stop unregisters this same object.
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);

            // The compatibility check runs only in non-production apps.
            if (!OptimizelyUtils.isProductionApp(application)) {
                // Verify compatibility in background
                OptimizelySDKVerifier.verify(this.getProjectId(),
                        com.optimizely.Build.getVersion(),
                        this);
            }

            // EDIT mode skips the rest of this block: no user ID reset, timer, kill-switch or
            // crash check, or data-file download, so the state stays STARTING here.
            if (runningMode == OptimizelyRunningMode.EDIT && editorModule != null) {
                editorModule.setupEditMode();
            } else {
                if (runningMode == OptimizelyRunningMode.PREVIEW && editorModule != null) {
                    editorModule.setupPreviewMode();
                } else {
                    // Plugin classes are loaded in the background only when neither edit nor
                    // preview setup ran, including PREVIEW without an editor module.
                    new OptimizelyClassLoaderTask(this).setLoadPlugins(true).executeOnExecutor(OptimizelyThreadPoolExecutor.getExecutor());
                }

                // Reset the stored user ID when required
                if (getInstance().data.shouldResetUserId()) {
                    // Clearing both the cached field and the stored ID makes the next
                    // resolveUserId read the platform ID or generate a fresh UUID.
                    getInstance().userId = null;
                    OptimizelyStorageFactory.getStorage(getContext()).remove("OptimizelyUserId");
                }

                // Started before the checks below; if a check fails, stop removes its pending
                // callbacks.
                startNetworkTimer();
                // Captured for the WAIT_FOR_DATA_FILE timer metric; it is never reassigned, so the
                // anonymous callback can read it.
                Long timeStarted = System.currentTimeMillis();

                // This path leaves the state STOPPED, so a later startOptimizely call does
                // nothing.
                if (!preRunActionsDisabled && !OptimizelyPreRunActions.isStartAllowed(this)) {
                    log(false, Optimizely.OPTIMIZELY_LOG_TAG, "Start was cancelled by action endpoint check");
                    stop();
                    integrationEventsDispatcher.notifyStartFailed("Optimizely start was cancelled by the kill switch");
                    return false;
                }

                // Unlike the kill-switch path, the state is reset to NOT_STARTED after stop, so a
                // later startOptimizely call runs the full start again.
                if (OptimizelyUtils.isDisabledByCrash(
                        this, new VersionResolver(this))) {
                    stop();
                    startState = OptimizelyStartState.NOT_STARTED;
                    log(true, OPTIMIZELY_LOG_TAG, "Optimizely is disabled for this version on this device because of a crash.");
                    return false;
                }
                // Preview always loads the data file synchronously, whatever the caller passed.
                if (this.runningMode == OptimizelyRunningMode.PREVIEW) {
                    synchronousDataFileCall = true;
                }

                // Shared by the local load and the download callback, so onError can fall back on
                // the local data file's outcome.
                Result<Void> loadedLocalDataFile = new Result<Void>();
                this.getData().loadLocalDataFile(loadedLocalDataFile, synchronousDataFileCall);

                this.getData().downloadDataFile(loadedLocalDataFile,
                        new OptimizelyNetworkResult<String>() {
                            @Override
                            public void onSuccess(String dataFileResponse) {
                                // The elapsed time since timeStarted is reported only in NORMAL
                                // mode.
                                if (runningMode == OptimizelyRunningMode.NORMAL) {
                                    Intent i = getTimeSeriesEventsManager()
                                            .createTimerIntent(OptimizelyTimeSeriesEventsManager.OptimizelyTimeSeriesMetric.WAIT_FOR_DATA_FILE, System.currentTimeMillis() - timeStarted);
                                    if (i != null) {
                                        context.startService(i);
                                    }
                                }

                                // A successful download always counts as success; onDataFileResult
                                // then decides from the experiments whether start completes.
                                onDataFileResult(true);
                            }

                            @Override
                            public void onError(int requestNumber) {
                                // A failed download still counts as success when the local data
                                // file loaded, unless the request number is 3585.
                                onDataFileResult(loadedLocalDataFile.awaitSuccess() && requestNumber != 3585);
                            }
                        }, synchronousDataFileCall);
            }

            // Sent on a first start that passes every check, in all modes including EDIT; restarts
            // and failed checks return before this.
            getContext().startService(OptlyIoService.createScheduleIntent(getContext()));
            log(false, OPTIMIZELY_LOG_TAG, "Scheduled Optly I/O service");
        }

        return returnValue;
    }

    @TargetApi(11)
    void loadViewModule() {
        // get() blocks the calling thread until the class-loader task finishes, so the view module
        // is known before it is injected; an interrupted or failed task is only logged.
        AsyncTask<Void, Void, Void> at = new OptimizelyClassLoaderTask(this).setLoadViewModule(true).executeOnExecutor(OptimizelyThreadPoolExecutor.getExecutor());

        // wait for ViewModule creation to finish in order to inject into internal components
        try {
            at.get();
        } catch (InterruptedException | ExecutionException ex) {
            log(false, OPTIMIZELY_LOG_TAG, "Unable to load view module");
        }

        // Without a view module, bucketing and data simply keep running without one.
        if (viewModule != null) {
            bucketing.setViewModule(viewModule);
            data.setViewModule(viewModule);
        }

    }

    @TargetApi(11)
    void loadEditorModule() {
        // Same blocking wait as loadViewModule, for the editor module.
        AsyncTask<Void, Void, Void> at = new OptimizelyClassLoaderTask(this).setLoadEditorModule(true).executeOnExecutor(OptimizelyThreadPoolExecutor.getExecutor());

        // wait for EditorModule creation to finish in order to inject into internal components
        try {
            at.get();
        } catch (InterruptedException | ExecutionException ex) {
            log(false, OPTIMIZELY_LOG_TAG, "Unable to load editor module");
        }

        // The editor is wired into code blocks, variables and bucketing and then started here,
        // before initializeComponents calls its initialize.
        if (editorModule != null) {
            codeBlocks.setEditorModule(editorModule);
            variables.setEditorModule(editorModule);
            bucketing.setEditorModule(editorModule);
            editorModule.start();
        }
    }

    void linkModules() {
        // Links only when both modules loaded; with one missing, neither side gets a reference to
        // the other.
        if (editorModule != null && viewModule != null) {
            viewModule.setEditorModule(editorModule);
            editorModule.setViewModule(viewModule);
        }
    }

    /**
     * Reached from both download callbacks; clears the downloading flag first so either outcome
     * ends the download.
     */
    void onDataFileResult(boolean requestSucceeded) {
        getData().setDownloading(false);

        if (requestSucceeded) {
            // With no running experiments the state stays STARTING and listeners hear of a
            // failure, but stop is not called, so the timer and lifecycle callbacks stay
            // registered.
            if (!getData().hasRunningExperiments()) {
                if (runningMode == OptimizelyRunningMode.NORMAL) {
                    Intent i = getTimeSeriesEventsManager().createMetricIntent(OptimizelyTimeSeriesEventsManager.OptimizelyTimeSeriesMetric.NO_RUNNING_EXP);
                    if (i != null) {
                        context.startService(i);
                    }
                }

                String msg = "Optimizely is not starting because there are no running experiments.";
                logMessage(OPTIMIZELY_LOG_TAG, msg);
                integrationEventsDispatcher.notifyStartFailed(msg);
                if (!verboseLogging) {
                    logVerboseHint();
                }
            } else {
                // STARTED is reached only here on a first start, after a usable data file with
                // running experiments.
                startState = OptimizelyStartState.STARTED;

                logMessage(OPTIMIZELY_LOG_TAG, "Optimizely SDK version " + Build.getVersion() + " started");
                logMessage(OPTIMIZELY_LOG_TAG, String.format("Running in %s mode.", runningMode));

                if (!verboseLogging) {
                    logMessage(OPTIMIZELY_LOG_TAG, "Set verboseLogging(true) to see debug output");
                }

                if (runningMode == OptimizelyRunningMode.NORMAL) {
                    Intent i = getTimeSeriesEventsManager().createMetricIntent(OptimizelyTimeSeriesEventsManager.OptimizelyTimeSeriesMetric.START_SUCCESS);
                    if (i != null) {
                        context.startService(i);
                    }
                }

                this.getIntegrationEventsDispatcher().notifyStarted();
                // Plugins are loaded and started only after listeners are told of the start.
                getPluginRegistry().loadPlugins();
                getPluginRegistry().startPlugins();
            }
        } else {
            if (runningMode == OptimizelyRunningMode.NORMAL) {
                Intent i = getTimeSeriesEventsManager().createMetricIntent(OptimizelyTimeSeriesEventsManager.OptimizelyTimeSeriesMetric.START_FAILED);
                if (i != null) {
                    context.startService(i);
                }
            }
            // This path covers both a failed download and a failed local fallback from onError.
            String msg = "Optimizely failed to start because it could not download the data file.";
            log(true, OPTIMIZELY_LOG_TAG, msg);
            integrationEventsDispatcher.notifyStartFailed(msg);
            if (!verboseLogging) {
                logVerboseHint();
            }
            // One more fetch without a callback is issued just before stop.
            this.getData().fetchDataFile((OptimizelyNetworkResult<String>) null, false);
            stop();
        }
    }

    private void logVerboseHint() {
        log(true, OPTIMIZELY_LOG_TAG,
                "Set verboseLogging(true) to see debug output");
    }

    /**
     * Any exception reading the SDK level is swallowed and reported as unsupported.
     */
    private boolean isSdkVersionSupported() {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                return true;
            }
        } catch (Exception ignored) {}

        return false;
    }

    /**
     * Stops the Optimizely SDK in this app from running any further
     */
    @TargetApi(14)
    public void stop() {
        // Modules, components and the singleton are kept; only the state, lifecycle callbacks and
        // pending timer posts change.
        startState = OptimizelyStartState.STOPPED;

        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }

        // The handler exists only once startNetworkTimer has run, so a stop before that has
        // nothing to cancel.
        if (handler != null) {
            // Cancel the scheduled data file downloads
            handler.removeCallbacksAndMessages(null);
        }
    }

    private boolean isValidToken(@NonNull String[] tokenParts) {
        // Only the count of parts is checked; the contents of either part are not validated here.
        if (tokenParts.length != 2) {
            logMessage(OPTIMIZELY_LOG_TAG, "Invalid Optimizely API Token");
            return false;
        }
        return true;
    }

    void initializeComponents() {
        // An existing client is kept, so the HTTP client is built only once.
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .protocols(Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1))
                    .build();
        }

        // When an interceptor is present, the DUMP_NETWORK flag is persisted and the interceptor
        // is added on a rebuilt client.
        if (loggingInterceptor != null) {
            OptimizelyStorageFactory.getStorage(context).putBoolean("com.optimizely.DUMP_NETWORK", true);
            httpClient = httpClient.newBuilder().addInterceptor(loggingInterceptor).build();
        }

        // Components that require Optimizely token initialization
        dataStore = new OptimizelyDataStore(this);
        downloader = new OptimizelyDownloader(this);
        // The time-series, events and log managers all receive the same data store created just
        // above.
        timeSeriesEventsManager = new OptimizelyTimeSeriesEventsManager(this, dataStore);
        eventsManager = new OptimizelyEventsManager(this, dataStore);
        logManager = new OptimizelyLogManager(this, dataStore);

        if (editorModule != null) {
            editorModule.initialize();
        }
        if (viewModule != null) {
            // The view module gets the final client, including any logging interceptor added
            // above.
            viewModule.initialize(httpClient);
        }

        // Replaces any attributes manager that getAttributesManager created lazily before start.
        attributesManager = new OptimizelyAttributesManager(this,
                        OptimizelyStorageFactory.getStorage(getContext()),
                        getSegmentsManager());
        audiencesManager = new OptimizelyAudiencesManager(this, new DimensionsEvaluatorFactory(this));

        // enable crash reporting
        if (crashReportingEnabled) {
            OptimizelyUncaughtExceptionHandler.install(this);
        }
    }

    private void startNetworkTimer() {
        // new Handler() binds to the calling thread's Looper and throws on a thread without one,
        // so the first call must come from such a thread.
        if (handler == null) {
            handler = new Handler();
        }

        // With the 120000 ms default the first fetch runs two minutes after the call; a
        // non-positive interval or the STOPPED state posts nothing.
        if (this.networkTimerInterval > 0 && !getStartState().equals(OptimizelyStartState.STOPPED)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Outside NORMAL mode the runnable neither fetches nor reposts, which ends the
                    // timer chain.
                    if (Optimizely.getRunningMode() == OptimizelyRunningMode.NORMAL) {
                        log(false, "Optimizely Network Timer", "Downloading data file from CDN");
                        getData().fetchDataFile((OptimizelyNetworkResult<String>) null, false);

                        // The chain reposts only in the foreground; removing all callbacks first
                        // keeps at most one pending post even if several timers were started.
                        if (isAppInForeground()) {
                            // Scheduling regular download of data file
                            // while the app is in the foreground
                            handler.removeCallbacksAndMessages(null);
                            handler.postDelayed(this, networkTimerInterval);
                        }
                    }
                }
            }, this.networkTimerInterval);
        }
    }

    public void resumeServices() {
        // Skips everything when I/O is disabled or the SDK is STOPPED; NOT_STARTED is not
        // excluded.
        if (!ioServiceEnabled || getStartState().equals(OptimizelyStartState.STOPPED)) {
            return;
        }

        Context context = getContext();
        context.startService(OptlyIoService.createTimeSeriesIntent(context));
        context.startService(OptlyIoService.createLogsIntent(context));
        if (getRunningMode() == OptimizelyRunningMode.NORMAL) {
            context.startService(OptlyIoService.createEventsIntent(context));
            // Buffered data is flushed here only when the app is in the background and flushing is
            // enabled.
            if (!appInForeground && flushEnabled) {
                flush();
            }
        }
    }
    // endregion


    // endregion

    // region Getters and setters

    @NonNull
    public String getProjectId() {
        // Logs an error and returns a placeholder rather than null until a valid token has been
        // stored.
        if (this.projectId == null) {
            log(true, OPTIMIZELY_LOG_TAG, "Tried to access project ID while Optimizely was not initialized. Returning dummy id");
            return "";
        }
        return this.projectId;
    }

    @NonNull
    public String getApiToken() {
        if (this.apiToken == null) {
            log(true, OPTIMIZELY_LOG_TAG, "Tried to access API token while Optimizely was not initialized. Returning dummy token");
            return "";
        }
        return this.apiToken;
    }

    @NonNull
    public OptimizelyData getData() { return this.data; }

    @NonNull
    public OptimizelyTimeSeriesEventsManager getTimeSeriesEventsManager() {
        return this.timeSeriesEventsManager;
    }

    @NonNull
    public OptimizelyEventsManager getEventsManager() {
        return this.eventsManager;
    }

    @NonNull
    public IntegrationEventsDispatcher getIntegrationEventsDispatcher() {
        return this.integrationEventsDispatcher;
    }


    @NonNull
    public OptimizelyDataStore getDataStore() {
        return this.dataStore;
    }


    /**
     * Checks the cached field first, then the stored platform ID, then a stored or new UUID; the
     * result is cached, so a platform ID stored later is not seen until userId is cleared.
     */
    @NonNull
    public String resolveUserId(@NonNull Context context) {
        String toReturn;

        if (context == null) {
            log(true, "User ID", "Context can't be null.", new Object[]{});
            return null;
        }

        if (userId != null) {
            // If we already have one, return it
            toReturn = userId;
        } else {
            // Attempt to get it from the platform; otherwise, generate it
            toReturn = getPpid(context);
            if (toReturn == null) {
                toReturn = getOrCreateUserId(context);
            }
            userId = toReturn;
        }

        return toReturn;
    }

    /**
     * Get a Platform provided User ID
     * Returns the platform provided user ID, or null if the user ID is not available
     * @param context the Context
     * @return the platform provided User ID
     */
    @Nullable
    public String getPpid(Context context) {
        if (context == null) {
            log(true, "PPID", "Context can't be null.", new Object[]{});
            return null;
        }

        // Only reads storage; nothing in this class writes the OptimizelyPPID key.
        return OptimizelyStorageFactory.getStorage(context).getString("OptimizelyPPID", null);
    }

    /**
     * Get the Optimizely-generated User ID. If the user id is not available, generate one and store it.
     * @param context the Context
     * @return the Optimizely-generated User ID
     */
    @Nullable
    public String getOrCreateUserId(Context context) {
        if (context == null) {
            log(true, "User ID", "Context can't be null.", new Object[]{});
            return null;
        }

        // The UUID is generated once and persisted, so it survives app restarts until removed, as
        // the reset path in startInternal does.
        OptimizelyStorage storage = OptimizelyStorageFactory.getStorage(context);
        String userId = storage.getString("OptimizelyUserId", null);

        if (userId == null) {
            userId = UUID.randomUUID().toString();
            storage.putString("OptimizelyUserId", userId);
        }

        return userId;
    }

    @NonNull
    public OptimizelyAttributesManager getAttributesManager(@NonNull Context context) {

        // The context is used only on the first creation; later calls return the same manager
        // whatever context they pass.
        if (attributesManager == null) {
            this.attributesManager = new OptimizelyAttributesManager(this,
                    OptimizelyStorageFactory.getStorage(context),
                    this.getSegmentsManager());
        }
        return attributesManager;
    }

    @NonNull
    public OptimizelySegmentsManager getSegmentsManager() {
        // Created lazily without synchronization; initializeComponents and getAttributesManager
        // both trigger it.
        if (segmentsManager == null) {
            segmentsManager = new OptimizelySegmentsManager(this);
        }

        return segmentsManager;
    }

    @NonNull
    public Context getContext() {
        return this.context;
    }

    @NonNull
    public Boolean isEditMode() {
        return runningMode == OptimizelyRunningMode.EDIT;
    }

    public boolean isEditGestureEnabled() {
        // Always false in a production app, whatever setEditGestureEnabled was given.
        return editGestureEnabled && !OptimizelyUtils.isProductionApp(getContext());
    }

    public static void setEditGestureEnabled(boolean editGestureEnabled) {
        getInstance().editGestureEnabled = editGestureEnabled;
    }

    public boolean isVisualExperimentsEnabled() {
        return visualExperimentsEnabled;
    }

    public static void setVisualExperimentsEnabled(boolean visualExperimentsEnabled) {
        getInstance().visualExperimentsEnabled = visualExperimentsEnabled;
    }

    public int getTimeout() {
        return this.fileTimeout;
    }

    @Nullable
    public Application getApplication() {
        return this.application;
    }

    /**
     * STARTING and RESTARTING also count as started, so logException forwards errors during
     * startup.
     */
    public boolean isStarted() {
        return !(startState == OptimizelyStartState.NOT_STARTED
                || startState == OptimizelyStartState.STOPPED);
    }

    @NonNull
    public OptimizelyDownloader getDownloader() { return this.downloader; }

    @NonNull
    public OkHttpClient getHttpClient() { return httpClient; }

    @NonNull
    public PluginRegistry getPluginRegistry() { return this.pluginRegistry; }

    @Nullable
    public OptimizelyLogBuffer getLogBuffer() { return logBuffer; }

    public OptimizelyAudiencesManager getAudiencesManager() {return audiencesManager;}

    // endregion

    // region Editor Module

    @Nullable
    public EditorModule getEditorModule() { return this.editorModule; }

    /**
     * Sets the editor module instance.
     * @param editorModule the Editor module to use.
     */
    public void setEditorModule(@NonNull EditorModule editorModule) {
        // Only stores the reference; wiring into code blocks, variables and bucketing happens in
        // loadEditorModule.
        this.editorModule = editorModule;
    }

    // endregion

    // region View Module

    @Nullable
    public ViewModule getViewModule() { return this.viewModule; }

    /**
     * Only stores the reference; bucketing and data receive it in loadViewModule.
     */
    public void setViewModule(@NonNull ViewModule viewModule) {
        this.viewModule = viewModule;
    }

    // endregion
}
