/*
 * Wraps the Boxcar push client as a process-wide singleton that registers or unregisters the
 * device, turns incoming pushes into system notifications, and reports receipt and opening to
 * analytics. start has to run first, since it initialises Boxcar with the config from createConfig
 * and subscribes this object to Boxcar's result events. register and unregister call Boxcar only
 * when no change is pending; otherwise they just record the newly wanted state in
 * registrationState, and the onEventMainThread handlers compare that record with the outcome to
 * either notify the listeners or schedule the opposite call. Notifications are shown only when a
 * CreatePushIntentListener has been set.
 */
package bbc.mobile.news.v3.common.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationCompat;

import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.managers.PushManagerInterface;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.BuildConfigHelper;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.push.R;

import io.boxcar.push.BXCConfig;
import io.boxcar.push.BXCException;
import io.boxcar.push.Boxcar;
import io.boxcar.push.BoxcarAppDelegate;
import io.boxcar.push.eventbus.event.RegistrationFailedEvent;
import io.boxcar.push.eventbus.event.RegistrationSuccessEvent;
import io.boxcar.push.eventbus.event.UnregisterFailedEvent;
import io.boxcar.push.eventbus.event.UnregisterSuccessEvent;
import io.boxcar.push.model.BXCNotification;
import io.boxcar.push.model.BXCTrackNotification;
import io.boxcar.push.ui.BXCNotificationStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Class responsible for receiving registration/unregistration and push notification callbacks
 */
public class PushManager implements PushManagerInterface {

    private final static String LOG_TAG = PushManager.class.getSimpleName();
    private final static String ACTION_PUSH = PushManager.class.getCanonicalName() + ".actionPush";

    /**
     * Static and synchronised, so the listeners are shared by every caller and kept until
     * unregisterRegistrationListener removes them.
     */
    private final static Vector<OnRegistrationNotificationListener> registrationListeners = new Vector<>();

    /**
     * Bound to the main looper, so the delayed calls posted by scheduleRegisterRetry and
     * scheduleUnregisterRetry run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context appContext;

    private CreatePushIntentListener createPushIntentListener;
    private RegistrationState registrationState = RegistrationState.UNDEFINED;

    private PushManager(Context context) {
        // Only the application context is kept, so the singleton does not hold on to whichever
        // Activity or Service context was passed in.
        appContext = context.getApplicationContext();
    }

    public static PushManager get() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Add a listener for push registration updates
     */
    @Override
    public void registerRegistrationListener(OnRegistrationNotificationListener listener) {
        registrationListeners.add(listener);
    }

    /**
     * Removes a listener for push registration updates
     */
    @Override
    public void unregisterRegistrationListener(OnRegistrationNotificationListener listener) {
        registrationListeners.remove(listener);
    }

    /**
     * Prompt the user to register. If the user says "no" or closes the alert,
     * then we won't prompt again.
     */
    @Override
    public void possiblyAskUserToRegister(FragmentActivity activity) {
        // A prompt counter of 2 means the prompt is done; it is stored before the fragment is
        // shown, so dismissing PushFirstAskFragment still prevents a second prompt.
        if (isRegisteredOrRegistering()) {
            // If we're already registered, then bump this up to the second time so we never ask again.
            SharedPreferencesManager.setPushNotificationPromptShown(2);
        } else if (SharedPreferencesManager.getPushNotificationPromptShown() < 2 && !isRegisteredOrRegistering()) {
            SharedPreferencesManager.setPushNotificationPromptShown(2);
            activity.getSupportFragmentManager()
                    .a()
                    .a(new PushFirstAskFragment(), "push_first_ask")
                    .b();
        }
    }

    /**
     * Checks if push is supported on the current device.
     */
    @Override
    public boolean canDeviceSupportPush(Context context) {
        return Boxcar.getPushSupportStatus(context) == Boxcar.PushSupportStatus.supported;
    }

    /**
     * Initialises push notifications.
     */
    @Override
    public void start() {
        Boxcar.init(appContext, new BoxcarAppDelegate() {
            @Override
            public BXCConfig getConfig(Context context) {
                return createConfig();
            }
        });
        // Subscribes this object to the Boxcar result events handled by the onEventMainThread
        // methods; stop removes the subscription.
        Boxcar.registerSubscriber(this);
    }

    /**
     * Stop push notifications and de-register (so we don't get { RegistrationSuccessEvent } callbacks)
     */
    @Override
    public void stop() {
        Boxcar.unregisterSubscriber(this);
    }

