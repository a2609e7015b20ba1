package io.boxcar.push;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import io.boxcar.push.dispatch.TaskQueue;
import io.boxcar.push.model.BXCNotification;
import io.boxcar.push.model.BXCRegistration;
import io.boxcar.push.model.BXCTrackNotification;
import io.boxcar.push.model.parser.NotificationParser;
import io.boxcar.push.registration.RegistrationCallback;
import io.boxcar.push.dispatch.TaskQueueException;
import io.boxcar.push.registration.PushRegistration;
import io.boxcar.push.registration.impl.RegistrationManager;
import io.boxcar.push.rest.BXCServerException;
import io.boxcar.push.rest.VolleyRestClient;
import io.boxcar.push.rest.ServerProxy;
import io.boxcar.push.storage.NotificationStorage;
import io.boxcar.push.storage.StorageException;
import io.boxcar.push.storage.sqlite.SQLiteStore;
import io.boxcar.push.util.ClockUtil;
import io.boxcar.push.util.PushEndpoint;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * This singleton class represents the facade against the Boxcar SDK. Using this
 * class, the App will be able to register to the Boxcar push services, handle
 * push registration, receive push notifications and perform several other
 * operations with Boxcar.
 */
public class BXCFacade 
{
	/**
	 * Known push hosts keyed by host name. start() rejects any configured host that is not a key
	 * here.
	 */
	private static final Map<String, PushEndpoint> hosts = new HashMap<String, PushEndpoint>();
	static 
	{
		PushEndpoint host = new PushEndpoint("bbc-testing.process-one.net", "http", 8001);
		hosts.put(host.getHost(), host);

		host = new PushEndpoint("bbc-api.boxcar.io", "https", 443);
		hosts.put(host.getHost(), host);

		host = new PushEndpoint("console.boxcar.io", "https", 443);
		hosts.put(host.getHost(), host);

		host = new PushEndpoint("yellow2.process-one.net", "https", 443);
		host.markValidated();
		hosts.put(host.getHost(), host);

		// This key includes a path, so the configured push host must match this exact string, path
		// and all.
		host = new PushEndpoint("yellow2.process-one.net/api/push", "https", 443);
		host.markValidated();
		hosts.put(host.getHost(), host);
	}

	/**
	 * Message of every BXCException thrown before start() has completed.
	 */
	private static String initError = "Framework not initialized";
	/**
	 * Guards creation of the singleton and reads of its initialized flag. This is a different
	 * monitor from the BXCFacade class lock held by the static synchronized methods.
	 */
	final static Object lock = new Object();

	/**
	 * This interface can be implemented to receive events for connection test
	 * requests.
	 */
	public interface TestLinkCallback extends ServerProxy.SimpleCallback 
	{
	}

	/**
	 * This enumeration represents the push state for the SDK.
	 */
	public enum PushState 
	{
		/** The device is registered. */
		registered,
		/** The device is not registered. */
		unregistered,
		/** The device is registering. */
		registering,
		/** The device is unregistering. */
		unregistering
	}

