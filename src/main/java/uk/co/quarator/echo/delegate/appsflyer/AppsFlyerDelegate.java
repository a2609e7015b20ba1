/*
 * Sets up and starts the AppsFlyer SDK through AppsFlyerLibWrapper once settings allow it and a
 * signed-in user with a hashed ID is known; nearly all other Delegate calls do nothing. The
 * constructor either configures at once with the ATI session ID "ati-disabled" or schedules a
 * one-shot 5000 ms timer. That timer configures only if no session ID has arrived by then.
 * setATISessionID and updateBBCUserLabels later re-run configureLib and pushSessionToLib, which
 * share the user, settings, session ID and isEnabled state.
 */
package uk.co.quarator.echo.delegate.appsflyer;

import android.content.Context;

import java.util.HashMap;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import uk.co.quarator.echo.BBCUser;
import uk.co.quarator.echo.Media;
import uk.co.quarator.echo.enumerations.ApplicationType;
import uk.co.quarator.echo.enumerations.Destination;
import uk.co.quarator.echo.enumerations.EchoCacheMode;
import uk.co.quarator.echo.enumerations.EchoDebugLevel;
import uk.co.quarator.echo.enumerations.ManagedLabel;
import uk.co.quarator.echo.enumerations.WindowState;
import uk.co.quarator.echo.interfaces.Broker;
import uk.co.quarator.echo.interfaces.Delegate;
import uk.co.quarator.echo.interfaces.PlayerDelegate;
import uk.co.quarator.echo.util.EchoDebug;

public class AppsFlyerDelegate implements Delegate {

    /**
     * Changed only by enable and disable, which configureLib calls; it stays false until a
     * configuration passes every check.
     */
    public Boolean isEnabled = false;

    /**
     * The initial string doubles as a marker for "no session ID yet" and is checked by reference
     * in cancelTimerAndInit and setATISessionID.
     */
    private String atiSessionID = "No-atiSessionID-available";
    private String appsFlyerUID = "No-AppsFlyerUID-available";

    private HashMap<String,String> settings;
    private String trace;
    private String destination = "";

    private Context context;
    private BBCUser user;

    private AppsFlyerLibWrapper libWrapper;

    public AppsFlyerDelegate(HashMap<String,String> settings, Context context, BBCUser user) {

        // The wrapper is built before the enabled check, so the lib instance is fetched even for a
        // delegate switched off by settings.
        this.libWrapper = new AppsFlyerLibWrapper();

        // confirm that delegate shuld be on
        if ((settings.get("enabled") != null && settings.get("enabled").equals("false"))) {
            // Returning here leaves settings and timer null, so any later configureLib call
            // disables the delegate.
            return;
        }

        this.settings = settings;
        this.trace = settings.get("trace");
        this.context = context;
        this.user = user;

        this.timer = new Timer();
        // confirm that ATI should be on
        if ("false".equals(settings.get("ati.enabled"))) {
            // With ATI off, configuration runs now, during construction, and the timer is dropped.
            this.timer.cancel();
            this.setATISessionID("ati-disabled");
        } else
            this.timer.schedule(new TimerTask() {
                public void run() {
                    // Runs on the Timer's own thread, which is why cancelTimerAndInit is
                    // synchronized with setATISessionID.
                    runDelayedInit(AppsFlyerDelegate.this);
                }
            }, 5000);
    }

    /*
     * Runs 5 seconds after init; configures the lib if no ATI session ID has arrived yet.
     */
    static void runDelayedInit(AppsFlyerDelegate delegate) {
        delegate.cancelTimerAndInit();
    }

    private synchronized void cancelTimerAndInit() {
        // Cancelling lets the Timer thread end after this one-shot task. The reference check holds
        // only while the field still has the initial literal, so a session ID set within the 5000
        // ms means setup already ran and is skipped here.
        timer.cancel();
        if (this.atiSessionID == "No-atiSessionID-available") {
            this.configureLib();
            this.pushSessionToLib();
        }
    }