    /**
     * Track the push notification being opened
     */
    @Override
    public void trackPushOpened(PushNotification notification) {
        try {
            List<BXCNotification> notifications = Boxcar.getUnconfirmedNotifications(appContext);
            // Notifications whose ids are not integers are logged and skipped one at a time; any
            // other failure, such as one thrown by Boxcar, ends the loop and is logged by the
            // outer catch.
            for (BXCNotification n : notifications) {
                // make sure we only track what we are given to track
                try {
                    // Every unconfirmed notification with a matching id is marked active and
                    // reported as an "open" action with the given notification's asset id.
                    if (Integer.parseInt(n.getId()) == notification.getPushId()) {
                        Boxcar.trackNotification(appContext, n, BXCTrackNotification.State.active);
                        HashMap<String, String> extraInfo = new HashMap<>();
                        extraInfo.put("cps_asset_id", notification.getAssetId());
                        CommonManager.get().getAnalyticsManager().sendAction("open", "push-breaking-news-alert", extraInfo);
                    }
                } catch (NumberFormatException e) {
                    BBCLog.e(LOG_TAG, "trackPushOpened : " + notification.getAssetId(), e);
                }
            }
        } catch (Exception e) {
            BBCLog.e(LOG_TAG, "trackPushOpened : " + notification.getAssetId(), e);
        }
    }

    @Override
    public void register() {
        // Boxcar is called only when no change is in flight. Example: register and then unregister
        // before Boxcar answers leaves registrationState at UNREGISTERED after a single
        // Boxcar.register call; RegistrationSuccessEvent then resets it to UNDEFINED and posts
        // unregister 300 ms later, which now reaches Boxcar.
        if (registrationState == RegistrationState.UNDEFINED) {
            registrationState = RegistrationState.REGISTERED;
            List<String> tags = new ArrayList<>(1);
            // Exactly one tag is sent: "sandbox-test" in test-push mode, otherwise
            // "breaking-news".
            if (SharedPreferencesManager.getTestPushNotificationEnabled()) {
                tags.add("sandbox-test");
            } else {
                tags.add("breaking-news");
            }
            try {
                Boxcar.register(appContext, tags, Boxcar.getAlias(appContext));
            } catch (BXCException e) {
                BBCLog.e(LOG_TAG, "register", e);
                // Restored on failure so the next register call tries Boxcar again instead of
                // being treated as a pending change.
                registrationState = RegistrationState.UNDEFINED;
            }
        } else {
            // A change is already pending, so only the wanted outcome is recorded and the result
            // event reconciles it.
            registrationState = RegistrationState.REGISTERED;
        }

        // Update SharedPreferencesManager with new registration state.
        SharedPreferencesManager.setPushNotificationsEnabled(isRegisteredFinalState());
    }

    private boolean isRegisteredOrRegistering() {
        return Boxcar.getState(appContext) == Boxcar.PushState.registered || Boxcar.getState(appContext) == Boxcar.PushState.registering;
    }

    /**
     * Returns the requested state while a change is pending, otherwise whether Boxcar is registered or registering.
     */
    @Override
    public boolean isRegisteredFinalState() {
        // Example: right after unregister starts a Boxcar call this returns false even if Boxcar
        // still reports registered; once a result event resets the state to UNDEFINED, Boxcar's
        // own state decides.
        return registrationState == RegistrationState.UNDEFINED ? isRegisteredOrRegistering() : registrationState == RegistrationState.REGISTERED;
    }

    @Override
    public void unregister() {
        // Mirrors register: Boxcar is contacted only when nothing is pending, and a BXCException
        // restores UNDEFINED so the call can be tried again; unlike register, the enabled
        // preference is not updated here.
        if (registrationState == RegistrationState.UNDEFINED) {
            registrationState = RegistrationState.UNREGISTERED;
            try {
                Boxcar.unregister(appContext);
            } catch (BXCException e) {
                BBCLog.e(LOG_TAG, "unregister", e);
                registrationState = RegistrationState.UNDEFINED;
            }
        } else {
            registrationState = RegistrationState.UNREGISTERED;
        }
    }

    /**
     * Called from the registration success handler when unregistration was asked for meanwhile; by
     * the time the post runs, registrationState is UNDEFINED, so unregister reaches Boxcar.
     */
    private void scheduleRegisterRetry() {
        // Unregister after a short wait, as the user opted out while registration was in progress
        mainHandler.postDelayed(this::unregister, 300L);
    }