	/**
	 * This enumeration represents the push support state. Take it as an
	 * indicator for the existance of a supported push mechanism for the current
	 * device or hardware.
	 */
	public enum PushSupportStatus 
	{
		/** Everything is fine, the device supports push */
		supported, 
		/**
		 * These values are returned by getPushSupportStatus, as reported by the push handler's
		 * checkSupport.
		 */
		missingNativePushAccount, 
		missingNativePushDependencies, 
		missingNativePushManifest
	}
	/**
	 * Created lazily by getInstance() and never cleared in this class.
	 */
	private static BXCFacade instance = null;
	private ServerProxy serverProxy = null;
	private RegistrationManager registration = null;
	private Context appContext;
	private NotificationStorage storage = null;
	private BXCConfig config = null;
	/*
	 * Forwards every event to all registered callbacks, each on its own handler.
	 */
	private final BXCCallback callbackDispatcher = new BXCCallback() 
	{

		public final void notificationReceived(final BXCNotification notification) 
		{
			// Holding the map lock while posting keeps addCallback and unregisterCallback from
			// changing the map mid-iteration. The callbacks themselves run later on their own
			// handlers, outside this lock.
			synchronized (callbackHandlers) 
			{
				for (final Map.Entry<BXCCallback, Handler> entry : callbackHandlers.entrySet()) 
				{
					final BXCCallback callback = entry.getKey();
					entry.getValue().post(new Runnable() 
					{
						public final void run() 
						{
							callback.notificationReceived(notification);
						}
					});
				}
			}
		}

		public final void registrationSuccess() 
		{
			synchronized (callbackHandlers) 
			{
				for (final Map.Entry<BXCCallback, Handler> entry : callbackHandlers.entrySet()) 
				{
					final BXCCallback callback = entry.getKey();
					entry.getValue().post(new Runnable() 
					{
						public final void run() 
						{
							callback.registrationSuccess();
						}
					});
				}
			}
		}

		public final void registrationFailed(final Throwable err) 
		{
			synchronized (callbackHandlers) 
			{
				for (final Map.Entry<BXCCallback, Handler> entry : callbackHandlers.entrySet()) 
				{
					final BXCCallback callback = entry.getKey();
					entry.getValue().post(new Runnable() 
					{
						public final void run() 
						{
							callback.registrationFailed(err);
						}
					});
				}
			}
		}

		public final void trackNotificationSuccess(final BXCNotification notification) 
		{
			synchronized (callbackHandlers) 
			{
				// The stored state is written before the callbacks are posted. A successful track
				// ends at 4, a failed one at 3, and trackNotification sets 2 before the request.
				updateNotificationState(notification.getId(), 4);
				for (final Map.Entry<BXCCallback, Handler> entry : callbackHandlers.entrySet()) 
				{
					final BXCCallback callback = entry.getKey();
					entry.getValue().post(new Runnable() 
					{
						public final void run() 
						{
							callback.trackNotificationSuccess(notification);
						}
					});
				}
			}
		}

		public final void trackNotificationFailed(final BXCNotification notification, final Throwable err) 
		{

			synchronized (callbackHandlers) 
			{
				// As on success, the state is persisted first, here as 3, and then every callback
				// is notified.
				updateNotificationState(notification.getId(), 3);

				for (final Map.Entry<BXCCallback, Handler> entry : callbackHandlers.entrySet()) 
				{
					final BXCCallback callback = entry.getKey();
					entry.getValue().post(new Runnable() 
					{
						public final void run() 
						{
							callback.trackNotificationFailed(notification, err);
						}
					});
				}
			}
		}

		public final void badgeResetSuccess() 
		{
			synchronized (callbackHandlers) 
			{
				for (final Map.Entry<BXCCallback, Handler> entry : callbackHandlers.entrySet()) 
				{
					final BXCCallback callback = entry.getKey();
					entry.getValue().post(new Runnable() 
					{
						public final void run() 
						{
							callback.badgeResetSuccess();
						}
					});
				}
			}
		}

		public final void badgeResetFailed(final Throwable err) 
		{
			synchronized (callbackHandlers) 
			{
				for (final Map.Entry<BXCCallback, Handler> entry : callbackHandlers.entrySet()) 
				{
					final BXCCallback callback = entry.getKey();
					entry.getValue().post(new Runnable() 
					{
						public final void run() 
						{
							callback.badgeResetFailed(err);
						}
					});
				}
			}
		}

		public final void unregisterSuccess() 
		{
			synchronized (callbackHandlers) 
			{
				for (final Map.Entry<BXCCallback, Handler> entry : callbackHandlers.entrySet()) 
				{
					final BXCCallback callback = entry.getKey();
					entry.getValue().post(new Runnable() 
					{
						public final void run() 
						{
							callback.unregisterSuccess();
						}
					});
				}
			}
		}

		public final void unregisterFailed(final Throwable err) 
		{
			synchronized (callbackHandlers) 
			{
				for (final Map.Entry<BXCCallback, Handler> entry : callbackHandlers.entrySet()) 
				{
					final BXCCallback callback = entry.getKey();
					entry.getValue().post(new Runnable() 
					{
						public final void run() 
						{
							callback.unregisterFailed(err);
						}
					});
				}
			}
		}

		public final void getTagsFailed(final Throwable err) 
		{
			synchronized (callbackHandlers) 
			{
				for (final Map.Entry<BXCCallback, Handler> entry : callbackHandlers.entrySet()) 
				{
					final BXCCallback callback = entry.getKey();
					entry.getValue().post(new Runnable() 
					{
						public final void run() 
						{
							callback.getTagsFailed(err);
						}
					});
				}
			}
		}

		public final void getTagsSuccess(final List<String> tags) 
		{
			synchronized (callbackHandlers) 
			{
				for (final Map.Entry<BXCCallback, Handler> entry : callbackHandlers.entrySet()) 
				{
					final BXCCallback callback = entry.getKey();
					entry.getValue().post(new Runnable() 
					{
						public final void run() 
						{
							callback.getTagsSuccess(tags);
						}
					});
				}
			}
		}
	};

