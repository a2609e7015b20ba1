package io.boxcar.push;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;

import de.greenrobot.event.EventBus;

import io.boxcar.push.dispatch.TaskQueue;
import io.boxcar.push.dispatch.TaskQueueException;
import io.boxcar.push.eventbus.event.BadgeResetFailedEvent;
import io.boxcar.push.eventbus.event.BadgeResetSuccessEvent;
import io.boxcar.push.eventbus.event.GetBadgeFailedEvent;
import io.boxcar.push.eventbus.event.GetBadgeSuccessEvent;
import io.boxcar.push.eventbus.event.GetTagsFailedEvent;
import io.boxcar.push.eventbus.event.GetTagsSuccessEvent;
import io.boxcar.push.eventbus.event.NotificationReceivedEvent;
import io.boxcar.push.eventbus.event.PingFailedEvent;
import io.boxcar.push.eventbus.event.PingSuccessEvent;
import io.boxcar.push.eventbus.event.RegistrationFailedEvent;
import io.boxcar.push.eventbus.event.RegistrationSuccessEvent;
import io.boxcar.push.eventbus.event.SetBadgeFailedEvent;
import io.boxcar.push.eventbus.event.SetBadgeSuccessEvent;
import io.boxcar.push.eventbus.event.TrackNotificationFailedEvent;
import io.boxcar.push.eventbus.event.TrackNotificationSuccessEvent;
import io.boxcar.push.eventbus.event.UnregisterFailedEvent;
import io.boxcar.push.eventbus.event.UnregisterSuccessEvent;
import io.boxcar.push.gateway.PushException;
import io.boxcar.push.model.BXCNotification;
import io.boxcar.push.model.BXCRegistration;
import io.boxcar.push.model.BXCTrackNotification;
import io.boxcar.push.model.NotificationFormatException;
import io.boxcar.push.model.parser.NotificationParser;
import io.boxcar.push.registration.RegistrationCallback;
import io.boxcar.push.registration.RegistrationManager;
import io.boxcar.push.registration.impl.RegistrationManagerImpl;
import io.boxcar.push.rest.BXCServerException;
import io.boxcar.push.rest.RestServerProxy;
import io.boxcar.push.rest.ServerProxy;
import io.boxcar.push.storage.PushStorage;
import io.boxcar.push.storage.StorageException;
import io.boxcar.push.storage.impl.PreferenceStorage;
import io.boxcar.push.util.Clock;
import io.boxcar.push.util.ServerHost;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Entry point to the push notification service API.
 * Applications interact with the service through this class, which provides registration,
 * notification handling, badge manipulation and tag related functionality. Results of
 * asynchronous operations are delivered as events to registered subscribers.<br><br>
 * 
 * <h3>Registering</h3>
 * 
 * Devices register with a call to {@link #register(Context)}; the device UDID is available
 * through {@link #getUDID(Context)}.
 * 
 * Once the device has been registered its state can be followed using {@link #getState(Context)}.
 * 
 * To get the status of the native environment regarding push notifications, call
 * {@link #getPushSupportStatus(Context)}. The status also includes detailed error
 * information.
 */
public class Boxcar {

    // -----------------~ private static members
    //
    /*
     * Servers
     */
    private static final Map<String, ServerHost> hosts = new HashMap<String, ServerHost>();

    /*
     * Internal constants
     */

    private static String notInitializedMessage = "Framework not initialized";

    static {
        // Each entry is keyed by its host name, so a later entry with the same name would replace
        // an earlier one.
        ServerHost host;
        host = new ServerHost("test-server.example", "http", 8001);
        hosts.put(host.hostName, host);

        host = new ServerHost("api-server.example", "https", 443);
        hosts.put(host.hostName, host);

        host = new ServerHost("panel.example", "https", 443);
        hosts.put(host.hostName, host);

        host = new ServerHost("stage.example", "https", 443);
        host.custom = true;
        hosts.put(host.hostName, host);

        // The key includes the path, so this entry is separate from the one above with the bare
        // host name.
        host = new ServerHost("stage.example/api/push", "https", 443);
        host.custom = true;
        hosts.put(host.hostName, host);

        host = new ServerHost("10.0.2.2", "http", 8001);
        host.custom = false;
        hosts.put(host.hostName, host);
    }

    // -----------------~ members
    //
    private TaskQueue taskQueue = null;
    /**
     * Only init assigns this, after the constructor has already set initialized, so it is null
     * until init returns. getConfig and getRegistrationManager dereference it.
     */
    private BoxcarAppDelegate appDelegate = null;
    /**
     * Set once at the end of the constructor and never reset here, so a second init call returns
     * early.
     */
    private boolean initialized = false;
    private EventBus eventBus;

    /**
     * Callback for the server link test
     */
    public interface TestLinkCallback extends ServerProxy.SimpleCallback {
    }

    /**
     * Representation of push execution state
     */
    public enum PushState {
        registered, unregistered, registering, unregistering,;
    }

    /**
     * Representation of the push support
     */
    public enum PushSupportStatus {
        supported, missingNativePushAccount, missingNativePushDependencies, missingNativePushManifest, recoverableError;

        /**
         * Enum constants are shared for the whole process, so an error set here stays visible to
         * every later caller that gets the same constant until it is overwritten.
         */
        private PushException error = null;

        public final PushException getError() {
            return this.error;
        }

        public final void setError(final PushException error) {
            this.error = error;
        }
    }

    /**
     * Turns server proxy results into events for the subscribers.
     */
    private static class ProxyCallback extends ServerProxy.ServerListener {

        /**
         * postEvent uses the static instance, so these callbacks must only fire after init has
         * created it.
         */
        @Override
        public final void onTrackSucceeded(BXCTrackNotification notification) {
            postEvent(new TrackNotificationSuccessEvent(notification.getTarget()));
        }

        @Override
        public final void onTrackFailed(BXCTrackNotification notification,
                Throwable error) {
            postEvent(new TrackNotificationFailedEvent(notification.getTarget(),
                    error));
        }

        @Override
        public final void onBadgeResetSucceeded() {
            postEvent(new BadgeResetSuccessEvent());
        }

        @Override
        public final void onBadgeResetFailed(final Throwable error) {
            postEvent(new BadgeResetFailedEvent(error));
        }

        @Override
        public final void onSetBadgeSucceeded() {
            postEvent(new SetBadgeSuccessEvent());
        }

        @Override
        public final void onSetBadgeFailed(Throwable error) {
            postEvent(new SetBadgeFailedEvent(error));
        }

        @Override
        public final void onBadgeReceived(int badge) {
            postEvent(new GetBadgeSuccessEvent(badge));
        }

        @Override
        public final void onGetBadgeFailed(final Throwable error) {
            postEvent(new GetBadgeFailedEvent(error));
        }

        @Override
        public final void onTagsReceived(List<String> tags) {
            postEvent(new GetTagsSuccessEvent(tags));
        }

        @Override
        public final void onTagsFailed(final Throwable error) {
            postEvent(new GetTagsFailedEvent(error));
        }

        /**
         * Registration outcomes are posted by RegCallback; the proxy's registration, cancel, end
         * and generic failure callbacks post nothing.
         */
        @Override
        public final void onRegistrationSucceeded(final BXCRegistration registration,
                final JSONObject response) {

        }

        @Override
        public final void onRegistrationFailed(final BXCRegistration registration,
                final Throwable error) {

        }

        @Override
        public final void onCancel() {

        }

        @Override
        public final void onUnknownFailed(Throwable error) {

        }

        @Override
        public final void onEnd() {

        }

        @Override
        public final void onNetworkFailed(final Throwable error) {

        }

    }

    /**
     * Turns registration results into events for the subscribers.
     */
    private static class RegCallback implements RegistrationCallback {

        /**
         * Forwards registration manager results to the instance's event bus unchanged.
         */
        @Override
        public void onRegistered(String token, String[] subscribedTags, String[] deprecatedTags) {
            postEvent(new RegistrationSuccessEvent(token, subscribedTags,
                    deprecatedTags));
        }

        @Override
        public void onRegistrationFailed(Throwable error) {
            postEvent(new RegistrationFailedEvent(error));
        }

        @Override
        public void onUnregistered() {
            postEvent(new UnregisterSuccessEvent());
        }

        @Override
        public void onUnregisterFailed(Throwable error) {
            postEvent(new UnregisterFailedEvent(error));
        }
    }

    /** Synchronization lock object */
    static final Object lock = new Object();

    // ----------------~ private static class members
    //
    /** Service instance */
    private static Boxcar instance = null;
    /**
     * Created lazily under lock on first use and then shared process-wide. The context passed on
     * that first call is the one they keep.
     */
    private static PushStorage storage = null;
    private static RegistrationManager registrationManager = null;
    private static ServerProxy serverProxy = null;
    /**
     * A single listener is attached to the proxy when it is created, so every proxy result goes
     * through this object.
     */
    private static final ServerProxy.ServerListener proxyCallback = new ProxyCallback();
    private static final RegistrationCallback registrationCallback = new RegCallback();

    /**
     * Private constructor
     * <p>
     * The library manages its single instance itself.
     */
    private Boxcar() {
        if (taskQueue == null) {
            // A failure to start the queue is only logged, and taskQueue then stays null for this
            // instance.
            try {
                taskQueue = new TaskQueue();
            } catch (Throwable e) {
                Log.e("BXCF", "Error starting task queue", e);
            }
        } else {
            boolean running = taskQueue.isRunning();
            if (!running) {
                try {
                    TaskQueue queue = taskQueue;
                    synchronized (queue) {
                        if (!queue.stopped) {
                            queue.restart();
                        }
                    }
                } catch (InterruptedException e) {
                    Log.e("BXCF", "Error restarting taskQueue", e);
                }
            }
        }
        // A private bus rather than a shared default one, so only objects passed to
        // registerSubscriber receive these events.
        this.eventBus = new EventBus();
        initialized = true;
    }

    /**
     * Ensure that Boxcar has been initialized.
     * 
     * @throws NotInitializedException
     *             Boxcar has not been initialized.
     */
    private static void ensureInitialized() {
        // NotInitializedException is unchecked, since no throws clause declares it, and it reaches
        // callers of every public method that calls this.
        if (!isInitialized()) {
            throw new NotInitializedException(notInitializedMessage);
        }
    }

    /**
     * Ensure that device is registered.
     * 
     * @throws NotRegisteredException
     *             Device is not registered
     */
    private static void ensureRegistered(Context c)
            throws NotRegisteredException {
        // Only unregistered and unregistering count as not registered; a device still registering
        // passes. getState itself requires init.
        PushState state = getState(c);
        if (state.equals(PushState.unregistered)
                || state.equals(PushState.unregistering)) {
            throw new NotRegisteredException(
                    "Device not registered to Boxcar Push platform");
        }
    }

    // ---------------------------------~ private methods
    //
    /**
     * Retrieves the current instance of the service, creating it if needed
     * 
     * @return instance Instance of the service
     */
    private static Boxcar getInstance() {
        // Guarded by lock so concurrent first calls create a single instance.
        synchronized (lock) {
            if (instance == null) {
                instance = new Boxcar();
            }
            return instance;
        }
    }

    /**
     * Retrieves the current instance of storage from the Service
     * 
     * @param ctx
     *            Context our application is running in
     * @return the push storage
     */
    private static PushStorage getStorage(final Context ctx) {
        synchronized (lock) {
            // Built from the first context given. Later calls return this same object whatever
            // context they pass.
            if (storage == null) {
                storage = new PreferenceStorage(ctx, "BXCF");
            }
            return storage;
        }
    }

    private static ServerProxy getServerProxy(final Context ctx) {
        synchronized (lock) {
            // Built once from the config current at that moment; later config changes do not reach
            // an existing proxy.
            if (serverProxy == null) {
                ensureInitialized();
                BXCConfig config = getConfig(ctx);
                serverProxy = new RestServerProxy(config.getPushScheme(),
                        config.getPushHost(), config.getPushPort(),
                        config.getPushClientKey(),
                        config.getPushClientSecret(),
                        ctx.getApplicationContext());
                serverProxy.setListener(proxyCallback);
            }
            return serverProxy;
        }
    }

    /**
     * Retrieves the current instance of registration manager for service
     * 
     * @param ctx
     *            Context our application is running in
     * @return the registration manager
     */
    protected static RegistrationManager getRegistrationManager(
            final Context ctx) {
        // Nested synchronized blocks on lock through getStorage and getServerProxy are allowed
        // because Java monitors are reentrant.
        synchronized (lock) {
            if (registrationManager == null) {
                ensureInitialized();
                PushStorage store = getStorage(ctx);
                BXCConfig config = getConfig(ctx);
                // May be null if the task queue failed to start in the constructor.
                TaskQueue queue = instance.taskQueue;
                // Needs the delegate from init. Services and receivers call this directly, so it
                // can run before any public Boxcar method.
                String version = instance.appDelegate.getAppVersion(ctx
                        .getApplicationContext());
                String osVersion = Build.VERSION.RELEASE;
                String deviceName = instance.appDelegate
                        .getDeviceName(ctx.getApplicationContext());
                ServerProxy proxy = getServerProxy(ctx);
                registrationManager = new RegistrationManagerImpl(ctx, store,
                        config, queue, registrationCallback, proxy, osVersion,
                        version, deviceName);
            }
            return registrationManager;
        }
    }

    /**
     * Retrieves the instance's status.
     * 
     * @return whether the service has been initialized
     */
    private static boolean isInitialized() {
        synchronized (lock) {
            return instance != null && instance.initialized;
        }
    }

    /**
     * Retrieves the config from the app delegate
     * 
     * @param context
     *            Context our application is running in
     * @return the configuration
     */
    private static BXCConfig getConfig(final Context context) {
        // Performs no initialization check; callers must have called ensureInitialized first.
        return instance.appDelegate.getConfig(context
                .getApplicationContext());
    }

    /**
     * Posts to the instance's own bus, delivering to subscribers registered through
     * registerSubscriber.
     */
    private static void postEvent(Object event) {
        instance.eventBus.post(event);
    }

    /**
     * Initialize the Service; this must be called before any other operations.
     * 
     * @param context
     *            Application context
     * @param delegate
     *            A boxcar app delegate
     */
    public static synchronized void init(final Context context,
            BoxcarAppDelegate delegate) {
        // A partial wake lock keeps the CPU running while init completes.
        PowerManager pm = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                "BXCFInit");
        // On newer platforms the lock is taken with a 5000 ms timeout, so it lapses by itself. The
        // untimed path relies only on the finally block to release it.
        if (Build.VERSION.SDK_INT > 10) {
            wl.acquire(5000);
        } else {
            wl.acquire();
        }
        try {
            // A repeated call keeps the first delegate; the one passed now is ignored.
            if (isInitialized()) {
                Log.i("BXCF", "BXCF already initialized");
                return;
            }

            Boxcar inst = getInstance();
            inst.appDelegate = delegate;
        } finally {
            // The timed lock may already have lapsed, so release is only attempted while it is
            // still held.
            if (wl != null && wl.isHeld()) {
                wl.release();
            }
        }
    }

    /**
     * Get the set of possible tags that may currently be used in notifications
     * delivered to this device.
     */
    public static synchronized void getTags(Context context) {
        // The tag list arrives later as a GetTagsSuccessEvent or GetTagsFailedEvent. Only a
        // failure to submit the request is posted from here.
        ensureInitialized();
        Boxcar instance = Boxcar.instance;
        try {
            getServerProxy(context).getTags();
        } catch (BXCServerException e) {
            instance.eventBus.post(new GetTagsFailedEvent(e));
        }
    }

    /**
     * Get tags that the registered device has already expressed interest in.
     * 
     * @param context
     *            Application context
     * @return the set of subscribed tags
     */
    public static synchronized List<String> getSubscribedTags(Context context) {
        // May return null; the register overloads treat null as an empty tag list.
        ensureInitialized();
        return getRegistrationManager(context).getSubscribedTags();
    }

    /**
     * Perform registration operation for the application with alias
     * 
     * @param context
     *            Application context
     * @param tags
     *            Tag list to be registered
     * @param alias
     *            Alias to be registered
     */
    public static synchronized void register(Context context,
            final List<String> tags, String alias) throws BXCException {
        ensureInitialized();
        getRegistrationManager(context).register(context, tags, alias);
    }

    /**
     * Perform registration operation for the application with the stored
     * tags and alias
     * 
     * @param context
     *            Application context
     */
    public static synchronized void register(Context context) throws BXCException {
        ensureInitialized();
        List<String> tags = getRegistrationManager(context).getSubscribedTags();
        // With no stored tags, registration proceeds with an empty list instead of null.
        if (tags == null) {
            tags = new ArrayList<String>();
        }
        // Re-registers with the alias currently stored by the registration manager.
        String oldAlias = getRegistrationManager(context).getAlias();
        register(context, tags, oldAlias);
    }

    /**
     * Perform registration operation for the application with alias
     * 
     * @param context
     *            Application context
     * @param alias
     *            Alias to be registered
     */
    public static synchronized void register(Context context, String alias) throws BXCException {
        ensureInitialized();
        // Keeps the stored tags and replaces only the alias.
        List<String> tags = getRegistrationManager(context).getSubscribedTags();
        if (tags == null) {
            tags = new ArrayList<String>();
        }
        register(context, tags, alias);
    }

    /**
     * Unregister the device.
     * @param context
     *            Application context
     */
    public static synchronized void unregister(Context context)
            throws BXCException {
        Log.i("BXCF", "Unregistering device");
        ensureInitialized();
        // Passes the application context, not the caller's context.
        getRegistrationManager(context).unregister(
                context.getApplicationContext());
    }

    /**
     * Register to receive events from Push platform
     * 
     * @param obj
     *            Object to be registered for events
     */
    public static synchronized void registerSubscriber(Object obj) {
        // Subscribers receive the results of all asynchronous operations: registration, badge,
        // tags, tracking, pings and incoming notifications.
        ensureInitialized();
        instance.eventBus.register(obj);
    }

    /**
     * Unregister to stop receiving events from Push platform
     * 
     * @param obj
     *            Object to be unregistered for events
     */
    public static synchronized void unregisterSubscriber(Object obj) {
        ensureInitialized();
        instance.eventBus.unregister(obj);
    }

    /**
     * Build the URL string to open rich push notification in WebKit or to go to
     * landing page
     * 
     * @param context
     *            Application context
     * @param notification
     *            Notification object
     * @return URL string to be opened in webview
     */
    public static String buildUrl(final Context context,
            final BXCNotification notification) {
        // Rich push URLs are built from the config base and the notification id. A base of
        // "<base>" and id "42" give "<base>/push-42.html". Other notifications return their own
        // URL unchanged.
        ensureInitialized();
        String url;
        if (notification.isRichPush()) {
            StringBuilder builder = new StringBuilder();
            BXCConfig config = getConfig(context);
            builder.append(config.getRichPushBaseUrl()).append("/push-")
                    .append(notification.getId()).append(".html");
            url = builder.toString();
        } else {
            url = notification.getUrl();
        }
        return url;
    }

    /**
     * Used to track operations on notifications.
     * 
     * @param context
     *            Application context
     * @param notification
     *            Notification object
     * @param state
     *            State necessary to be tracked
     */
    public static synchronized void trackNotification(final Context context,
            final BXCNotification notification,
            final BXCTrackNotification.State state) {
        // When not registered, nothing is stored or sent and a warning is logged.
        ensureInitialized();
        try {
            ensureRegistered(context);
            // The read time is taken before storage and network work, so it records when tracking
            // was requested.
            Date readDate = Clock.now();
            final BXCTrackNotification trackNotification = new BXCTrackNotification(
                    notification, state, readDate);
            String id;
            id = notification.getId();
            PushStorage store = getStorage(context);
            PushStorage.Transaction transaction = store.beginTransaction(false);
            // The local read mark is written first, and a storage failure does not stop the server
            // call below.
            try {
                store.markAsRead(id);
                transaction.commit();
            } catch (StorageException ex) {
                // do nothing
            } finally {
                store.endTransaction(transaction);
            }
            try {
                getServerProxy(context).trackNotification(trackNotification);
            } catch (BXCServerException e) {
                postEvent(new TrackNotificationFailedEvent(
                        trackNotification.getTarget(), e));
            }
        } catch (NotRegisteredException e) {
            Log.w("BXCF", "Ignoring operation, not registered.", e);
        }
    }

    /**
     * Return the last registered token for this device
     * 
     * @param context
     *            Application context
     * @return token
     */
    public static synchronized String getToken(Context context) {
        ensureInitialized();
        return getRegistrationManager(context).getToken();
    }

    /**
     * Return the UDID of this device
     * 
     * @param context
     *            Application context
     * @return udid Device udid
     */
    public static synchronized String getUDID(Context context) {
        ensureInitialized();
        return getRegistrationManager(context).getUDID();
    }

    /**
     * Delete all notifications and set the badge to zero
     * 
     * @param context
     *            Application context
     */
    public static synchronized void cleanNotificationsAndBadge(Context context) {
        // Local notifications are cleared even when the device is not registered. The badge reset
        // needs registration.
        ensureInitialized();
        clearNotifications(context);
        try {
            ensureRegistered(context);
            setBadge(context, 0);
        } catch (NotRegisteredException e) {
            Log.w("BXCF", "Ignoring operation, not registered.", e);
        }
    }

    /**
     * Delete all notifications
     * 
     * @param context
     *            Application context
     */
    public static synchronized void cleanNotifications(Context context) {
        ensureInitialized();
        clearNotifications(context);
    }

    /**
     * Delete a single notification
     * 
     * @param context
     *            Application context
     * @param not
     *            Notification object
     */
    public static synchronized void cleanNotification(Context context,
            BXCNotification not) {
        ensureInitialized();
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The flag is true on the read-only paths in this class and false where data is written.
        PushStorage store = getStorage(context);
        PushStorage.Transaction transaction = store.beginTransaction(false);
        Date last = Calendar.getInstance().getTime();
        try {
            int notificationId;
            BXCConfig config = getConfig(context);
            // The id comes from the configured notification strategy, so it must match the id used
            // when the notification was shown.
            notificationId = config.getNotificationStrategy()
                    .getNotificationIdFor(not);
            // Cancelling happens before the storage writes, so it takes effect even if storage
            // fails.
            mNotificationManager.cancel(notificationId);
            store.setLastCleanDate(last);
            // Clears every unconfirmed entry, not just this notification, and updates the last
            // clean date.
            store.clearUnconfirmed();
            transaction.commit();
        } catch (StorageException ex) {
            // storage errors are ignored
        } finally {
            // getStorage returns the same cached object as store, so the transaction ends on the
            // store that began it.
            getStorage(context).endTransaction(transaction);
        }

    }

    /**
     * Reset the badge number to zero
     * 
     * @param context
     *            Application context
     */
    public static synchronized void cleanBadge(Context context) {
        // A failure to submit posts BadgeResetFailedEvent. A server result arrives through
        // ProxyCallback as a success or failure event.
        ensureInitialized();
        try {
            ensureRegistered(context);
            Boxcar inst = instance;
            try {
                getServerProxy(context).resetBadge();
            } catch (BXCServerException e) {
                inst.eventBus.post(new BadgeResetFailedEvent(e));
            }
        } catch (NotRegisteredException e) {
            Log.w("BXCF", "Ignoring operation, not registered.", e);
        }
    }

    /**
     * Set the badge number
     * 
     * @param context
     *            Application context
     * @param badge
     *            Badge value to be set
     */
    public static synchronized void setBadge(final Context context, int badge) {
        ensureInitialized();
        try {
            ensureRegistered(context);
            Boxcar inst = instance;
            try {
                // The value is passed on without range checks.
                getServerProxy(context).setBadge(badge);
            } catch (BXCServerException e) {
                inst.eventBus.post(new SetBadgeFailedEvent(e));
            }
        } catch (NotRegisteredException e) {
            Log.w("BXCF", "Ignoring operation, not registered.", e);
        }
    }

    /**
     * Request the badge number; the result is delivered as an event
     * 
     * @param context
     *            Application context
     */
    public static synchronized void getBadge(Context context) {
        ensureInitialized();
        try {
            ensureRegistered(context);
            Boxcar inst = instance;
            try {
                // The badge value arrives later as a GetBadgeSuccessEvent.
                getServerProxy(context).getBadge();
            } catch (BXCServerException e) {
                inst.eventBus.post(new GetBadgeFailedEvent(e));
            }
        } catch (NotRegisteredException e) {
            Log.w("BXCF", "Ignoring operation, not registered.", e);
        }
    }

    /**
     * Get list of the notifications received from the notification center.
     * Those notifications may not be displayed on device's notifications
     * 
     * @param context
     *            Application context
     */
    public static synchronized List<BXCNotification> getUnconfirmedNotifications(
            Context context) {
        ensureInitialized();
        return loadUnconfirmed(context);
    }

    /**
     * Get the most recent notifications received from the notification
     * center, at most the given number
     * 
     * @param context
     *            Application context
     */
    public static synchronized List<BXCNotification> getLastEvents(
            Context context, int number) {
        ensureInitialized();
        // The number limits how many notifications storage returns.
        return loadLastEvents(context, number);
    }

    /**
     * Notify that the application became active. When registered and there
     * was no activity in the last hour, the link to the server is tested.
     * 
     * @param context
     *            Application context
     */

    public static synchronized void appBecameActive(final Context context) {
        ensureInitialized();
        // Runs on the task queue, not the caller's thread. Each run that finishes without an
        // exception posts exactly one ping event.
        final Runnable runnable = new Runnable() {
            public void run() {
                // An unregistered device reports success without contacting the server.
                if (getState(context) != PushState.registered) {
                    postEvent(new PingSuccessEvent());
                } else {
                    // Captured before the link test, so the stored activity time is the time of
                    // the request, not of the reply.
                    final Date now = Calendar.getInstance().getTime();
                    final TestLinkCallback callback = new TestLinkCallback() {
                        @Override
                        public void success() {
                            postEvent(new PingSuccessEvent());
                            PushStorage store = getStorage(context);
                            PushStorage.Transaction t = store.beginTransaction(false);
                            try {
                                // Last activity advances only after a successful test, so failed
                                // tests are retried on the next activation.
                                store.setLastActivity(now);
                                t.commit();
                            } catch (Exception e) {
                                // storage errors are ignored
                            } finally {
                                store.endTransaction(t);
                            }
                        }

                        @Override
                        public void failed(Throwable th) {
                            postEvent(new PingFailedEvent(th));

                        }
                    };

                    PushStorage store = getStorage(context);
                    // Read transaction committed right after the read, before any network call
                    // starts.
                    PushStorage.Transaction t = store.beginTransaction(true);
                    try {
                        Date last = store.getLastActivity();
                        t.commit();
                        boolean isLastHourPing = false;
                        if (last != null) {
                            new StringBuilder("Last activity time: ")
                                    .append(last).toString();
                            long diff = now.getTime() - last.getTime();
                            // One hour in milliseconds, 3,600,000. Activity 59 minutes ago gives a
                            // diff of 3,540,000 and skips the test. A clock set backwards gives a
                            // negative diff and also skips it.
                            int hour = 60 * 60 * 1000;
                            isLastHourPing = diff < hour;
                        }
                        // A null last activity counts as stale, so the first activation after
                        // registering always tests the link.
                        if (!isLastHourPing) {
                            try {
                                getServerProxy(context).testLink(callback);
                            } catch (BXCServerException e) {
                                callback.failed(e);
                            }

                        } else {
                            postEvent(new PingSuccessEvent());
                        }
                    } catch (Exception e) {
                        // storage or proxy errors are reported as a failed ping
                        postEvent(new PingFailedEvent(e));
                    } finally {
                        store.endTransaction(t);
                    }
                }
            }
        };

        try {
            // If the task cannot be queued it is dropped and no ping event is posted.
            instance.taskQueue.add(runnable);
        } catch (TaskQueueException e) {

        }

    }

    /**
     * Notify that the application became inactive. Nothing is done currently.
     */

    public static synchronized void appBecameInactive(final Context context) {

    }

    /**
     * Get an enum with the device state controllable inside the app.
     * 
     * @param context
     *            Current application context which you are looking for.
     * @return Enum representation of device state for provided context.
     */
    public static synchronized PushState getState(Context context) {
        // Also requires the app delegate, because the registration manager is created on first
        // use.
        ensureInitialized();
        return getRegistrationManager(context).getState();
    }

    /**
     * Get the alias the device is registered with.
     * 
     * @param context
     *            Current application context which you are looking for.
     * @return the alias
     */
    public static synchronized String getAlias(Context context) {
        ensureInitialized();
        return getRegistrationManager(context).getAlias();
    }

    /**
     * Notification receiver entry-point, application will call this method when
     * receives notification broadcast
     * 
     * @param context
     *            Application context
     * @param args
     *            push message
     */
    public static synchronized void pushReceived(Context context,
            Bundle args) {
        // The initialization check sits outside the try blocks, so NotInitializedException still
        // reaches the caller.
        ensureInitialized();
        new StringBuilder("Handle Messages receiver: ").append(args)
                .toString();
        try {
            try {
                BoxcarAppDelegate.NotificationChainFlag chainFlag = BoxcarAppDelegate.getNotificationChainFlag();
                // With STOP, the raw bundle is posted with a null notification; nothing is parsed,
                // stored or displayed.
                if (chainFlag.equals(BoxcarAppDelegate.NotificationChainFlag.STOP)) {
                    BXCNotification notification = null;
                    postEvent(new NotificationReceivedEvent(notification, args));
                } else {
                    BXCNotification notification = NotificationParser
                            .parse(context, args);
                    PushStorage store = getStorage(context);
                    PushStorage.Transaction transaction = store.beginTransaction(false);
                    try {
                        // Stored before the strategy handles it, so the notification is already in
                        // storage when subscribers get the event.
                        store.addNotification(notification);
                        store.markReceived();
                        transaction.commit();
                    } catch (StorageException ex) {
                        // storage errors are ignored
                    } finally {
                        getStorage(context).endTransaction(transaction);
                    }
                    BXCConfig config = getConfig(context);
                    config.getNotificationStrategy().handleNotification(
                            context, notification, instance.appDelegate);
                    postEvent(new NotificationReceivedEvent(notification, args));
                }
            } catch (NotificationFormatException ex) {
                // malformed payloads are ignored
            }
        } catch (Exception ex) {
            // Any other exception is logged and not rethrown, so the caller of this entry point
            // does not see it.
            Log.e("BXCF", "Unexpected error handling incoming push",
                    ex);
        }
    }

    /**
     * Get support status.
     */
    public static synchronized PushSupportStatus getPushSupportStatus(
            Context context) {
        ensureInitialized();
        // The returned constant is shared, so its error may be one set by an earlier call.
        return getRegistrationManager(context).getGatewayManager().getPushSupportStatus(context);
    }

    // ----------------------------------~ utility methods
    //
    /**
     * Clears all the push notifications, this is not sending message to server,
     * just cleans current menu bar
     */
    private static void clearNotifications(Context context) {
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        PushStorage store = getStorage(context);
        PushStorage.Transaction transaction = store.beginTransaction(false);
        Date last = Calendar.getInstance().getTime();
        try {
            // cancelAll removes every notification this app has posted, not only push
            // notifications. It runs before the storage writes.
            mNotificationManager.cancelAll();
            store.setLastCleanDate(last);
            store.clearUnconfirmed();
            transaction.commit();
        } catch (StorageException ex) {
            // storage errors are ignored
        } finally {
            getStorage(context).endTransaction(transaction);
        }
    }

    /**
     * Load all unconfirmed notifications, page by page
     */
    private static List<BXCNotification> loadUnconfirmed(final Context context) {
        PushStorage store = getStorage(context);
        PushStorage.Transaction transaction = store.beginTransaction(true);
        List<BXCNotification> notifications = new ArrayList<BXCNotification>();
        try {
            // Reads pages at offsets 0, 100, 200 and so on until a page holds fewer than 100
            // entries. 250 entries take three reads (100, 100, 50). Exactly 200 take a third,
            // empty read.
            int offset = 0;
            List<BXCNotification> page;
            do {
                page = store.getUnconfirmed(offset);
                notifications.addAll(page);
                offset += 100;
            } while (page.size() == 100);
            transaction.commit();
        } catch (StorageException ex) {

        } finally {
            store.endTransaction(transaction);
        }
        return notifications;
    }

    /**
     * Load the last notifications since the last read date
     */
    private static List<BXCNotification> loadLastEvents(Context context,
            int number) {
        PushStorage store = getStorage(context);
        PushStorage.Transaction transaction = store.beginTransaction(true);
        List<BXCNotification> notifications = new ArrayList<BXCNotification>();
        try {
            Date lastRead = store.getLastReadDate();
            if (lastRead == null) {
                // A missing last read date counts as the epoch, so every stored notification
                // qualifies.
                lastRead = new Date(0);
            }
            notifications = store.getNotifications(number, lastRead);
            transaction.commit();
        } catch (StorageException ex) {
        } finally {
            store.endTransaction(transaction);
        }
        return notifications;
    }

}