    /*
     * Passes the trace and ATI session ID to the lib as additional data.
     */
    private void pushSessionToLib() {
        HashMap<String,Object> data = new HashMap<String,Object>();
        // trace is null when settings has no "trace" entry and is then left out. This push runs
        // even when configureLib has just disabled the delegate.
        if (trace != null) {
            data.put("trace", trace);
        }
        if (atiSessionID != null) {
            data.put("atiSessionID", atiSessionID);
        }
        this.libWrapper.setAdditionalData(data);
    }

    /*
     * Stores the new user and re-configures the lib.
     */
    private void updateUser(BBCUser user) {
        // Called only from updateBBCUserLabels, after it has checked that the new user is signed
        // in with a hashed ID.
        this.user = user;
        this.configureLib();
        this.pushSessionToLib();
    }

    // Enables and configures the library when settings and user state allow it,
    // otherwise disables the delegate.
    private void configureLib() {

        // confirm we have a user
        if (this.user == null || settings == null) {
            // Each failed check disables the delegate and returns before any lib call, so initSdk
            // and startSdk run only when all three checks pass.
            this.disable();
            return;
        }
        // confirm that the settings say appsflyer is on
        if (settings.get("appsflyer.enabled") == null ||
                !settings.get("appsflyer.enabled").equals("true")) {
            // Only the exact string "true" turns the SDK on; a missing or other value disables the
            // delegate.
            this.disable();
            return;
        }
        // confirm that user is signed-in and has an id
        if (!(user.isSignedIn() && user.hasHashedId())) {
            this.disable();
            return;
        }

        // All required state and settings present, let's enable lib.
        this.enable();

        this.libWrapper.initSdk("APPSFLYER_DEV_KEY_PLACEHOLDER", null, context);

        // these settings are config-based
        this.libWrapper.setTcfDataCollection(false);
        // The hashed ID, confirmed present above, becomes the customer user ID.
        String stringId = user.getHashedId();
        this.libWrapper.setCustomerUserId(stringId);
        String appsFlyerAppID = settings.get("appsflyer.app_id");
        if (appsFlyerAppID != null) {
            this.libWrapper.setAppId(appsFlyerAppID);
        } else {
            EchoDebug.log(EchoDebugLevel.WARN, "AV reporting requires a valid appsFlyerAppID to be provided.", null);
            // Without "appsflyer.app_id", a warning is logged and a fixed app ID is set instead.
            this.libWrapper.setAppId("123");
        }
        // Read straight from the wrapped lib instance after init and exposed through
        // getAppsFlyerUID.
        this.appsFlyerUID = this.libWrapper.instance.getAppsFlyerUID(context);
        // Boolean.parseBoolean treats anything but a case-insensitive "true" as false.
        Boolean debugEnabled = settings.get("appsflyer.debug_enabled") != null ?
                Boolean.parseBoolean(settings.get("appsflyer.debug_enabled")) : false;
        this.libWrapper.setDebugLog(debugEnabled);
        // Start comes last, after every setting above has been passed to the lib.
        this.libWrapper.startSdk(context);
    }

    public void disable() {
        this.isEnabled = false;
    }

    public void enable() {
        this.isEnabled = true;
    }

    public void flushCache() {
        if (!this.isEnabled) return;
    }

    /** Returns the current ATI session ID. */
    public String getATISessionID () {
        return this.atiSessionID;
    }

    public String getAppsFlyerUID () {
        return this.appsFlyerUID;
    }

    public synchronized void setATISessionID (String atiSessionID) {

        // A null ID is ignored, so this never sets the stored ID to null. Example: a first "abc"
        // reconfigures and pushes, and a repeat "abc" then does nothing.
        if (atiSessionID == null) return;

        // only update when the session id differs or is still the default
        if (this.atiSessionID == null ||
                !this.atiSessionID.equals(atiSessionID) ||
                this.atiSessionID == "No-atiSessionID-available") {
            // Set session id
            this.atiSessionID = atiSessionID;
            // re-config and start the lib based on new state
            this.configureLib();
            this.pushSessionToLib();
        }

    }

    public void setDestination(Destination destination) {
        this.destination = destination.name();
    }