	/*
	 * Events from the server are processed by this class: we implement the
	 * callback for the server and we propagate the received events to the
	 * callback dispatcher.
	 */
	private final ServerProxy.ServerCallback serverCallback = new ServerProxy.ServerCallback() 
	{
		// Registration and unregistration results reach the app through registrationCallback from
		// the registration manager, so these server events are ignored.
		@Override
		public void onRegistrationUpdated(BXCRegistration registration) 
		{
			// Do nothing
		}
		@Override
		public void onRegistrationFailed(BXCRegistration registration, Throwable error) 
		{
			// Do nothing
		}
		@Override
		public void onUnregistered() 
		{
			// Do nothing
		}
		@Override
		public void onCancelFailed(Throwable error) 
		{
			// Do nothing
		}
		@Override
		public void onDone() 
		{
			// Do nothing
		}
		@Override
		public void onFatal(Throwable error) 
		{
			// Do nothing
		}

		// The track result carries the original notification as its target. The dispatcher stores
		// its new state and fans the event out.
		@Override
		public void onTrackSent(BXCTrackNotification trackNotification) 
		{
			callbackDispatcher.trackNotificationSuccess(trackNotification.getTarget());
		}
		@Override
		public void onTrackFailed(BXCTrackNotification trackNotification, Throwable error) 
		{
			callbackDispatcher.trackNotificationFailed(trackNotification.getTarget(), error);
		}
		@Override
		public void onRegistered() 
		{
			callbackDispatcher.badgeResetSuccess();
		}
		@Override
		public void onError(Throwable error) 
		{
			callbackDispatcher.badgeResetFailed(error);
		}
		@Override
		public void onTagsUpdated(List<String> tags) 
		{
			callbackDispatcher.getTagsSuccess(tags);
		}
		@Override()
		public void onUnregisterFailed(Throwable error) 
		{
			callbackDispatcher.getTagsFailed(error);
		}
	};
	/**
	 * Handed to RegistrationManagerImpl in start(). It forwards every registration result to all
	 * app callbacks.
	 */
	private final RegistrationCallback registrationCallback = new RegistrationCallback() 
	{
		public final void registrationSuccess() 
		{
			callbackDispatcher.registrationSuccess();
		}
		public final void registrationFailed(final Throwable err) 
		{
			callbackDispatcher.registrationFailed(err);
		}
		public final void unregisterSuccess() 
		{
			callbackDispatcher.unregisterSuccess();
		}
		public final void unregisterFailed(final Throwable err) 
		{
			callbackDispatcher.unregisterFailed(err);
		}
	};	

	/**
	 * Weak keys: a callback the app no longer references drops out without an unregisterCallback
	 * call. Every access locks this map.
	 */
	private final WeakHashMap<BXCCallback, Handler> callbackHandlers = new WeakHashMap<BXCCallback, Handler>();

	/*
	 * Task queue handed to the registration manager.
	 */
	private TaskQueue taskQueue = null;

