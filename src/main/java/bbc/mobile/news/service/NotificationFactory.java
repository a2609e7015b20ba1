/*
 * Builds status-bar notifications for the update cycle, audio playback and pushed breaking news,
 * and posts or cancels them through the system NotificationManager. Update progress and update
 * completion share the NOTIFY_DOWNLOAD id. The completion notification therefore replaces the
 * ongoing progress one, and clearDownload removes whichever of the two is showing. Push
 * notifications are posted under an id parsed from each push, so pushes with different ids stack
 * and a repeated id replaces the earlier one. The audio notification is only built and returned;
 * posting it is left to the caller.
 */
package bbc.mobile.news.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import bbc.mobile.news.R;
import bbc.mobile.news.model.Article;
import bbc.mobile.news.push.PushNotification;
import bbc.mobile.news.util.GlobalSettings;
import bbc.mobile.news.util.IntentFactory;

import io.boxcar.push.model.BXCNotification;

@TargetApi(11)
public class NotificationFactory
{
  /**
   * Fixed notification ids: notifying again under the same id replaces what is shown, and cancel
   * with the id removes it.
   */
  public static final int NOTIFY_UPDATE = 1;
  public static final int NOTIFY_NEWLIST = 2;
  public static final int NOTIFY_DOWNLOAD = 3;
  public static final int NOTIFY_AUDIO_SERVICE = 4;
  public static final int NOTIFY_BREAKING_NEWS = 5;

  /**
   * Each public method fetches the manager afresh from the given context, so no manager is held
   * between calls.
   */
  private static NotificationManager getNotificationManager(Context context)
  {
    return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  /** Clear app update notification. */
  public static void clearAppUpdate(Context context)
  {
    NotificationManager notificationManager = getNotificationManager(context);
    notificationManager.cancel(NOTIFY_UPDATE);
  }

  /** Clear new list update notification. */
  public static void clearListUpdate(Context context)
  {
    NotificationManager notificationManager = getNotificationManager(context);
    notificationManager.cancel(NOTIFY_NEWLIST);
  }

  /**
   * Signal the use that we've started updating.
   *
   * @return the notifation that was built
   */
  public static Notification dispatchUpdateStarted(Context context, int item_count)
  {
    Intent homeScreeenIntent = IntentFactory.getHomeScreenIntent();
    // With request code 0 and flags 0, the system hands back an existing PendingIntent for an
    // equal intent instead of creating a new one.
    PendingIntent homeScreeenPendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0,
        homeScreeenIntent, 0);

    CharSequence title = context.getString(R.string.notify_news_updating);
    // The custom RemoteViews layout carries the progress bar that the standard content views lack.
    RemoteViews progress_view = new RemoteViews(context.getPackageName(), R.layout.notify_progress_layout);
    // The bar is set with max = item_count, current = 0 and indeterminate = false, so item_count 6
    // shows an empty bar out of 6; nothing in this method advances it.
    progress_view.setProgressBar(R.id.news_progress, item_count, 0, false);

    // Ongoing and not auto-cancel, so the user cannot swipe it away; it stays until replaced under
    // NOTIFY_DOWNLOAD or cleared by clearDownload.
    Notification notification = new NotificationCompat.Builder(context).setContent(progress_view)
        .setContentIntent(homeScreeenPendingIntent).setOngoing(true).setAutoCancel(false)
        .setSmallIcon(R.drawable.ic_stat_notify).setContentTitle(title).setTicker(title).build();
    NotificationManager notificationManager = getNotificationManager(context);
    notificationManager.notify(NOTIFY_DOWNLOAD, notification);
    // The posted object is returned so the caller holds the same notification that is now showing.
    return notification;
  }

  /** Signal the user we've finished updating. */
  public static void dispatchUpdateComplete(Context context)
  {
    Intent homeScreeenIntent = IntentFactory.getHomeScreenIntent();
    PendingIntent homeScreeenPendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0,
        homeScreeenIntent, 0);

    CharSequence title = context.getString(R.string.notify_news_updated_title);
    CharSequence message = context.getString(R.string.notify_news_updated_text);
    // Auto-cancel is set, so tapping it opens the home screen and removes the notification.
    Notification notifation = new NotificationCompat.Builder(context).setContentIntent(homeScreeenPendingIntent)
        .setOngoing(false).setAutoCancel(true).setSmallIcon(R.drawable.ic_stat_notify).setContentTitle(title)
        .setTicker(message).setContentText(message).setTicker(title).build();
    NotificationManager notificationManager = getNotificationManager(context);
    // Same id as dispatchUpdateStarted, so this replaces the ongoing progress notification.
    notificationManager.notify(NOTIFY_DOWNLOAD, notifation);
  }

  /**
   * Build a new audio notification with the relevant details of the article that is play
   */
  public static final Notification getAudioNotification(Context context, Article article)
  {
    PendingIntent contentIntent;

    // Category id 18 opens the article's category on the home screen
    if (article != null && article.getCategory() != null && article.getCategory().getId() == 18)
    {
      contentIntent = IntentFactory.getHomeScreenPendingIntent(context, article.getCategoryName(), article.getId());
    }
    else
    {
      contentIntent = IntentFactory.getHomeScreenPendingIntent(context);
    }

    // A null article leaves the text and ticker null; the timestamp is the build time, and ongoing
    // keeps it pinned while in use.
    Notification note = new NotificationCompat.Builder(context).setAutoCancel(false)
        .setContentIntent(contentIntent).setSmallIcon(R.drawable.ic_stat_notify)
        .setContentText(article != null ? article.getTitle() : null)
        .setContentTitle(context.getString(R.string.av_notification_title)).setOngoing(true).setOnlyAlertOnce(false)
        .setTicker(article != null ? article.getTitle() : null).setWhen(System.currentTimeMillis()).build();

    return note;
  }

  /** Build and display a push notification. */
  public static final void dispatchPushNotification(Context context, BXCNotification boxcarNote)
  {
    PushNotification note = new PushNotification(boxcarNote);
    CharSequence title = context.getString(R.string.breaking_news_notification_title);
    CharSequence message = note.getArticleTitle();

    // The timestamp comes from the push's own date, and the LED blinks red at 500 ms on and 500 ms
    // off.
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
        .setContentIntent(IntentFactory.getHomeScreenPendingIntent(context, boxcarNote))
        .setSmallIcon(R.drawable.ic_stat_notify).setContentTitle(title).setContentText(message).setTicker(message)
        .setAutoCancel(true).setOngoing(false).setOnlyAlertOnce(false).setWhen(boxcarNote.getDate().getTime())
        .setLights(Color.RED, 500, 500);

    if (GlobalSettings.isPushSoundEnabled(context))
    {
      // The URI is built from the package name and the raw resource id, which lets the
      // notification play a sound bundled in the app.
      builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.breaking_news));
    }
    // BigTextStyle shows the full article title when the notification is expanded, with the same
    // title as the collapsed view.
    Notification notifation = new NotificationCompat.BigTextStyle(builder).setBigContentTitle(title).bigText(message)
        .build();

    NotificationManager notificationManager = getNotificationManager(context);
    // The push id must parse as an int; a non-numeric id makes Integer.valueOf throw
    // NumberFormatException before anything is posted.
    notificationManager.notify(Integer.valueOf(note.getPushId()).intValue(), notifation);
  }

  /** Clear download notification. */
  public static void clearDownload(Context context)
  {
    NotificationManager notificationManager = getNotificationManager(context);
    notificationManager.cancel(NOTIFY_DOWNLOAD);
  }
}
