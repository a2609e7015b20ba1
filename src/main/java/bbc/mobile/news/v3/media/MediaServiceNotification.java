/*
 * Builds and refreshes the ongoing notification shown while MediaService plays an item, with
 * caption, poster image and play/pause/close buttons. buildNotification records the current item,
 * sets where a tap leads and the fixed notification traits, then hands the built notification to
 * updateNotification, which fills the text, starts a one-off background poster load and sets the
 * buttons from the MediaState. The background load runs on the shared executor and stores its
 * bitmap only if the same item is still current, then calls the service's updateNotification.
 * mMedia, mBitmap and mFuture are shared between the caller's thread and the executor thread; the
 * item switch and the bitmap store are guarded by this object's lock.
 */
package bbc.mobile.news.v3.media;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.common.backend.ExecutorManager;
import bbc.mobile.news.v3.managers.PolicyManager;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.common.util.BBCLog;

import java.io.IOException;
import java.util.concurrent.Future;

public class MediaServiceNotification {

    private static final String TAG = MediaServiceNotification.class.getSimpleName();

    private final MediaService mService;
    private ItemMedia mMedia;
    /**
     * Volatile because it is written by the executor thread and read by updateNotification on the
     * caller's thread.
     */
    private volatile Bitmap mBitmap;
    private Future<?> mFuture;

    public MediaServiceNotification(MediaService service) {
        mService = service;
    }

    public Notification buildNotification(ItemMedia itemMedia, MediaState state) {
        synchronized (this) {
            // Identity comparison: any different instance, even with equal content, discards the
            // cached poster and cancels the pending load so the previous item's image is never
            // shown.
            if (mMedia != itemMedia) {
                mBitmap = null;
                if (mFuture != null) {
                    mFuture.cancel(true);
                    mFuture = null;
                }
            }

            mMedia = itemMedia;
        }

        final String pkgName = BBCNewsApp.get().getPackageName();

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(mService);
        final RemoteViews remoteViews = new RemoteViews(pkgName, R.layout.notification_media_service);

        // With a parent id a tap opens that parent item; without one it falls back to the top
        // stories collection from the policy model.
        if (itemMedia.getParentId() != null) {
            builder.setContentIntent(
                    PendingIntent.getActivity(
                            mService,
                            0,
                            Navigation.createLaunchItemIntent(
                                    itemMedia.getParentId()),
                            PendingIntent.FLAG_UPDATE_CURRENT));
        } else {
            builder.setContentIntent(
                    PendingIntent.getActivity(
                            mService,
                            0,
                            Navigation.createIntent(PolicyManager.get().getModel().getTopStoriesId(), "bbc.mobile.news.collection", null),
                            PendingIntent.FLAG_UPDATE_CURRENT));
        }

        // Ongoing keeps the notification from being swiped away while media is active.
        builder.setSmallIcon(R.drawable.ic_stat_notify_large)
                .setContent(remoteViews)
                .setOngoing(true)
                .setCategory(Notification.CATEGORY_TRANSPORT)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        final Notification notification = builder.build();
        // Content goes through the same path used for later refreshes, so a new notification and a
        // refreshed one look alike.
        updateNotification(itemMedia, state, notification);
        return notification;
    }

    public void updateNotification(ItemMedia itemMedia, MediaState mediaState, Notification notification) {
        // Relies on the built notification carrying the RemoteViews passed to setContent.
        final RemoteViews remoteViews = notification.contentView;

        remoteViews.setTextViewText(R.id.title, "BBC News");
        remoteViews.setTextViewText(R.id.subtitle, itemMedia.getCaption());

        // Load the poster image in the background once per media item
        if (mBitmap == null && mFuture == null) {
            // mFuture is cleared only when the item changes, so a completed or failed load is not
            // repeated for the same item.
            mFuture = ExecutorManager.getExecutor().submit(this::loadNotificationBitmap);
        }

        if (mBitmap != null) {
            remoteViews.setImageViewBitmap(R.id.media_image, mBitmap);
        }

        setButton(remoteViews, mediaState);
    }

    /**
     * Runs on the executor thread; Picasso's get() blocks until the image is decoded or fails.
     */
    private void loadNotificationBitmap() {
        final ItemMedia media = mMedia;
        try {
            final Bitmap bitmap = BBCNewsApp.get().getPicasso().load(Uri.parse(BBCNewsApp.get().getApplicationInjector().imageIdTransformer().transform(media.getPosterImage().getId(), 500))).get();
            synchronized (this) {
                // The item changed during the download, so this bitmap belongs to an old item and
                // is dropped.
                if (mMedia != media) {
                    return;
                }
                mBitmap = bitmap;
            }
            // Called outside the lock so the service's refresh cannot contend with
            // buildNotification on this object.
            mService.updateNotification();
        } catch (IOException e) {
            BBCLog.e(TAG, "Error loading notification bitmap", e);
        }
    }

    /**
     * Paused wins over playing if both flags are set; with neither set, for example while
     * preparing or after an error, only the preparing view is shown.
     */
    private void setButton(RemoteViews remoteViews, MediaState state) {

        // -1 marks that no button icon applies.
        int imageResourceId = -1;
        boolean play = false;

        if (state.isPaused()) {
            imageResourceId = android.R.drawable.ic_media_play;
            play = true;
        } else if (state.isPlaying()) {
            imageResourceId = android.R.drawable.ic_media_pause;
        }

        if (imageResourceId != -1) {
            remoteViews.setViewVisibility(R.id.preparing, View.GONE);
            remoteViews.setViewVisibility(R.id.playpause, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.close, View.VISIBLE);

            remoteViews.setImageViewResource(R.id.playpause, imageResourceId);
            remoteViews.setImageViewResource(R.id.close, android.R.drawable.ic_menu_close_clear_cancel);

            final Intent buttonIntent;
            if (play) {
                buttonIntent = MediaService.createResumeIntent(mService, mMedia);
            } else {
                buttonIntent = MediaService.createPauseIntent(mService, mMedia);
            }

            // FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent, so the
            // button acts on the latest media.
            remoteViews.setOnClickPendingIntent(R.id.playpause,
                    PendingIntent.getService(mService, 0, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT));

            remoteViews
                    .setOnClickPendingIntent(R.id.close,
                            PendingIntent.getService(mService, 0, MediaService.createStopIntent(mService, mMedia), PendingIntent.FLAG_UPDATE_CURRENT));
        } else {
            remoteViews.setViewVisibility(R.id.playpause, View.GONE);
            remoteViews.setViewVisibility(R.id.close, View.GONE);
            remoteViews.setViewVisibility(R.id.preparing, View.VISIBLE);
        }
    }
}