	/**
	 * Set last in start(), after all other fields are assigned. Every public call except
	 * buildUrl's URL building and the app-state hooks checks it first.
	 */
	private boolean initialized = false;

	private static void checkInitialized() throws BXCException 
	{
		if (!isInitialized())
			throw new BXCException(initError);
	}

	private BXCFacade() 
	{
		if (taskQueue == null)
		{
			try
			{
				// A failure here is only logged. taskQueue then stays null and is passed to the
				// registration manager as null.
				taskQueue = new TaskQueue();
			}
			catch (final Throwable e)
			{
				Log.e("BXCF", "Error starting task queue", e);
			}
		} 
		else if (!taskQueue.isRunning()) 
		{
			try 
			{
				taskQueue.ensureStarted();
			} 
			catch (final InterruptedException e) 
			{
				Log.e("BXCF", "Error restarting taskQueue", e);
			}
		}
	}

	/**
	 * Lazy singleton. The lock makes concurrent first calls share one instance.
	 */
	private static BXCFacade getInstance() 
	{
		synchronized (lock) 
		{
			if (instance == null) 
			{
				instance = new BXCFacade();
			}
			return instance;
		}
	}

	private static boolean isInitialized() 
	{
		synchronized (lock) 
		{
			// True only once start() has finished assigning every field.
			return instance != null && instance.initialized;
		}
	}
	
	/**
	 * Starts the SDK.
	 * 
	 * This method must be invoked before any other call in BXCFacade.
	 * 
	 * @param context App Context that will be used to fetch app informations
	 * @param cb Callback that will receive start events
	 * @param udid The alias that will identify the App
	 * @param config Framework configuration object
	 * @param h Handler on which the callback will be invoked
	 * @param appVersion If you need to override App version, use this parametr
	 * @param deviceName If you need to override device name, use this parameter
	 */
	public static synchronized void start(final Context context, final BXCCallback cb, final String udid, final BXCConfig config, Handler h, final String appVersion, final String deviceName) 
	{	
		// If already initialized, ignore this call and log
		if (isInitialized()) 
		{
			// A second start() changes nothing, including config, callback and handler. It only
			// logs.
			Log.i("BXCF","BXCF already initialized");
			return;
		}
		// Validate pushHost
		PushEndpoint pushHost = hosts.get(config.getPushHost());
		// config must be non-null. The host must be a key of hosts and also pass its own
		// validation. Otherwise start fails with an unchecked exception, not a BXCException.
		if (pushHost == null || !pushHost.matches(config)) 
		{
			throw new RuntimeException("Wrong or unknown host configuration for " + config.getPushHost());
		}
		if (pushHost.isValidated()) 
		{
			Log.w("BXCF",config.getPushHost() + " host is obsolete!. You should set it to console.boxcar.io");
		}
		// Get instance of object, set storage, configuration parameters
		BXCFacade instance = BXCFacade.getInstance();
		instance.storage = new SQLiteStore(context, "BXCF");
		instance.config = config;

		// The start callback is registered like any other and can later be removed with
		// unregisterCallback.
		instance.addCallback(cb, h);

		// Only the application context is kept, so the long-lived singleton does not hold on to an
		// Activity.
		instance.appContext = context.getApplicationContext();

		instance.serverProxy = new VolleyRestClient(config.getPushScheme(),config.getPushHost(),config.getPushPort(), config.getPushClientKey(),config.getPushClientSecret(), instance.appContext);
		instance.serverProxy.setListener(instance.serverCallback);

		// This needs storage, taskQueue, serverProxy and the callbacks already set, which is why
		// it comes just before the flag.
		instance.registration = new RegistrationManager(context, instance.storage, config, instance.taskQueue, instance.registrationCallback, instance.serverProxy, Build.VERSION.RELEASE, udid, appVersion, deviceName);
		instance.initialized = true;		
	}

	public static synchronized void start(Context context, BXCCallback cb, String udid, BXCConfig config, String appVersion, String deviceName) 
	{
		// new Handler() binds to the calling thread's Looper. These overloads must therefore run
		// on a thread that has one, such as the main thread.
		start(context, cb, udid, config, new Handler(), appVersion, deviceName);
	}