    /**
     * Counterpart used by the unregistration success handler when registration was asked for
     * meanwhile; register then runs with state UNDEFINED and calls Boxcar.
     */
    private void scheduleUnregisterRetry() {
        // Register after a short wait, as the user opted in while unregistration was in progress
        mainHandler.postDelayed(this::register, 300L);
    }

    private BXCConfig createConfig() {
        BXCConfig bxcConfig;
        // Test mode takes the client key, secret and GCM sender id from preferences; otherwise
        // scheme, host, port and the rich-push base URL come from resources and the credentials
        // from BuildConfigHelper.
        if (SharedPreferencesManager.getTestPushNotificationEnabled()) {
            bxcConfig = new BXCConfig(
                    SharedPreferencesManager.getClientKey(),
                    SharedPreferencesManager.getClientSecret(),
                    notificationStrategy,
                    SharedPreferencesManager.getGCMId()
            );
        } else {
            final Resources res = appContext.getResources();

            bxcConfig = new BXCConfig(
                    res.getString(R.string.push_scheme),
                    res.getString(R.string.push_host),
                    res.getInteger(R.integer.push_port),
                    BuildConfigHelper.PUSH_CLIENT_KEY,
                    BuildConfigHelper.PUSH_CLIENT_SECRET,
                    notificationStrategy,
                    BuildConfigHelper.PUSH_GCM_SENDER_ID
            );
            bxcConfig.setRichPushBaseUrl(res.getString(R.string.push_rich_base_url));
        }

        return bxcConfig;
    }

    /**
     * An instance field, so it is already set when createConfig reads it, even though it is
     * declared below that method.
     */
    private final BXCNotificationStrategy notificationStrategy = new BXCNotificationStrategy() {
        @Override
        public void handleNotification(Context context, BXCNotification notification, BoxcarAppDelegate appDelegate) {
            // Pushes arriving while Boxcar is neither registered nor registering, or arriving
            // without an id, are dropped; otherwise the id, the "cid" extra as asset id, the body
            // as title and the date in epoch milliseconds are packed into the Bundle that
            // showPushNotification turns into a PushNotification.
            if (isRegisteredOrRegistering() && notification.getId() != null) {
                Bundle pushBundle = new Bundle();
                int notificationId = Integer.parseInt(notification.getId());

                pushBundle.putInt("mPushId", notificationId);
                pushBundle.putString("mAssetId", notification.getExtraParameter("cid"));
                pushBundle.putString("mAssetTitle", notification.getBody());
                pushBundle.putLong("mDateTime", notification.getDate().getTime());

                showPushNotification(context, pushBundle);
            }
        }

        @Override
        public int getNotificationIdFor(BXCNotification notification) {
            try {
                return Integer.parseInt(notification.getId());
            } catch (NumberFormatException e) {
                // A non-numeric id maps to notification id 0.
                return 0;
            }
        }
    };

    @Override
    public void showPushNotification(Context context, Bundle pushBundle) {
        PushNotification pushNotification = new PushNotification(pushBundle);

        NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = buildNotification(pushNotification);
        if (notification != null) {
            // The push id doubles as the Android notification id, so a later push with the same id
            // replaces this notification rather than adding another.
            notificationManager.notify(pushNotification.getPushId(), notification);

            HashMap<String, String> extraInfo = new HashMap<>();
            extraInfo.put("cps_asset_id", pushNotification.getAssetId());
            CommonManager.get().getAnalyticsManager().sendAction("received", "push-breaking-news-alert", extraInfo);
        }
        // The wear listener is told about the push whenever it is set, even when createIntent
        // returned null and no phone notification was shown; the "received" analytics action, by
        // contrast, is sent only after notify.
        if (createPushIntentListener != null) {
            createPushIntentListener.sendWearPushNotification(context, pushNotification);
        }
    }

    private Notification buildNotification(PushNotification pushNotification) {
        final String contentTitle = appContext.getString(R.string.app_name);
        final String content = pushNotification.getAssetTitle();
        final PendingIntent pendingIntent = createPushIntent(pushNotification);

        // No PendingIntent means no notification: with no CreatePushIntentListener, or when it
        // returns null, showPushNotification skips both notify and the analytics call.
        if (pendingIntent == null) {
            return null;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext)
                .a(R.drawable.ic_stat_notify)
                .a("recommendation")
                .c(1)
                .d(-3407615)
                .a(pendingIntent)
                .a((CharSequence) contentTitle)
                .b(content)
                .c(content)
                .a(pushNotification.getDateTime())
                .b(false)
                .c(true)
                .e(1)
                .a(false)
                .d(true);

        if (SharedPreferencesManager.getNotificationSoundEnabled()) {
            // The sound is addressed by package name and raw resource id, and is added only while
            // the notification-sound preference is on.
            Uri soundUri = Uri.parse("android.resource://" + appContext.getPackageName() + "/" + R.raw.push_breaking_news);
            builder.a(soundUri);
        }

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle(builder)
                .a(contentTitle)
                .b(content);

        return style.d();
    }