    public void updateBBCUserLabels(BBCUser user) {

        if (user == null) {
            // A null user is reported and leaves the stored user untouched.
            EchoDebug.reportError("User passed in cannot be null, AppsFlyer will not start reporting.");
            return;
        }

        // If we have an id and we are logged in as a user
        if (user.isSignedIn() && user.hasHashedId()) {

            // if local user is currently null, set to param user
            BBCUser currentUser = this.user;
            // A stored user who is signed in with a hashed ID is never replaced here; only a
            // missing, signed-out or ID-less stored user gives way to the new one.
            if (currentUser == null) {
                this.updateUser(user);
            } else if (!this.user.isSignedIn()) {
                this.updateUser(user);
            }
            else if (this.user.isSignedIn() && !this.user.hasHashedId()) {
                this.updateUser(user);
            }
        }
        return;
    }

    /**
     * Null when the constructor returned early because "enabled" is "false"; otherwise it is
     * created in the constructor and cancelled there or by the timer task.
     */
    private Timer timer;

    // no-op 

    public void addLabel(String key, String value) {}
    
    public void removeLabel(String key) {}
    
    public void removeLabels(Set<String> keys) {}
    
    public void addLabels(HashMap<String, String> value) {}
    
    public void addProperty(String key, String value) {}
    
    public void addProperties(HashMap<String, String> value) {}
    
    public void removeProperty(String key) {}
    
    public void removeProperties(Set<String> keys) {}
    
    public void addManagedLabel(ManagedLabel key, String value) {}
    
    public void userActionEvent(String event, String action, HashMap<String, String> labels) {}
    
    public void avUserActionEvent(String event, String action, long position, HashMap<String, String> labels) {}
    
    public void clearMedia() {}
    
    public void clearCache() {}

    public void liveMediaUpdate(Media item, long playerPosition, long timecode_ms) {}

    public void liveEnrichmentFailed() {}
    
    public void userStateChange() {}
    
    public boolean requiresLabelCleansing() { return false; }
    
    public void start() {}
    
    public void setTraceId(String trace) {}
    
    public void updateDeviceId(String appsFlyerUID) {}
    
    public void setMediaLength(long mediaLength) {}
    
    public void setProducer(int producerId) {}
    
    public void setCounterName(String counterName) {}
    
    public void setCacheMode(EchoCacheMode cacheMode) {}
    
    /**
     * No cache mode is stored, so this returns null.
     */
    public EchoCacheMode getCacheMode() { return null; }
    
    public void setMedia(Media media) {}
    
    public void setPlayerName(String name) {}
    
    public void setPlayerVersion(String version) {}
    
    public void setBroker(Broker broker) {}
    
    public void setPlayerIsPopped(boolean isPopped) {}
    
    public void setPlayerIsSubtitled(boolean isSubtitled) {}
    
    public void setContentLanguage(String lang) {}
    
    public void setPlayerVolume(int percent) {}
    
    public void setAppsFlyerUID(String appsFlyerUID) {}
    
    public void setPlayerWindowState(WindowState state) {}
    
    public void setAppType(ApplicationType appType) {}
    
    public void setPlayerDelegate(PlayerDelegate playerDelegate) {}
    
    public void appForegrounded(HashMap<String, String> labels) {}
    
    public void appBackgrounded(HashMap<String, String> labels) {}



    public void avEndEvent(long playerPosition, HashMap<String, String> labels) {}
    
    public void avRewindEvent(long playerPosition, int playerVolume, HashMap<String, String> labels) {}
    
    public void avFastForwardEvent(long playerPosition, int playerVolume, HashMap<String, String> labels) {}
    
    public void avPauseEvent(long playerPosition, HashMap<String, String> labels) {}
    
    public void avSeekEvent(long seekTarget, HashMap<String, String> labels) {}
    
    public void avPlayEvent(long playerPosition, HashMap<String, String> labels) {}
    
    public void avBufferEvent(long playerPosition, HashMap<String, String> labels) {}
    
    public void viewEvent(String identifier, HashMap<String, String> labels) {
        if (!this.isEnabled) return;
    }
}