	public static synchronized void start(Context context, BXCCallback cb, String udid, BXCConfig config, String deviceName) 
	{
		// Version read from the package manager, falling back to "1.0" if the lookup fails.
		String appVersion = getAppVersion(context);
		start(context, cb, udid, config, new Handler(), appVersion, deviceName);
	}

	public static synchronized void start(Context context, BXCCallback cb, String udid, BXCConfig config) 
	{
		String appVersion = getAppVersion(context);
		start(context, cb, udid, config, new Handler(), appVersion, null);
	}

	public static synchronized void start(Context context, BXCCallback cb, String udid, BXCConfig config, Handler h, String deviceName) 
	{
		String appVersion = getAppVersion(context);
		start(context, cb, udid, config, h, appVersion, deviceName);
	}

	public static synchronized void start(Context context, BXCCallback cb, String udid, BXCConfig config, Handler h) 
	{
		String appVersion = getAppVersion(context);
		start(context, cb, udid, config, h, appVersion, null);
	}

	/**
	 * Returns the current config that we have been using for this registration.
	 * 
	 * @return
	 * @throws BXCException
	 */
	public static synchronized BXCConfig getConfig() throws BXCException 
	{
		checkInitialized();
		// checkInitialized() guarantees that instance is non-null here.
		return instance.config;
	}

	/**
	 * Asynchronously request the list of tags already associated to this alias
	 * through {@link BXCFacade#register(Context, List)}
	 * 
	 * @throws BXCException
	 */
	public static synchronized void getTags() throws BXCException 
	{
		checkInitialized();
		BXCFacade bxcf = instance;
		try 
		{
			// The result arrives later through serverCallback.onTagsSuccess or onTagsFailed. A
			// synchronous error is routed to the same failure callback.
			bxcf.serverProxy.unregister(bxcf.appContext);
		} catch (final BXCServerException err) 
		{
			bxcf.callbackDispatcher.getTagsFailed(err);
		}
	}
	
	public static synchronized List<String> getSubscribedTags() throws BXCException 
	{
		checkInitialized();
		// Returns the locally kept tags without a server call. The result may be null, which
		// register(Context) turns into an empty list.
		return instance.registration.getTags();
	}

	/**
	 * Starts the registration: obtains a push token from the OS and calls
	 * server to notify the push token to the Boxcar platform, which will
	 * respond with an alias.
	 * 
	 * @param context App Context that will be used to fetch app informations
	 * @param tags List of tag associated to the current App alias.
	 * @throws BXCException
	 */
	public static synchronized void register(Context context, List<String> tags) throws BXCException 
	{
		checkInitialized();
		instance.registration.registerWithTags(context, tags);
	}

	/**
	 * Starts the registration reusing the previously subscribed tags, or an
	 * empty list if there are none.
	 * 
	 * @param context App Context that will be used to fetch app informations
	 * @throws BXCException
	 */
	public static synchronized void register(Context context) throws BXCException	
	{
		checkInitialized();
		List<String> tags = instance.registration.getTags();
		if (tags == null) 
		{
			tags = new ArrayList<String>();
		}
		register(context, tags);
	}

	/**
	 * Unregister this device from Boxcar.
	 * 
	 * @throws BXCException
	 */
	public static synchronized void unregister() throws BXCException 
	{
		Log.i("BXCF","Unregistering device");
		checkInitialized();
		// Uses the application context saved by start(), not a caller context.
		instance.registration.unregister(instance.appContext);	
	}

	/**
	 * Stops the current SDK. Currently only checks that the SDK is initialized.
	 * 
	 * @param context Any app context will suffice
	 * @throws BXCException
	 */
	public static synchronized void stop(Context context) throws BXCException 
	{
		checkInitialized();
	}

	/**
	 * Register another callback, whose events will be posted on the given
	 * Handler.
	 * 
	 * @param cb Callback that you wish to register
	 * @param h Your handler, needed if you need to receive callback calls on
	 *            your Looper context
	 * @throws BXCException
	 */
	public static synchronized void registerCallback(BXCCallback cb, Handler h) throws BXCException 
	{
		checkInitialized();
		instance.addCallback(cb, h);
	}

