package bbc.mobile.news.v3.wear;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityRunnable;
import bbc.mobile.news.v3.common.push.PushNotification;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.wear.common.communication.WearCommunicationUtils;
import bbc.mobile.news.wear.common.domain.WearUserPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Wearable;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * A static class to send communications to the wearable.
 * Whether or not the message is sent depends on the state of the wearable,
 * and is asynchronous (a fire-and-forget model).
 */
public class WearStaticCommunicator {

    private static final String TAG = WearStaticCommunicator.class.getSimpleName();

    /**
     * Milliseconds. Used both as the connect timeout and as how long the client stays connected
     * after a send.
     */
    private static final int WAIT_TIME = 10000;

    /**
     * Send the user preferences to the wearable.
     * Static and fire + forget.
     */
    public static void sendWearUserPreferences(final Context context) {
        // Each call builds, connects and disconnects its own client, so calls share no connection
        // state.
        new PriorityRunnable() {
            @Override
            public void run() {

                final GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(context)
                        .addApi(Wearable.API)
                        .build();
                // Blocks for up to WAIT_TIME (10 s) waiting for the connection.
                mGoogleApiClient.blockingConnect(WAIT_TIME, TimeUnit.MILLISECONDS);

                try {
                    // The send does not wait for delivery. The thread therefore sleeps WAIT_TIME
                    // so the client stays connected until the finally block disconnects it. An
                    // interrupt ends the wait early.
                    WearCommunicationUtils.sendAssetAsDataMap(mGoogleApiClient,
                            "/request/update_preferences",
                            "wear_user_preferences",
                            WearCommunicationUtils.createAssetFromObject(getWearUserPreferences()));

                    // Let this run for 10 seconds
                    Thread.sleep(WAIT_TIME);

                } catch (IOException | InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // We need to close this off
                    mGoogleApiClient.disconnect();
                }
            }

            @Override
            public Priority getPriority() {
                return Priority.USER_NETWORK;
            }
        }.submitSelf();
    }

    /**
     * Get the wear user preferences to send over to the wearable
     */
    public static WearUserPreferences getWearUserPreferences() {
        // The user preferences for whether the wear device should vibrate on the menu
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(BBCNewsApp.get());
        // Vibration defaults to enabled when the user has never set the preference.
        boolean wearMenuVibrateEnabled = sharedPref.getBoolean(BBCNewsApp.get().getString(R.string.pref_key_allow_wear_vibrate), true);
        return WearUserPreferences.Builder.wearUserPreferencesBuilder()
                .withMenuVibrationEnabled(wearMenuVibrateEnabled)
                .build();
    }

    /**
     * Method to send push notification to wear. This method should be static and fire + forget.
     */
    public static void sendWearPushNotification(final Context context, final PushNotification pushNotification) {

        new PriorityRunnable() {
            @Override
            public void run() {
                // Get the data of the content ID
                final String contentId = pushNotification.getAssetId();

                // Always sending image data null
                byte[] imageDataBytes = null;

                BBCLog.v(TAG, "Sending push notification to wear device, content ID: " + contentId);

                // Built on the application context, not the context passed in.
                final GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(BBCNewsApp.get())
                        .addApi(Wearable.API)
                        .build();
                mGoogleApiClient.blockingConnect(WAIT_TIME, TimeUnit.MILLISECONDS);

                DataMap pushDataMap = new DataMap();
                pushDataMap.putString("ASSET_ID", contentId);
                pushDataMap.putInt("PUSH_ID", pushNotification.getPushId());
                pushDataMap.putLong("DATE_TIME", pushNotification.getDateTime());
                pushDataMap.putString("ASSET_TITLE", pushNotification.getAssetTitle());
                // ASSET_IMAGE is always null. The other fields are copied straight from the push.
                pushDataMap.putByteArray("ASSET_IMAGE", imageDataBytes);
                try {
                    WearCommunicationUtils.sendDataMap(mGoogleApiClient,
                            "/push",
                            pushDataMap);
                    // Let this run for 10 seconds
                    Thread.sleep(WAIT_TIME);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // We need to close this off
                    mGoogleApiClient.disconnect();
                }

            }

            @Override
            public Priority getPriority() {
                return Priority.USER_NETWORK;
            }
        }.submitSelf();

    }

}
