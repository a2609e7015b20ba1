/*
 * Wraps the Boxcar push library in a lazily created singleton. start hands Boxcar a callback and a
 * config built from resources. Registration results come back through the callback into the
 * onEventMainThread handlers, while incoming pushes reach the notification strategy, which passes
 * them to in-app listeners on the main thread or posts a system notification and forwards them to
 * wear. mTargetState holds the user's latest request while a Boxcar request is in flight, and a
 * result handler posts the opposite call after 300 ms when the result disagrees. It also builds
 * and reads the intents that open TopLevelActivity from a push.
 */
package bbc.mobile.news.v3.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.Settings;
import androidx.fragment.app.FragmentActivity;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.push.PushNotification;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.wear.WearStaticCommunicator;

import io.boxcar.push.BXCCallback;
import io.boxcar.push.BXCConfig;
import io.boxcar.push.BXCException;
import io.boxcar.push.BXCFacade;
import io.boxcar.push.eventbus.event.RegistrationFailedEvent;
import io.boxcar.push.eventbus.event.RegistrationSuccessEvent;
import io.boxcar.push.eventbus.event.UnregisterFailedEvent;
import io.boxcar.push.eventbus.event.UnregisterSuccessEvent;
import io.boxcar.push.model.BXCNotification;
import io.boxcar.push.model.BXCTrackNotification;
import io.boxcar.push.ui.BXCNotificationStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class PushManager {

    private static final String TAG = PushManager.class.getSimpleName();

    private static final String ACTION_PUSH = PushManager.class.getCanonicalName() + ".actionPush";
    private static final String EXTRA_NOTIFICATION = "extraNotification";
    private static final String EXTRA_PUSH_IN_APP = "extraInApp";
    private static final String PREF_FIRST_ASK = "push_first_ask";
    /**
     * This value is stored under PREF_FIRST_ASK once the opt-in question is settled; any stored
     * value below it, including the default 0, lets the dialog be shown.
     */
    private static final int FIRST_ASK_VALUE = 2;

    /**
     * These are static Vectors shared by every caller; whether mListeners is empty decides if a
     * push goes to in-app listeners or to the system tray.
     */
    private static final Vector<OnPushNotificationListener> mListeners = new Vector<>();
    private static final Vector<OnRegistrationNotificationListener> mRegistrationListeners = new Vector<>();

    /**
     * Runs the delayed register and unregister calls and the listener dispatch on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Context mAppContext;
    private final SharedPreferences mPrefs;

    /**
     * The outcome the user last asked for while a Boxcar request is in flight; UNDEFINED means no
     * request is pending, and isRegisteredFinalState then asks Boxcar instead.
     */
    private TargetState mTargetState = TargetState.UNDEFINED;

    private enum TargetState {
        REGISTERED, UNREGISTERED, UNDEFINED
    }

    /**
     * INSTANCE is built the first time get() touches Loader, so ContextManager.getContext() must
     * return a non-null context by then, or the constructor throws.
     */
    private static class Loader {
        static final PushManager INSTANCE = new PushManager(ContextManager.getContext());
    }

    private PushManager(Context context) {
        // Keeps the application context rather than the caller's, so the singleton holds no
        // Activity.
        mAppContext = context.getApplicationContext();
        mPrefs = PreferenceManager.getDefaultSharedPreferences(mAppContext);
    }

    public static PushManager get(){
        return Loader.INSTANCE;
    }

    /**
     * Boxcar is told the app became active when the first listener arrives, and unregisterListener
     * tells it the app became inactive when the last one leaves.
     */
    public void registerListener(OnPushNotificationListener l){
        if(mListeners.size() == 0){
            BXCFacade.appBecameActive(mAppContext);
        }
        mListeners.add(l);
    }

    public void unregisterListener(OnPushNotificationListener l){
        mListeners.remove(l);
        if(mListeners.size() == 0){
            BXCFacade.appBecameInactive(mAppContext);
        }
    }

    public void registerRegistrationListener(OnRegistrationNotificationListener l){
        mRegistrationListeners.add(l);
    }

    public void unregisterRegistrationListener(OnRegistrationNotificationListener l){
        mRegistrationListeners.remove(l);
    }

    /**
     * If Boxcar already reports registered or registering, the flag is only stored. Otherwise,
     * with a stored value below 2, the flag is written before the dialog is added under the tag
     * PREF_FIRST_ASK, so later calls skip the dialog.
     */
    public void possiblyAskUserToRegister(FragmentActivity context){
        if (isRegistered()) {
            mPrefs.edit().putInt(PREF_FIRST_ASK, FIRST_ASK_VALUE).apply();
        } else if (mPrefs.getInt(PREF_FIRST_ASK, 0) < FIRST_ASK_VALUE && !isRegistered()) {
            mPrefs.edit().putInt(PREF_FIRST_ASK, FIRST_ASK_VALUE).apply();
            context.getSupportFragmentManager().beginTransaction().add(new PushRegDialogFragment(), PREF_FIRST_ASK).commit();
        }
    }

    /**
     * Returns false both when Boxcar reports push as unsupported and when the check itself throws.
     */
    public boolean canDeviceSupportPush(Context context){
        try {
            return BXCFacade.getPushSupportStatus(context) == BXCFacade.PushSupportStatus.supported;
        } catch (BXCException e) {
            BBCLog.e(TAG, "canDeviceSupportPush", e);
            return false;
        }
    }

    /**
     * Hands Boxcar mBoxcarCallback, through which registration results reach the onEventMainThread
     * handlers, together with the device's ANDROID_ID and the resource-built config; stop detaches
     * the same callback.
     */
    public void start() {
        BXCFacade.start(mAppContext, mBoxcarCallback, Settings.Secure.getString(mAppContext.getContentResolver(), Settings.Secure.ANDROID_ID), getBXCConfig());
    }

    public void stop(){
        try {
            BXCFacade.unregisterCallback(mBoxcarCallback);
        } catch (BXCException e) {
            BBCLog.e(TAG, "stop", e);
        }
    }

    /**
     * Marks as active every unconfirmed Boxcar notification whose id, parsed as an int, equals the
     * push id; for example, Boxcar id "4711" matches getPushId() 4711. A non-numeric id is logged
     * and skipped, while any other exception is logged and ends the scan.
     */
    public void trackPushOpened(PushNotification notification) {
        try {
            List<BXCNotification> unconfirmedNotifications = BXCFacade.getUnconfirmedNotifications();
            for (BXCNotification n : unconfirmedNotifications) {
                try {
                    if (Integer.parseInt(n.getId()) == notification.getPushId()) {
                        BXCFacade.trackNotification(n, BXCTrackNotification.State.active);
                    }
                } catch (NumberFormatException e) {
                    BBCLog.e(TAG, "trackPushOpened : " + notification.getAssetId(), e);
                }
            }
        } catch (Exception e){
            BBCLog.e(TAG, "trackPushOpened : " + notification.getAssetId(), e);
        }
    }

    public void register(){
        // Boxcar is called only when no request is pending. Otherwise only the target changes and
        // the pending request's result handler reconciles it; for example, calling register during
        // an in-flight unregister makes unregisterSuccess post a fresh register.
        if(mTargetState == TargetState.UNDEFINED){
            mTargetState = TargetState.REGISTERED;
            List<String> initialTags = new ArrayList<>(1);
            initialTags.add("breaking-news");
            try {
                // Subscribes with the single tag breaking-news; if the call throws, the target
                // reverts to UNDEFINED so isRegisteredFinalState falls back to Boxcar's state.
                BXCFacade.register(mAppContext, initialTags);
            } catch (BXCException e) {
                BBCLog.e(TAG, "register", e);
                mTargetState = TargetState.UNDEFINED;
            }
        } else {
            mTargetState = TargetState.REGISTERED;
        }
        // This is written on every call, including when only the target changed, so the stored
        // preference follows the latest request.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mAppContext).edit();
        // Stores true while the target is REGISTERED, or Boxcar's own state if the call failed.
        editor.putBoolean(mAppContext.getResources().getString(R.string.pref_key_push_notifications), isRegisteredFinalState());
        editor.apply();
    }

    /**
     * Counts an in-progress registration as registered.
     */
    private boolean isRegistered() {
        return BXCFacade.getState() == BXCFacade.PushState.registered
                || BXCFacade.getState() == BXCFacade.PushState.registering;
    }

    /**
     * For example, right after register() reaches Boxcar the target is REGISTERED, so this returns
     * true before Boxcar answers; once a result handler resets the target to UNDEFINED, Boxcar's
     * own state decides.
     */
    public boolean isRegisteredFinalState(){
        return mTargetState == TargetState.UNDEFINED ?  isRegistered() :
                mTargetState == TargetState.REGISTERED;
    }


    public void unregister(){
        // Mirrors register(): only an UNDEFINED target sends a Boxcar request, and a throwing call
        // reverts to UNDEFINED. Unlike register(), it writes no preference.
        if(mTargetState == TargetState.UNDEFINED){
            mTargetState = TargetState.UNREGISTERED;
            try {
                BXCFacade.unregister();
            } catch (BXCException e) {
                BBCLog.e(TAG, "unregister", e);
                mTargetState = TargetState.UNDEFINED;
            }
        } else {
            mTargetState = TargetState.UNREGISTERED;
        }
    }
    /**
     * Runs 300 ms later on the main thread, after the result handler has reset mTargetState to
     * UNDEFINED, so the call reaches Boxcar instead of only changing the target.
     */
    private void postUnregister(){
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run(){
                unregister();
            }
        }, 300);
    }

    private void postRegister(){
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run(){
                register();
            }
        }, 300);
    }

    /**
     * Only start() calls this, after construction, so mPushNotificationStrategy, which is
     * initialised later in the class body, is already set here.
     */
    private BXCConfig getBXCConfig(){
        Resources res = mAppContext.getResources();
        BXCConfig config = new BXCConfig(res.getString(R.string.push_scheme),
                res.getString(R.string.push_host),
                res.getInteger(R.integer.push_port),
                res.getString(R.string.push_client_key),
                res.getString(R.string.push_client_secret),
                mPushNotificationStrategy, res.getString(R.string.push_gcm_sender_id));
        config.setRichPushBaseUrl(res.getString(R.string.push_rich_base_url));
        return config;
    }

    public interface OnPushNotificationListener {
        void onPushNotification(PushNotification notification);
    }

    public interface OnRegistrationNotificationListener {
        void onSuccess();
        void onFailed();
    }

    /**
     * Boxcar hands each incoming push to this strategy.
     */
    private final BXCNotificationStrategy mPushNotificationStrategy = new BXCNotificationStrategy() {

        @Override
        public void handleNotification(Context context, BXCNotification bxcNotification) {
            // A push is dropped unless Boxcar reports registered or registering and the push
            // carries an id.
            if(isRegistered() &&  bxcNotification.getId() != null) {
                PushNotification notification = new PushNotification(bxcNotification);
                BBCLog.d(TAG, "handleNotification: " + notification);
                // When any in-app listener exists, the push goes only to the listeners; the tray
                // and wear are skipped.
                if(!mListeners.isEmpty()) {
                    dispatchNotification(notification);
                } else {
                    // The push id is used as the notification id, so a later push with the same id
                    // replaces the earlier tray entry.
                    NotificationManager mNotificationManager =
                            (NotificationManager) mAppContext.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Build the notification and issues it with notification manager.
                    mNotificationManager.notify(notification.getPushId(), createSystemNotification(notification));
                    WearStaticCommunicator.sendWearPushNotification(context,notification);
                }
            }
        }
    };

    /**
     * Hands Boxcar's registration results to the event handlers below; the notifications
     * themselves reach the strategy above.
     */
    private final BXCCallback mBoxcarCallback = new BXCCallback() {
        @Override
        public void registrationSuccess() {
            // Each result is wrapped in the matching event type and passed straight to an
            // onEventMainThread handler; the success handler reads nothing from its event, so the
            // null arguments go unused.
            onEventMainThread(new RegistrationSuccessEvent(null, null, null));
        }

        @Override
        public void registrationFailed(Throwable t) {
            onEventMainThread(new RegistrationFailedEvent(t));
        }

        @Override
        public void unregisterSuccess() {
            onEventMainThread(new UnregisterSuccessEvent());
        }

        @Override
        public void unregisterFailed(Throwable t) {
            onEventMainThread(new UnregisterFailedEvent(t));
        }

        // The remaining callbacks take no action.
        @Override
        public void notificationReceived(BXCNotification notification) {
        }

        @Override
        public void badgeResetSuccess() {
        }

        @Override
        public void badgeResetFailed(Throwable t) {
        }

        @Override
        public void trackNotificationSuccess(BXCNotification notification) {
        }

        @Override
        public void trackNotificationFailed(BXCNotification notification, Throwable t) {
        }

        @Override
        public void getTagsSuccess(List<String> tags) {
        }

        @Override
        public void getTagsFailed(Throwable t) {
        }
    };

    /**
     * Posts to the main looper, so every listener runs on the main thread whatever thread called
     * the strategy.
     */
    private void dispatchNotification(final PushNotification notification){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for(OnPushNotificationListener l : mListeners)
                    l.onPushNotification(notification);
            }
        });
    }

    /**
     * The title is the app name, and the text and ticker are the asset title. The timestamp is the
     * push's date time. Tapping the notification opens createPushIntent(notification, false) and
     * clears the notification.
     */
    private Notification createSystemNotification(PushNotification notification){
        String contentTitle = mAppContext.getString(R.string.app_name);
        String contentText = notification.getAssetTitle();
        // Using the push id as the request code keeps the pending intents of different pushes
        // apart; FLAG_UPDATE_CURRENT refreshes the extras when a push id repeats.
        PendingIntent pendingIntent = PendingIntent.getActivity(mAppContext,
                notification.getPushId(),
                createPushIntent(notification, false),  PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(mAppContext)
                        .setSmallIcon(R.drawable.ic_stat_notify)
                        .setCategory(Notification.CATEGORY_RECOMMENDATION)
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setColor(0xffcc0101)
                        .setContentIntent(pendingIntent)
                        .setContentTitle(contentTitle)
                        .setContentText(contentText)
                        .setTicker(contentText)
                        .setWhen(notification.getDateTime())
                        .setOnlyAlertOnce(false)
                        .setAutoCancel(true)
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setOngoing(false)
                        .setLocalOnly(true);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mAppContext);
        // The sound preference counts as on when it was never set.
        if(preferences.getBoolean(mAppContext.getString(R.string.pref_key_push_notifications_sound), true)){
            mBuilder.setSound(Uri.parse("android.resource://" + mAppContext.getPackageName() + "/2131165186"));
        }
        // BigTextStyle lets the expanded notification show the whole asset title instead of one
        // truncated line.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(mBuilder);
        bigTextStyle.setBigContentTitle(contentTitle);
        bigTextStyle.bigText(contentText);
        return bigTextStyle.build();
    }

    public Intent createPushIntent(PushNotification notification, boolean fromInApp){
        // SINGLE_TOP with CLEAR_TOP reuses a running TopLevelActivity and clears activities above
        // it instead of starting another. The Parcelable cast fails at runtime unless
        // PushNotification implements Parcelable.
        Intent intent = new Intent(mAppContext, TopLevelActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |  Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                .putExtra(EXTRA_NOTIFICATION, (Parcelable)notification)
                .setAction(ACTION_PUSH);
        // The extra is added only when the value is true; isFromInApp defaults to false, so an
        // absent extra and false read the same.
        if(fromInApp) {
            intent.putExtra(EXTRA_PUSH_IN_APP, true);
        }
        return intent;
    }

    public static boolean isPushIntent(Intent intent){
        return ACTION_PUSH.equals(intent.getAction());
    }

    /**
     * Returns null when the intent carries no notification, including after
     * removeNotificationExtra.
     */
    public static PushNotification getNotificationExtra(Intent intent){
        return intent.getParcelableExtra(EXTRA_NOTIFICATION);
    }

    public static void removeNotificationExtra(Intent intent){
        intent.removeExtra(EXTRA_NOTIFICATION);
    }

    public static boolean isFromInApp(Intent intent){
        return intent.getBooleanExtra(EXTRA_PUSH_IN_APP, false);
    }

    /**
     * If the user still wants registration, the registration listeners hear success. Otherwise the
     * target resets to UNDEFINED and an unregister is posted; for example, unregister() called
     * while registering leaves the target UNREGISTERED, so this undoes the registration.
     */
    public void onEventMainThread(RegistrationSuccessEvent registrationSuccessEvent){
        BBCLog.d(TAG, "registrationSuccess");
        if(mTargetState == TargetState.REGISTERED){
            mTargetState = TargetState.UNDEFINED;
            for(OnRegistrationNotificationListener l : mRegistrationListeners){
                l.onSuccess();
            }
        } else if(mTargetState == TargetState.UNREGISTERED || mTargetState == TargetState.UNDEFINED){
            mTargetState = TargetState.UNDEFINED;
            postUnregister();
        }
    }

    /**
     * Any failure clears the target. The registration listeners hear onFailed, and a long toast
     * appears only when there are none.
     */
    public void onEventMainThread(RegistrationFailedEvent registrationFailedEvent){
        BBCLog.d(TAG, "registrationFailed", registrationFailedEvent.getError());
        mTargetState = TargetState.UNDEFINED;
        if(mRegistrationListeners.size() > 0) {
            for (OnRegistrationNotificationListener l : mRegistrationListeners) {
                l.onFailed();
            }
        } else {
            Toast.makeText(mAppContext,
                    mAppContext.getString(R.string.updating_push_settings_failed),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A REGISTERED target means register() was called while the unregister was in flight, so a
     * register is posted; otherwise the listeners hear success.
     */
    public void onEventMainThread(UnregisterSuccessEvent unregisterSuccessEvent){
        BBCLog.d(TAG, "unregisterSuccess");
        if(mTargetState == TargetState.REGISTERED){
            mTargetState = TargetState.UNDEFINED;
            postRegister();
        } else if(mTargetState == TargetState.UNREGISTERED || mTargetState == TargetState.UNDEFINED){
            mTargetState = TargetState.UNDEFINED;
            for(OnRegistrationNotificationListener l : mRegistrationListeners){
                l.onSuccess();
            }
        }
    }

    /**
     * Handled the same way as a failed registration.
     */
    public void onEventMainThread(UnregisterFailedEvent unregisterFailedEvent){
        BBCLog.d(TAG, "unregisterFailed", unregisterFailedEvent.getError());
        mTargetState = TargetState.UNDEFINED;
        if(mRegistrationListeners.size() > 0) {
            for (OnRegistrationNotificationListener l : mRegistrationListeners) {
                l.onFailed();
            }
        } else {
            Toast.makeText(mAppContext,
                    mAppContext.getString(R.string.updating_push_settings_failed),
                    Toast.LENGTH_LONG).show();
        }
    }

}