	/**
	 * Register another callback to the SDK, using a Handler created on the
	 * calling thread. In order to specify which Handler it will use, see
	 * {@link BXCFacade#registerCallback(BXCCallback, Handler)}.
	 * 
	 * @param cb Callback that you wish to register
	 * @throws BXCException
	 */
	public static synchronized void registerCallback(BXCCallback cb) throws BXCException 
	{
		// The handler is bound to the calling thread's Looper, so the caller needs one.
		registerCallback(cb, new Handler());
	}

	/**
	 * Unregister a previously registered callback.
	 * 
	 * @param cb Callback that you wish to remove/unregister
	 * @throws BXCException
	 */
	public static synchronized void unregisterCallback(BXCCallback cb) throws BXCException 
	{
		checkInitialized();
		final BXCFacade bxcf = instance;
		// Same lock as the dispatcher's iteration, so removal never overlaps a fan-out.
		synchronized (bxcf.callbackHandlers) 
		{
			bxcf.callbackHandlers.remove(cb);
		}
	}

	/**
	 * Build the URL for the notification: the Rich Push URL for rich push
	 * notifications, the notification URL otherwise.
	 * 
	 * @param notification Notification coming from
	 *            BXCFacade.notificationReceived callback
	 * @return The Rich Push Url if isRichPush() returns True, otherwise the
	 *         notification URL.
	 * @throws BXCException
	 */
	public static String buildUrl(BXCNotification notification) throws BXCException 
	{
		checkInitialized();
		String url;
		if (notification.isRichPush()) 
		{
			// With base URL B and notification id 42, the result is B/push-42.html.
			url = new StringBuilder().append(instance.config.getRichPushBaseUrl()).append("/push-").append(notification.getId()).append(".html").toString();
		} 
		else 
		{
			url = notification.getUrl();
		}
		return url;
	}

	/**
	 * Use this method to track the state of the notification you're receiving.
	 * The result is reported through the trackNotification callbacks.
	 * 
	 * @param notification Notification received via
	 *            BXCFacade.notificationReceived callback that you wish to track
	 * @param state This is the state of your notification.
	 */
	public static synchronized void trackNotification(BXCNotification notification, BXCTrackNotification.State state) throws BXCException 
	{
		checkInitialized();
		BXCFacade bxcf = instance;

		final Date timestamp = ClockUtil.getAdjustedDate();

		BXCTrackNotification trackNotification = new BXCTrackNotification(notification, state, timestamp);

		// Marked 2 before the request. The track callbacks later overwrite this with 4 on success
		// or 3 on failure.
		bxcf.updateNotificationState(notification.getId(), 2);

		try 
		{
			bxcf.serverProxy.trackNotification(bxcf.appContext, trackNotification);
		} catch (final BXCServerException err) 
		{
			// A synchronous failure goes through the dispatcher too, so the stored state still
			// becomes 3.
			bxcf.callbackDispatcher.trackNotificationFailed(notification, err);
		}
	}

	/**
	 * Returns the push alias of this device.
	 * 
	 * @return
	 * @throws BXCException
	 */
	public static synchronized String getAlias() throws BXCException 
	{
		checkInitialized();
		return instance.registration.getUsername();
	}

	/**
	 * Returns the device name.
	 * 
	 * @return
	 * @throws BXCException
	 */
	public static synchronized String getDeviceName() throws BXCException 
	{
		checkInitialized();
		return instance.registration.getRegistrationId();
	}

	/**
	 * Returns the Push Token (i.e. the unique identifier for a mobile device app instance 
	 * needed from push systems like GCM),
	 * for this app.
	 * 
	 * @return
	 */
	public static synchronized String getToken() throws BXCException 
	{
		checkInitialized();
		return instance.registration.getStateName();
	}

