/*
 * Answers messages from a connected wearable node, as an Android Wearable listener service.
 * onCreate builds and connects a Google API client, every reply is sent through it, and onDestroy
 * disconnects it. onMessageReceived branches on the exact message path. An all-data request builds
 * one collection from the extractor and the user preferences, sends it twice (low-quality images
 * first, then the full collection as an asset) and then records analytics. The open and open-push
 * requests launch content in the app through openContentOnApp; the open-push request first
 * resolves the ID with a download task. A dismiss request cancels a local notification by its
 * integer ID.
 */
package bbc.mobile.news.v3.wear;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.common.executors.tasks.DownloadTask;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.wear.common.communication.WearCommunicationUtils;
import bbc.mobile.news.wear.common.domain.WearDataCollection;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

import java.io.IOException;

/**
 * A listener for message receivers. Activated when a node sends a message.
 */
public class WearListenerService extends WearableListenerService {

    private final static String TAG = WearListenerService.class.getSimpleName();

    /**
     * Shared by every reply in onMessageReceived, so it must be built in onCreate before any
     * message is handled.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * Supplies the most-read, top-stories and my-news collections for the all-data reply.
     */
    private WearItemCollectionExtractor mWearItemCollectionExtractor;

    @Override
    public void onCreate() {
        super.onCreate();
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Wearable.API)
                .build();
        // connect() returns without waiting for the connection, so early sends may go out before
        // the client is connected.
        mGoogleApiClient.connect();

        mWearItemCollectionExtractor = new WearItemCollectionExtractor();
    }

    @Override
    public void onDestroy() {
        mGoogleApiClient.disconnect();
        super.onDestroy();
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {

        // Start time for the elapsed milliseconds logged after each of the two all-data sends.
        long startTime = System.currentTimeMillis();

        BBCLog.v(TAG, "Received message on path: " + messageEvent.getPath() + ", with payload: " + new String(messageEvent.getData()));

        // Paths must match exactly, and the payload is read as text in the platform default
        // charset in every branch.
        if (messageEvent.getPath().equals("/request/all_data")) {

            // The same collection object feeds both sends below, so the quick low-quality reply
            // and the full reply describe identical content.
            WearDataCollection wearDataCollection = WearDataCollection.Builder.wearDataCollectionBuilder()
                    .withMostReadContentCollection(mWearItemCollectionExtractor.getMostPopularRead())
                    .withTopStoriesContentCollection(mWearItemCollectionExtractor.getTopStories())
                    .withMyNewsContentCollection(mWearItemCollectionExtractor.getMyNews())
                    .withWearUserPreferences(WearStaticCommunicator.getWearUserPreferences())
                    .build();

            // Send just the low quality images at first
            WearCommunicationUtils.sendMessage("/response/all_data",
                    WearDataCollection.wearDataCollectionToLQImages(wearDataCollection),
                    mGoogleApiClient);

            // Logged time covers building the collection plus the first send.
            BBCLog.v(TAG, "All data response (low quality images) sent in: " + (System.currentTimeMillis() - startTime) + "ms");

            // Now send everything (HQ images)
            try {
                // If building or sending the asset throws IOException, the stack trace is printed
                // and the analytics calls below still run.
                WearCommunicationUtils.sendAssetAsDataMap(mGoogleApiClient,
                        "/response/all_data",
                        "wear_data_collection",
                        WearCommunicationUtils.createAssetFromObject(wearDataCollection));

                BBCLog.v(TAG, "All data response sent in: " + (System.currentTimeMillis() - startTime) + "ms");

            } catch (IOException e) {
                e.printStackTrace();
            }

            // Send the load analytics events
            CommonManager.get().getAnalyticsManager().initAnalyticsAndSendStartup(this, true);
            CommonManager.get().getAnalyticsManager().sendAction("load", "wear", Echo.AnalyticsEventsHelper.emptyLabelMap());
        }
        else if (messageEvent.getPath().equals("/request/open_app")) {
            String contentId = new String(messageEvent.getData());
            // An empty payload is ignored; the referring action is set before opening so the
            // launch is attributed to the watch.
            if (!contentId.equals("")) {
                CommonManager.get().getAnalyticsManager().setReferringAction("from-wear");
                openContentOnApp(contentId);
            }
        }
        else if (messageEvent.getPath().equals("/request/open_push_app")) {
            String contentId = new String(messageEvent.getData());
            if (!contentId.equals("")) {
                // We need to resolve the ID first
                new DownloadTask(contentId, Priority.USER_NETWORK, true) {
                    @Override
                    public void onSuccess(final ItemContent item) {
                        // Runs later, when the download finishes, and opens the resolved item's
                        // own ID rather than the pushed one; a null item or ID opens nothing.
                        if (item != null && item.getId() != null) {
                            BBCLog.v(TAG, "Resolved push content id: " + item.getId());
                            CommonManager.get().getAnalyticsManager().setReferringAction("from-wear-push");
                            openContentOnApp(item.getId());
                        }
                    }
                }.submitSelf();
            }
        }
        else if (messageEvent.getPath().equals("/request/dismiss_notification")) {

            String pushId = new String(messageEvent.getData());
            if (!pushId.equals("")) {
                try {
                    // The payload must be decimal text, e.g. "42" cancels this app's notification
                    // 42; non-numeric text is logged and ignored.
                    int pushIdInt = Integer.parseInt(pushId);

                    BBCLog.v(TAG, "Dismissing push notification with id: " + pushIdInt);

                    NotificationManager notificationManager =
                            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel(pushIdInt);
                } catch (NumberFormatException e) {
                    BBCLog.w(TAG, "Invalid push id to dismiss, ignoring");
                }
            }
        }
        else {
            BBCLog.e(TAG, "Received unknown message on path: " + messageEvent.getPath() + ", with payload: " + new String(messageEvent.getData()));
        }
    }

    /**
     * Wraps a view intent for the item in a PendingIntent and fires it, which starts the item
     * screen from this service.
     */
    private void openContentOnApp(String contentId) {

        BBCLog.v(TAG, "Opening content with id: " + contentId);

        Intent launchIntent = Navigation.createLaunchItemIntent(contentId);
        launchIntent.setAction(Intent.ACTION_VIEW);
        launchIntent.putExtra("mimeType", "bbc.mobile.news.item");

        // The request code is the hash of the ID's last 8 characters, e.g. "abcd12345678" uses
        // "12345678", so different items get different PendingIntents instead of reusing one.
        int requestId = contentId.substring(contentId.length() - 8).hashCode();
        PendingIntent pendingIntent = PendingIntent.getActivity(
                getApplicationContext(), requestId, launchIntent, 0);

        try {
            // If the intent has been cancelled, nothing opens; the failure is only logged.
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            BBCLog.w(TAG, "Failed to open content id: " + contentId + ", intent cancelled");
            e.printStackTrace();
        }
    }

}
