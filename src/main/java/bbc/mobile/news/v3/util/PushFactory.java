package bbc.mobile.news.v3.util;

import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.TaskStackBuilder;

import bbc.mobile.news.push.PushProvider;
import bbc.mobile.news.push.PushService;
import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.common.push.PushNotification;
import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingActivity;

/**
 * Builds the PendingIntent a push notification opens: a deep-link screen with the top-level screen
 * beneath it.
 */
public class PushFactory implements PushService.PendingIntentFactory {
  private final Context context;

  public PushFactory(Context context) {
    this.context = context;
  }

  /**
   * Copies the provider's id, message, url and extras into the app's own notification type.
   */
  private PushNotification toPushNotification(PushProvider.ProviderNotification notification) {
    return new PushNotification(notification.getId(), notification.getMessage(), notification.getUrl(), notification.getExtras());
  }

  @Override
  public PendingIntent createPendingIntent(PushProvider.ProviderNotification notification) {
    // The top-level screen sits below the deep link so back navigation returns to it
    TaskStackBuilder taskStackBuilder = TaskStackBuilder.a(this.context).a(TopLevelActivity.createIntent(this.context))
        .a(DeepLinkingActivity.createIntent(this.context, toPushNotification(notification)));
    // The notification id is the request code, so each id gets its own PendingIntent. With
    // FLAG_UPDATE_CURRENT, a repeated id replaces the extras rather than keeping the old ones.
    return taskStackBuilder.getPendingIntent(notification.getId(), PendingIntent.FLAG_UPDATE_CURRENT);
  }
}
