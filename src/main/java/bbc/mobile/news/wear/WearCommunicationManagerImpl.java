/*
 * Links the phone app to a paired wear device: user preferences and push notifications go out as
 * Wearable data items, and an item id can be opened on the phone through the navigator. Each send
 * builds its own GoogleApiClient inside a PriorityRunnable at USER_NETWORK priority. It connects
 * with a ten second timeout, puts one urgent data item, then sleeps ten seconds before
 * disconnecting in a finally block. Opening content wraps the navigator's launch intent in a
 * PendingIntent and fires it at once.
 */
package bbc.mobile.news.wear;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityRunnable;
import bbc.mobile.news.v3.common.navigation.Navigator;
import bbc.mobile.news.v3.common.push.PushNotification;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.common.wear.WearCommunicationManager;
import bbc.mobile.news.wear.common.communication.WearCommunicationConstants;
import bbc.mobile.news.wear.common.communication.WearCommunicationUtils;
import bbc.mobile.news.wear.common.domain.WearUserPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Wearable;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class WearCommunicationManagerImpl implements WearCommunicationManager {

    private static final String TAG = WearCommunicationManagerImpl.class.getSimpleName();

    private final Navigator navigator;

    /**
     * The navigator is read only by openContentOnDevice, to build the launch intent.
     */
    public WearCommunicationManagerImpl(Navigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void sendWearUserPreferences(final Context context) {
        new PriorityRunnable() {
            @Override
            public void run() {
                GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(context)
                        .addApi(Wearable.API)
                        .build();
                // blockingConnect waits up to 10000 ms, so this work is kept on the submitted task
                // instead of the caller's thread.
                mGoogleApiClient.blockingConnect(10000L, TimeUnit.MILLISECONDS);

                try {
                    // The preferences are Java-serialised into an Asset first; if that throws
                    // IOException the put is skipped, and the exception is caught below.
                    WearCommunicationUtils.sendAssetAsDataMap(mGoogleApiClient
                                    , WearCommunicationConstants.PATH_REQUEST_UPDATE_PREFERENCES
                                    , WearCommunicationConstants.WEAR_USER_PREFERENCES
                                    , WearCommunicationUtils.createAssetFromObject(getWearUserPreferences())
                    );
                    // putDataItem's result is never awaited, so the sleep keeps the client
                    // connected for ten seconds before the finally block disconnects it.
                    Thread.sleep(10000L);
                } catch (IOException | InterruptedException e) {
                    e.printStackTrace();
                } finally {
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
     * Reads the vibrate setting from shared preferences on each call, so each send carries the
     * value current at that moment.
     */
    public static WearUserPreferences getWearUserPreferences() {
        boolean wearMenuVibrateEnabled = SharedPreferencesManager.getWearVibratePreference();
        return WearUserPreferences.Builder.wearUserPreferencesBuilder()
                .withMenuVibrationEnabled(wearMenuVibrateEnabled)
                .build();
    }

    @Override
    public void sendWearPushNotification(final Context context, final PushNotification notification) {
        new PriorityRunnable() {
            @Override
            public void run() {
                String contentId = notification.getAssetId();
                BBCLog.v(TAG, "Sending push notification to wear device, content ID: " + contentId);
                GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(ContextManager.getContext())
                        .addApi(Wearable.API)
                        .build();
                mGoogleApiClient.blockingConnect(10000L, TimeUnit.MILLISECONDS);

                DataMap pushDataMap = new DataMap();
                pushDataMap.putString(WearCommunicationConstants.PUSH_ASSET_ID, contentId);
                pushDataMap.putInt(WearCommunicationConstants.PUSH_ID, notification.getPushId());
                pushDataMap.putLong(WearCommunicationConstants.PUSH_DATE_TIME, notification.getDateTime());
                pushDataMap.putString(WearCommunicationConstants.PUSH_ASSET_TITLE, notification.getAssetTitle());
                pushDataMap.putByteArray(WearCommunicationConstants.PUSH_ASSET_IMAGE, null);

                try {
                    // The path "/push" equals PUSH_PREFIX; sendDataMap copies these entries and
                    // adds a "time" entry.
                    WearCommunicationUtils.sendDataMap(mGoogleApiClient, "/push", pushDataMap);
                    Thread.sleep(10000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    mGoogleApiClient.disconnect();
                }
            }

            @Override
            public Priority getPriority() {
                return Priority.USER_NETWORK;
            }
        }.submitSelf();
    }

    @Override
    public void openContentOnDevice(String id){
        BBCLog.v(TAG, "Opening content with id: " + id);
        Intent launchIntent = navigator.createLaunchItemIntent(id);
        // The request code is the hash of the id's last eight characters: an id ending in
        // "12345678" gets "12345678".hashCode(), so ids sharing that tail get the same code. An id
        // shorter than eight characters makes substring throw StringIndexOutOfBoundsException.
        int requestId = id.substring(id.length() - 8).hashCode();
        // With flags 0, a matching existing PendingIntent is returned as it is, without its extras
        // being replaced.
        PendingIntent pendingIntent = PendingIntent.getActivity(ContextManager.getContext(), requestId, launchIntent, 0);
        try {
            // A cancelled PendingIntent is logged and printed, not rethrown.
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            BBCLog.w(TAG, "Failed to open content id: " + id + ", intent cancelled");
            e.printStackTrace();
        }
    }

    @Override
    public boolean isWearEnabled() {
        // Always reports wear as enabled, with no check for a connected device.
        return true;
    }

}
