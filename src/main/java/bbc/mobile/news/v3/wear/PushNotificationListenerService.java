/*
 * Receives data-layer events on the watch and turns each changed item whose path is exactly /push
 * into a local notification. onCreate builds and connects a Wearable API client and onDestroy
 * disconnects it. onDataChanged freezes the event buffer, logs and skips deletions, and passes
 * each /push DataMap to showNotification. showNotification reads ASSET_ID, ASSET_TITLE, DATE_TIME,
 * PUSH_ID and ASSET_IMAGE from the map. It builds three activity PendingIntents and posts a
 * grouped notification keyed by PUSH_ID, whose wearable background is either the decoded image or
 * a fixed globe picture.
 */
package bbc.mobile.news.v3.wear;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import bbc.mobile.news.v3.common.util.BBCLog;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.data.FreezableUtils;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

import java.util.List;

/**
 * Service to respond to push notifications received from the phone, via the Google Data Layer.
 * <p/>
 * Notification displays title of article, and a thumbnail if there is one
 */
public class PushNotificationListenerService extends WearableListenerService {
    private static final String TAG = PushNotificationListenerService.class.getSimpleName();

    /**
     * Created in onCreate and disconnected in onDestroy, so it is only connected for the lifetime
     * of the service.
     */
    private GoogleApiClient googleApiClient;

    @Override
    public void onCreate() {
        super.onCreate();
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Wearable.API)
                .build();
        googleApiClient.connect();
    }

    @Override
    public void onDestroy() {
        googleApiClient.disconnect();
        super.onDestroy();
    }

    @Override
    public void onDataChanged(final DataEventBuffer dataEvents) {
        // Freezing copies the events into a plain list so they can be read independently of the
        // buffer passed to the callback.
        final List<DataEvent> events = FreezableUtils.freezeIterable(dataEvents);
        for (DataEvent event : events) {
            // We are only watching for push notifications:
            if (event.getType() == DataEvent.TYPE_DELETED) {
                BBCLog.d(TAG, "Received deleted event for " + event.getDataItem().getUri());
            } else {
                // Only an exact path match counts, so an item at a path such as /push/extra is
                // ignored.
                if (event.getDataItem().getUri().getPath().equals("/push")) {
                    DataMap dataMap = DataMapItem.fromDataItem(event.getDataItem()).getDataMap();
                    BBCLog.d(TAG, "Received push notification from URI " + event.getDataItem().getUri() + ", with content ID: " + dataMap.getString("ASSET_ID"));
                    showNotification(dataMap);
                }
            }
        }
    }

    private void showNotification(DataMap dataMap) {
        // Show notification:

        android.content.Intent gridViewPagerIntent = new Intent(this, MainWearActivity.class);
        gridViewPagerIntent.setAction(Intent.ACTION_MAIN);
        gridViewPagerIntent.putExtra("ASSET_ID", dataMap.getString("ASSET_ID"));
        // PUSH_ID is used as the request code with FLAG_UPDATE_CURRENT, so a later push with the
        // same id refreshes this intent's extras instead of adding a second one, while different
        // ids keep separate intents.
        PendingIntent gridViewPagerPendingIntent = PendingIntent.getActivity(this, dataMap.getInt("PUSH_ID"), gridViewPagerIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        android.content.Intent openInAppIntent = new Intent(this, OpenInAppActivity.class);
        openInAppIntent.setAction(Intent.ACTION_MAIN);
        openInAppIntent.putExtra("PUSH_ID", dataMap.getInt("PUSH_ID"));
        openInAppIntent.putExtra("ASSET_ID", dataMap.getString("ASSET_ID"));
        // Shares the request code with the other two intents but targets a different activity, so
        // the three PendingIntents stay distinct.
        PendingIntent openInAppPendingIntent = PendingIntent.getActivity(this, dataMap.getInt("PUSH_ID"), openInAppIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        android.content.Intent dismissIntent = new Intent(this, DismissNotificationActivity.class);
        dismissIntent.setAction(Intent.ACTION_MAIN);
        dismissIntent.putExtra("PUSH_ID", dataMap.getInt("PUSH_ID"));
        // Used as the delete intent below, so swiping the notification away starts this activity
        // with the PUSH_ID.
        PendingIntent dismissPendingIntent = PendingIntent.getActivity(this, dataMap.getInt("PUSH_ID"), dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Configure the builder:
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.icon)
                .setCategory("recommendation")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setColor(-3407615)
                .setContentTitle(getString(R.string.app_name_wear))
                .setContentText(dataMap.getString("ASSET_TITLE"))
                .setWhen(dataMap.getLong("DATE_TIME"))
                .setOnlyAlertOnce(false)
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setDefaults(Notification.DEFAULT_ALL)
                .setOngoing(false)
                .setLocalOnly(true)
                .setDeleteIntent(dismissPendingIntent)
                .setGroup("BBC_PUSH_NOTIFICATION_GROUP")
                .addAction(R.drawable.ic_more_horiz_white_64dp, getString(R.string.notification_more_stories), gridViewPagerPendingIntent)
                .addAction(R.drawable.ic_full_open_on_phone_64dp, getString(R.string.open_on_phone), openInAppPendingIntent);

        NotificationCompat.WearableExtender wearableExtender;
        // A missing key or an empty array both fall back to the bundled globe background.
        byte[] imageArray = dataMap.getByteArray("ASSET_IMAGE");
        if (imageArray == null || imageArray.length == 0) {
            // Set a static background image
            wearableExtender = new NotificationCompat.WearableExtender().setBackground(
                    BitmapFactory.decodeResource(getResources(), R.drawable.breaking_news_globe));
        } else {
            // Try to parse an image asset as notification wearableExtender
            Bitmap image = BitmapFactory.decodeByteArray(dataMap.getByteArray("ASSET_IMAGE"), 0, dataMap.getByteArray("ASSET_IMAGE").length);
            // The bytes are decoded as sent; the result goes straight into the extender as the
            // background.
            wearableExtender = new NotificationCompat.WearableExtender().setBackground(image);
        }

        // The wearable extender must be applied before build() so its background is part of the
        // built notification.
        notificationBuilder.extend(wearableExtender);
        // Build the notification:
        Notification notification = notificationBuilder.build();

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // The notification id is PUSH_ID, so a second push with the same id replaces the one
        // already shown rather than stacking beside it.
        notificationManager.notify(dataMap.getInt("PUSH_ID"), notification);
    }

}