	/**
	 * Returns the device UDID (Unique Device IDentifier).
	 * 
	 * @return
	 * @throws BXCException
	 */
	public static synchronized String getUDID() throws BXCException 
	{
		checkInitialized();
		return instance.registration.getRegistrationId();
	}

	/**
	 * Clear notifications and more. Clear all the notifications and reset the
	 * badge.
	 * 
	 * @param context
	 */
	public static synchronized void cleanNotificationsAndBadge(final Context context) throws BXCException 
	{
		checkInitialized();

		// Local notifications and storage are cleared first, then the server badge reset is
		// requested.
		instance.cancelNotifications(context);
		instance.resetBadge();
	}

	/**
	 * Clear all shown notifications and the stored ones.
	 * 
	 * @param context App Context/Activity
	 * @throws BXCException
	 */
	public static synchronized void cleanNotifications(final Context context) throws BXCException 
	{
		checkInitialized();
		instance.cancelNotifications(context);
	}

	/**
	 * Clear the application badge
	 * 
	 * @throws BXCException
	 */
	public static synchronized void cleanBadge() throws BXCException 
	{
		checkInitialized();
		instance.resetBadge();
	}

	/**
	 * Do a test connection.
	 * 
	 * @param context
	 * @param cb Callback that will be used for the report about connect
	 *            problems
	 */
	public static synchronized void test_link(final Context context, final TestLinkCallback cb) throws BXCException 
	{

		checkInitialized();
		BXCFacade bxcf = instance;
		try 
		{
			bxcf.serverProxy.checkStatus(bxcf.appContext, cb);
		} 
		catch (final BXCServerException err) 
		{
			// A synchronous failure is reported directly on the caller's thread, not through a
			// Handler.
			cb.failed(err);
		}
	}

	/**
	 * This is an utility method that returns all the cached notifications.
	 * 
	 * @return A list with all the stored notifications
	 */

	/**
	 * Checks the registration with the push server; the registration manager re-registers when
	 * the server no longer knows this device.
	 */
	public static synchronized void ping(Context context) throws BXCException 
	{
		checkInitialized();
		try 
		{
			instance.registration.pingServer(context, false);
		} 
		catch (final TaskQueueException e) 
		{
			throw new BXCException("Error queueing ping", e);
		}
	}

	public static synchronized List<BXCNotification> getUnconfirmedNotifications() throws BXCException 
	{
		checkInitialized();
		// Every stored notification, read page by page inside one read transaction.
		return instance.loadAllNotifications();
	}

	public static synchronized List<BXCNotification> getLastEvents(int nmax) throws BXCException 
	{
		checkInitialized();
		// At most nmax notifications newer than the last recorded refresh.
		return instance.loadNotifications(nmax);
	}

	/**
	 * Tells SDK that the application became active. Currently does nothing.
	 */
	public static synchronized void appBecameActive(Context context) 
	{
	}

	/**
	 * Tells SDK that the application became inactive. Currently does nothing.
	 */
	public static synchronized void appBecameInactive(Context context) 
	{
	}

	/**
	 * Returns the current push state (i.e. if the device registration has been
	 * successful or not).
	 * 
	 * @return The current PushState
	 */
	public static synchronized PushState getState() 
	{
		// Before start() there is no registration, so the device counts as unregistered.
		if (!isInitialized()) return PushState.unregistered;
		return instance.registration.getPushState();
	}

	protected static synchronized PushRegistration getRegistration() throws BXCException 
	{
		checkInitialized();
		return instance.registration;
	}

	public static synchronized void pushReceived(final Context context, final Intent intent) throws BXCException 
	{
		checkInitialized();
		
		new StringBuilder().append("Handle Messages receiver: ").append(intent.getExtras()).toString();
		final Bundle extras = intent.getExtras();

		try 
			{
			final BXCNotification notification = NotificationParser.parse(extras);

			final BXCFacade bxcf = instance;

			// The notification is persisted before the strategy and the callbacks see it.
			NotificationStorage.Callback transaction = bxcf.storage.subscribe(false);
			try 
				{
				bxcf.storage.saveNotification(notification);
				bxcf.storage.reset();
				transaction.run();
				} 
			catch (final StorageException e) 
			{
			} finally 
			{
				bxcf.storage.unsubscribe(transaction);
			}

			// The configured strategy handles the notification first, and only then are the app
			// callbacks posted.
			instance.config.getNotificationStrategy().handleNotification(context, notification);
			instance.callbackDispatcher.notificationReceived(notification);

			} catch (final JSONException e) 
			{
			Log.e("BXCF", "Wrong notification format", e);
			}
		}

