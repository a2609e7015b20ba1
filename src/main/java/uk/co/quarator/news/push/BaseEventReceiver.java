/*
 * Broadcast receiver base that routes the two push broadcasts sent by PushEventSender to subclass
 * hooks, unpacking the notification from the intent first; any other action is ignored.
 */
package uk.co.quarator.news.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class BaseEventReceiver extends BroadcastReceiver {

    protected abstract void onPushOpened(final Context context, final PushProvider.ProviderNotification notification);

    protected abstract void onPushReceived(final Context context, final PushProvider.ProviderNotification notification);

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Matching the action before extracting keeps extractNotification from throwing on
        // unrelated intents.
        if ("uk.co.quarator.news.push.PUSH_OPENED".equals(intent.getAction())) {
            onPushOpened(context, PushEventSender.extractNotification(intent));
        } else if ("uk.co.quarator.news.push.PUSH_RECEIVED".equals(intent.getAction())) {
            onPushReceived(context, PushEventSender.extractNotification(intent));
        }
    }

}