    @Nullable
    @Override
    public PendingIntent createPushIntent(PushNotification pushNotification) {
        return createPushIntentListener != null ? createPushIntentListener.createIntent(pushNotification) : null;
    }

    @Override
    public void setCreatePushListener(CreatePushIntentListener createPushIntentListener) {
        this.createPushIntentListener = createPushIntentListener;
    }

    @Override
    public boolean isPushIntent(Intent intent) {
        // Calling equals on the constant means an Intent with no action gives false rather than
        // throwing.
        return ACTION_PUSH.equals(intent.getAction());
    }

    @Override
    public PushNotification getNotificationExtra(Intent intent) {
        // removeNotificationExtra uses the same "extraNotification" key; the Intent must carry a
        // Parcelable PushNotification under it, otherwise this returns null.
        return intent.getParcelableExtra("extraNotification");
    }

    @Override
    public void removeNotificationExtra(Intent intent) {
        intent.removeExtra("extraNotification");
    }

    /**
     * Called as a result of a successful registration.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(RegistrationSuccessEvent registrationSuccessEvent) {
        BBCLog.d(LOG_TAG, "registrationSuccess");
        // Example: after register the state is REGISTERED, so this success is final and listeners
        // hear onSuccess; if unregister was called meanwhile the state is UNREGISTERED and the
        // opposite call is scheduled instead.
        if (registrationState == RegistrationState.REGISTERED) {
            // Final state
            registrationState = RegistrationState.UNDEFINED;
            for (OnRegistrationNotificationListener listener : registrationListeners) {
                listener.onSuccess();
            }
        } else if (registrationState == RegistrationState.UNREGISTERED || registrationState == RegistrationState.UNDEFINED) {
            // Not final state, retry unregister
            registrationState = RegistrationState.UNDEFINED;
            scheduleRegisterRetry();
        }
    }

    /**
     * Called as a result of a failure to register.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(RegistrationFailedEvent registrationFailedEvent) {
        BBCLog.d(LOG_TAG, "registrationFailed", registrationFailedEvent.getError());
        // Any pending request is dropped with the failure; listeners get onFailed and the next
        // register or unregister call contacts Boxcar again.
        registrationState = RegistrationState.UNDEFINED;
        for (OnRegistrationNotificationListener listener : registrationListeners) {
            listener.onFailed();
        }
    }

    /**
     * Called as a result of a successful unregistration.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(UnregisterSuccessEvent unregisterSuccessEvent) {
        BBCLog.d(LOG_TAG, "unregisterSuccess");
        // Mirror of the registration success handler: REGISTERED means registration was asked for
        // during unregistration, so register is scheduled; otherwise the result is final and
        // listeners get onSuccess.
        if (registrationState == RegistrationState.REGISTERED) {
            // Not final state, retry register
            registrationState = RegistrationState.UNDEFINED;
            scheduleUnregisterRetry();
        } else if (registrationState == RegistrationState.UNREGISTERED || registrationState == RegistrationState.UNDEFINED) {
            // Final state
            registrationState = RegistrationState.UNDEFINED;
            for (OnRegistrationNotificationListener listener : registrationListeners) {
                listener.onSuccess();
            }
        }
    }

    /**
     * Called as a result of a failure to unregister.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(UnregisterFailedEvent unregisterFailedEvent) {
        BBCLog.d(LOG_TAG, "unregisterFailed", unregisterFailedEvent.getError());
        // As with a failed registration, the pending request is cleared so the next call reaches
        // Boxcar.
        registrationState = RegistrationState.UNDEFINED;
        for (OnRegistrationNotificationListener listener : registrationListeners) {
            listener.onFailed();
        }
    }

    /**
     * The registration state requested while a Boxcar (un)registration is in progress;
     * UNDEFINED when no change is pending.
     */
    private static enum RegistrationState {
        REGISTERED,
        UNREGISTERED,
        UNDEFINED
    }

    private static class InstanceHolder {
        /**
         * Created on the first get() call through the holder-class idiom, so ContextManager must
         * already hold a context by then.
         */
        static final PushManager INSTANCE = new PushManager(ContextManager.getContext());
    }
}