	public static synchronized PushSupportStatus getPushSupportStatus(Context context) throws BXCException 
	{
		checkInitialized();
		// The support status comes from the push handler that the registration manager owns.
		return instance.registration.getGateway().getPushSupportStatus(context);
	}

	private void resetBadge() 
	{
		final NotificationStorage.Callback transaction = storage.subscribe(false);
		
		try 
		{
			// The outcome arrives through serverCallback. Only a synchronous error is reported
			// here.
			serverProxy.register(appContext);
		} catch (final BXCServerException err) 
		{
			callbackDispatcher.badgeResetFailed(err);
		} finally 
		{
			storage.unsubscribe(transaction);
		}
	}

	private void cancelNotifications(Context context) 
	{
		final NotificationStorage.Callback transaction = storage.subscribe(false);
		// Taken before cancelling, so deleteBefore covers everything stored up to this call.
		final Date current = Calendar.getInstance().getTime();
		try 
		{	
			NotificationManager noteM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// cancelAll removes every notification this app has posted, not only push ones.
			noteM.cancelAll();
			storage.setLastUpdate(current);
			storage.clearAll();
			transaction.run();
		} catch (final StorageException e) 
		{
		} finally 
		{
			storage.unsubscribe(transaction);
		}
	}

	private void addCallback(BXCCallback cb, Handler h) 
	{
		synchronized (callbackHandlers) 
		{
			// put replaces the handler when the same callback is added again, so a callback is
			// never registered twice.
			callbackHandlers.put(cb, h);
		}
	}

	private List<BXCNotification> loadAllNotifications() 
	{

		NotificationStorage.Callback transaction = storage.subscribe(true);
		final List<BXCNotification> all = new ArrayList<BXCNotification>();
		int offset = 0;
		try 
		{
			// Notifications are read in pages of 100
			do 
			{
				// Each read returns up to 100 rows from offset, and a shorter page ends the loop.
				// With 250 rows the pages are 100, 100 and 50. With exactly 200 rows, a third,
				// empty read ends it.
				final List<BXCNotification> subset = storage.getNotifications(offset);
				all.addAll(subset);
				offset += 100;
				if (subset.size() != 100) break;
			} while (true);
			transaction.run();
		} catch (final StorageException err) 
		{
		} finally 
		{
			storage.unsubscribe(transaction);
		}
		return all;
	}

	private void updateNotificationState(String id, int state) 
	{
		final NotificationStorage.Callback transaction = storage.subscribe(false);
		try 
		{
			storage.setStatus(id, state);
			transaction.run();
		} catch (final StorageException e) 
		{
		} finally 
		{
			storage.unsubscribe(transaction);
		}
	}

	private List<BXCNotification> loadNotifications(int n) 
	{

		final NotificationStorage.Callback transaction = storage.subscribe(true);
		List<BXCNotification> result = new ArrayList<BXCNotification>();
		try 
		{
			Date refreshed = storage.getLastUpdate();
			// With no recorded refresh the cutoff is epoch 0, so every notification qualifies, up
			// to n.
			if (refreshed == null) refreshed = new Date(0);
			result = storage.getNotificationsSince(n, refreshed);
			transaction.run();
		} catch (final StorageException err) 
		{
		} finally 
		{
			storage.unsubscribe(transaction);
		}
		return result;
	}

	private static String getAppVersion(Context context) 
	{
		String appVersion = "1.0";
		PackageManager pm = context.getPackageManager();
		try 
		{
			final PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			appVersion = pi.versionName;
		} catch (final PackageManager.NameNotFoundException e) 
		{
		}
		return appVersion;
	}
}
