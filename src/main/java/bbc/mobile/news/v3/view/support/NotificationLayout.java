/*
 * Contract for a container that shows and hides top and bottom notifications, exposing the
 * View-style resources, context and posting methods its callers need.
 */
package bbc.mobile.news.v3.view.support;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

public interface NotificationLayout {
    void hideBottomNotification();
    Resources getResources();
    Context getContext();
    boolean postDelayed(Runnable runnable, long delay);
    boolean post(Runnable runnable);
    void hideTopNotification(boolean immediate);
    void showTopNotificationView(final View view, final boolean showLoader);
}
